/*
 * Reads and writes a single long id with the little-endian stream classes, so write emits what
 * read consumes; unlike the packets, it does not extend Packet.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.LittleEndianOutputStream;

import java.io.IOException;

public final class IdPacket {
	public long id;

	public IdPacket() {
	}

	public IdPacket(LittleEndianInputStream input) throws IOException {
		this();
		read(input);
	}

	public void read(LittleEndianInputStream input) throws IOException {
		this.id = input.readLong();
	}

	public void write(LittleEndianOutputStream output) throws IOException {
		output.writeLong(this.id);
	}
}
