/*
 * Decodes a fixed 26-byte join record: roomId, userId and timestamp as 8-byte longs, then role and
 * flag as single bytes.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class RoomJoinPacket extends Packet {
	
	public long roomId;
	public long userId;
	public long timestamp;
	public byte role;
	public byte flag;
	
	public RoomJoinPacket() {
		super(4121);
	}
	
	public RoomJoinPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public RoomJoinPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		userId = input.readLong();
		timestamp = input.readLong();
		// role and flag are the final two bytes read, and any bytes after them are left unread.
		role = input.readByte();
		flag = input.readByte();
	}
	
}
