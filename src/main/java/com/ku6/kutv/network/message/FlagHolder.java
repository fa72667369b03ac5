/*
 * Holds one flag byte read from a stream; bit 0 can be set, cleared and tested, and bit 3 can only
 * be tested.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;

public final class FlagHolder {
	public byte flags = 0;

	public void setFlag() {
		this.flags = ((byte)(this.flags | 0x1));
	}

	public void read(LittleEndianInputStream input) throws IOException {
		this.flags = input.readByte();
	}

	public void clearFlag() {
		// For flags 0x09 this gives 0x08, so bit 3 stays set.
		this.flags = ((byte)(this.flags & ~0x1));
	}

	public boolean isFlagSet() {
		return (this.flags & 0x1) != 0;
	}

	public boolean isBit3Set() {
		return (this.flags & 0x8) != 0;
	}
}
