/*
 * Decodes a fixed 10-byte body: an 8-byte roomId, then the single bytes stateA and stateB, read in
 * that order.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class FollowStatePacket extends Packet {
	
	public long roomId;
	public byte stateA;
	public byte stateB;
	
	public FollowStatePacket() {
		super(21);
	}
	
	public FollowStatePacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	/**
	 * Wraps the buffer and delegates to the stream constructor, which runs this() before any field
	 * is read.
	 */
	public FollowStatePacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		stateA = input.readByte();
		stateB = input.readByte();
	}
	
}
