/*
 * Decodes a fixed 17-byte body: roomId and userId as 8-byte longs, then a single state byte.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class PlayCountPacket extends Packet {
	
	public long roomId;
	public long userId;
	public byte state;
	
	public PlayCountPacket() {
		super(22);
	}

	public PlayCountPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	/**
	 * Wraps the array in a ByteArrayInputStream inside a LittleEndianInputStream and hands it to
	 * the stream constructor. That constructor runs this() and then deserialize.
	 */
	public PlayCountPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		userId = input.readLong();
		state = input.readByte();
	}
	
}
