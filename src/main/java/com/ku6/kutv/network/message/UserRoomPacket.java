package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class UserRoomPacket extends Packet {
	
	public long roomId;
	public StringRecordList room;
	
	/**
	 * room is created here because deserialize reads into the existing StringRecordList instead of assigning
	 * a new one.
	 */
	public UserRoomPacket() {
		super(20);
		room = new StringRecordList();
	}
	
	public UserRoomPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public UserRoomPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		room.read(input);
	}

}
