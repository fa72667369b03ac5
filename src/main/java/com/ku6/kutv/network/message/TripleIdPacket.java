/*
 * Packet 8206, decoded from bytes or a stream as three longs read in order into firstId, secondId
 * and thirdId.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class TripleIdPacket extends Packet {
	public long firstId;
	public long secondId;
	public long thirdId;

	public TripleIdPacket() {
		super(8206);
	}

	public TripleIdPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	/**
	 * Wraps the bytes in a stream; the stream constructor sets the id through this() before
	 * reading.
	 */
	public TripleIdPacket(byte[] data) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
	}

	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		this.firstId = input.readLong();
		this.secondId = input.readLong();
		this.thirdId = input.readLong();
	}
}
