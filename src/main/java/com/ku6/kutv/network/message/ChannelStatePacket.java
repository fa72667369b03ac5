/*
 * Uses the same layout as ChannelDetailPacket. A type byte and an 8-byte seq come first. Type 1
 * then reads a code, a UserBase into detail, title, level, two flag bytes and description; any
 * other type reads only detail.id.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ChannelStatePacket extends Packet {

	public byte type;
	public long seq;
	
	public byte level;
	public UserBase detail;
	public String title;
	public String description;
	
	public byte flagA;
	public byte flagB;
	
	public int code;
	
	public ChannelStatePacket() {
		super(4211);
		level = 0;
		// detail is created here so that deserialize can write into it, including on the id-only
		// path.
		detail = new UserBase();
	}

	public ChannelStatePacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public ChannelStatePacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		type = input.readByte();
		seq = input.readLong();
		// Non-1 types stop after detail.id, so level keeps the 0 set by the constructor and both
		// strings stay null.
		if (type != 0x01) {
			detail.id = input.readLong();
			return;
		}
		code = input.readInt();
		detail.read(input);
		title = Utf8Codec.readTerminatedString(input, 300);
		level = input.readByte();
		flagA = input.readByte();
		flagB = input.readByte();
		description = Utf8Codec.readTerminatedString(input, 300);
	}
}
