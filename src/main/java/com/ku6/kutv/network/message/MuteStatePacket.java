/*
 * Decodes a fixed 18-byte body: roomId and userId as 8-byte longs, then muted and banned as one
 * byte each.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class MuteStatePacket extends Packet {
	
	public long roomId;
	public long userId;
	public byte muted;
	public byte banned;
	
	public MuteStatePacket() {
		super(4203);
		// Both flags start at 0. deserialize overwrites them, so these defaults show only on an
		// instance that was never read into.
		muted = 0;
		banned = 0;
	}
	
	public MuteStatePacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public MuteStatePacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		userId = input.readLong();
		muted = input.readByte();
		banned = input.readByte();
	}
	
	
}
