/*
 * Decodes three longs, two ints and a kind byte, then a coinBalance long when kind is 0x00. The
 * Packet code 8201 equals 0x2009.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class BufferReport extends Packet {

	public long sessionId;

	public long startOffset;

	public long endOffset;

	public byte kind;

	public int presentId;

	public int height;

	public long coinBalance;

	public BufferReport() {
		super(8201);
	}

	public BufferReport(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public BufferReport(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.startOffset = in.readLong();
		this.endOffset = in.readLong();
		// The wire order differs from the declaration order, because presentId and height are read
		// before kind.
		this.presentId = in.readInt();
		this.height = in.readInt();
		this.kind = in.readByte();
		// Only kind 0x00 carries coinBalance. For other kinds the message ends at kind, and
		// coinBalance stays 0 on a fresh instance.
		if (this.kind == 0x00) {
			this.coinBalance = in.readLong();
		}
	}
}
