/*
 * Reads a flag byte and, unless it is -1, two ints and three shorts; hasValue reports whether
 * those were read.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;

public final class OptionalPosition {
	/**
	 * Starts at -1, so hasValue is false before any read.
	 */
	public byte flag = -1;
	public int x;
	public int y;
	public short dx;
	public short dy;
	public short dz;

	public void read(LittleEndianInputStream input) throws IOException {
		this.flag = input.readByte();
		if (hasValue()) {
			this.x = input.readInt();
			this.y = input.readInt();
			this.dx = input.readShort();
			this.dy = input.readShort();
			this.dz = input.readShort();
		}
	}

	public boolean hasValue() {
		return this.flag != -1;
	}
}
