/*
 * Reads and writes the same fixed 26-byte body: roomId (8), reason (1), userId (8), timestamp (8)
 * and flag (1). serialize writes the fields in the order deserialize reads them.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.LittleEndianOutputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class RoomExitPacket extends Packet {
	
	public long roomId;
	public byte reason;
	public long userId;
	public long timestamp;
	public byte flag;
	
	public RoomExitPacket() {
		super(4120);
	}
	
	public RoomExitPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public RoomExitPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		reason = input.readByte();
		userId = input.readLong();
		timestamp = input.readLong();
		flag = input.readByte();
	}
	
	@Override
	public void serialize(LittleEndianOutputStream output) throws IOException {
		// The write order must stay in step with deserialize; reordering either side alone shifts
		// every later field.
		output.writeLong(roomId);
		output.writeByte(reason);
		output.writeLong(userId);
		output.writeLong(timestamp);
		output.writeByte(flag);
	}

}
