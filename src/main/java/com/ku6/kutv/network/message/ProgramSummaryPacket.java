/*
 * Decodes a program summary: a type byte and a key read with a limit argument of 1023. Type 1 then
 * reads code, a start long, title, three flag bytes, name, an end long and tag. Any other type
 * reads only a count and a message.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ProgramSummaryPacket extends Packet {

	public byte type;
	public String key;
	
	public byte flagA;
	public long start;
	public String title;
	public byte flagB;
	public byte flagC;
	public String name;
	public long end;
	public String tag;
	
	public int count;
	public int code;
	public String message;
	
	public ProgramSummaryPacket() {
		super(27);
		// flagA starts at 0, and it stays 0 when the reply type is not 1.
		flagA = 0;
	}

	public ProgramSummaryPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public ProgramSummaryPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		type = input.readByte();
		key = Utf8Codec.readTerminatedString(input, 1023);
		if (type != 0x01) {
			count = input.readInt();
			message = Utf8Codec.readTerminatedString(input, 0x3f);
			return;
		}
		code = input.readInt();
		start = input.readLong();
		title = Utf8Codec.readTerminatedString(input, 300);
		flagA = input.readByte();
		flagB = input.readByte();
		flagC = input.readByte();
		name = Utf8Codec.readTerminatedString(input, 299);
		end = input.readLong();
		tag = Utf8Codec.readTerminatedString(input, 300);
	}
	
	
	
}
