/*
 * A UserBase that reads one more short after all the base fields.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;

public final class ShortUserBase extends UserBase {
	public short micSeconds;

	public ShortUserBase() {
	}

	public ShortUserBase(LittleEndianInputStream input) throws IOException {
		// super(input) dispatches to the override below, so micSeconds is read too.
		super(input);
	}

	@Override
	public void read(LittleEndianInputStream input) throws IOException {
		super.read(input);
		this.micSeconds = input.readShort();
	}
}
