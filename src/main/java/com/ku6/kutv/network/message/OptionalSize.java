/*
 * Reads a flag byte and, unless it is -1, an int, three shorts and a byte; isPresent tells whether
 * those were read.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;

public final class OptionalSize {
	public byte flag = -1;
	public int value;
	public short lowBitrate;
	public short highBitrate;
	public short length;
	public byte extra;

	public void read(LittleEndianInputStream input) throws IOException {
		this.flag = input.readByte();

		// When the flag is -1, nothing more is consumed and the other fields keep their prior
		// values.
		if (isPresent()) {
			this.value = input.readInt();
			this.lowBitrate = input.readShort();
			this.highBitrate = input.readShort();
			this.length = input.readShort();
			this.extra = input.readByte();
		}
	}

	public boolean isPresent() {
		return this.flag != -1;
	}
}
