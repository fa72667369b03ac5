/*
 * Reads a kind byte, then a terminated name bounded at 799, either through the stream constructor
 * or through a later read call.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.IOException;

public final class NameEntry {
	public byte kind;
	public String name;

	public NameEntry() {
	}

	public NameEntry(LittleEndianInputStream input) throws IOException {
		this();
		read(input);
	}

	public void read(LittleEndianInputStream input) throws IOException {
		this.kind = input.readByte();
		this.name = Utf8Codec.readTerminatedString(input, 799L);
	}
}
