package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class UserRoomPacket extends Packet {
	
	public long roomId;
	public AhList room;
	
	/**
	 * room is created here because deserialize reads into the existing AhList instead of assigning
	 * a new one.
	 */
	public UserRoomPacket() {
		super(20);
		room = new AhList();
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
