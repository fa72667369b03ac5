/*
 * Decodes a fixed 26-byte body: three 8-byte ids (roomId, userId, sessionId), then the single
 * bytes modeA and modeB.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ModeSwitchPacket extends Packet {
	
	public long roomId;
	public long userId;
	public long sessionId;
	public byte modeA;
	public byte modeB;
	
	public ModeSwitchPacket() {
		super(4123);
	}
	
	public ModeSwitchPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public ModeSwitchPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		userId = input.readLong();
		sessionId = input.readLong();
		// The body has no length or type prefix, so the read order alone defines the layout, and
		// the two mode bytes must come last.
		modeA = input.readByte();
		modeB = input.readByte();
	}
	
	
}
