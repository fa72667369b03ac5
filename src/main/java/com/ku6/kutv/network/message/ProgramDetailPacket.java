/*
 * Decodes a program reply that opens with a type byte and a token string. Type 1 carries the full
 * record, whose owner part is either a bare user id or a whole UserWrapper read, chosen by mode.
 * Any other type carries only a count and a message. info is built in the constructor because both
 * full-record paths write into it.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ProgramDetailPacket extends Packet {
	
	public byte type;
	public String token;
	
	public int code;
	public byte mode;
	public UserWrapper info;
	public byte stateA;
	public byte stateB;
	public byte stateC;
	public String title;
	public String cover;
	public String owner;
	public long time;
	
	public int count;
	public String message;
	
	public ProgramDetailPacket() {
		super(11);
		stateA = 0;
		info = new UserWrapper();
	}
	
	public ProgramDetailPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public ProgramDetailPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		type = input.readByte();
		token = Utf8Codec.readTerminatedString(input, 0x45);
		// Non-1 types end here and leave the full-record fields untouched.
		if (type != 0x01) {
			count = input.readInt();
			message = Utf8Codec.readTerminatedString(input, 0x3f);
			return;
		}
		code = input.readInt();
		mode = input.readByte();
		if (mode != 0) {
			// only the user id is sent in this mode
			info.user.id = input.readLong();
		} else {
			info.read(input);
		}
		// title and every field after it are read on both mode paths, so their offsets depend on
		// how many bytes the mode branch consumed.
		title = Utf8Codec.readTerminatedString(input, 300);
		stateA = input.readByte();
		stateB = input.readByte();
		stateC = input.readByte();
		owner = Utf8Codec.readTerminatedString(input, 0x45);
		time = input.readLong();
		cover = Utf8Codec.readTerminatedString(input, 300);
	}
	
	
}
