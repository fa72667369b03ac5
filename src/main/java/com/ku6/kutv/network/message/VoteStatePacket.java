/*
 * Decodes a fixed 18-byte body: roomId and voteId as 8-byte longs, then choice and state as single
 * bytes in that order.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class VoteStatePacket extends Packet {

	public long roomId;
	public long voteId;
	public byte choice;
	public byte state;

	public VoteStatePacket() {
		super(4141);
	}

	public VoteStatePacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	/**
	 * Wraps the bytes in a LittleEndianInputStream and parses them at once, so every field is set
	 * when the constructor returns.
	 */
	public VoteStatePacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		voteId = input.readLong();
		choice = input.readByte();
		state = input.readByte();
	}
}
