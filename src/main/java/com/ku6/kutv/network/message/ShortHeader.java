/*
 * Holds one short code, which is zero until readFrom replaces it with the next short from the
 * stream.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;

public final class ShortHeader {

	public short code;

	public ShortHeader() {
		this.code = 0x00;
	}

	public void readFrom(LittleEndianInputStream in) throws IOException {
		this.code = in.readShort();
	}
}
