/*
 * Decodes a fixed 25-byte body: roomId, userId and sessionId as 8-byte longs, then a single status
 * byte.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class RoomStatusPacket extends Packet {

	public long roomId;
	public long userId;
	public long sessionId;
	public byte status;

	public RoomStatusPacket() {
		super(4135);
	}

	public RoomStatusPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public RoomStatusPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		userId = input.readLong();
		sessionId = input.readLong();
		// status is the last byte read. Nothing after it is consumed, so trailing bytes in a
		// buffer are ignored.
		status = input.readByte();
	}

}
