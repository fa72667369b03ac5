/*
 * Decodes a login reply: two long ids, two bytes, level then channel, then two terminated UTF-8
 * strings. Constructors chain byte array to stream to no-arg, and deserialize reads every field in
 * declaration order.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class LoginReply extends Packet {

	public long userId;
	public long roomId;
	public byte level;
	public byte channel;
	public String title;
	public String token;
	
	public LoginReply() {
		super(4162);
	}

	public LoginReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public LoginReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		level = in.readByte();
		channel = in.readByte();
		// token is read from where the title string ends; the two reads pass 35 and 20 to
		// Utf8Codec.
		title = Utf8Codec.readTerminatedString(in, 35L);
		token = Utf8Codec.readTerminatedString(in, 20L);
	}

}
