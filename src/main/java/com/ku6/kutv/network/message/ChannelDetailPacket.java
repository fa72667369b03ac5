/*
 * Parses a body that opens with a type byte and an 8-byte seq. Type 1 carries the full record:
 * code, a UserBase read into detail, title, level, two flag bytes and description. Any other type
 * carries only detail.id. Both parsing constructors run this() before deserialize.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ChannelDetailPacket extends Packet {

	public byte type;
	public long seq;
	
	public byte level;
	public UserBase detail;
	public String title;
	public String description;
	
	public byte flagA;
	public byte flagB;
	
	public int code;
	
	public ChannelDetailPacket() {
		super(2);
		level = 0;
		// detail must exist before deserialize, which writes into it rather than replacing it.
		detail = new UserBase();
	}

	public ChannelDetailPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public ChannelDetailPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		type = input.readByte();
		seq = input.readLong();
		// For any type but 1, only detail.id is read. code, title, level, the flags and
		// description keep their current values: 0 or null on a new instance.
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
