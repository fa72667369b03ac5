package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class LoginReply extends Packet {

	public long userId;
	public long roomId;
	public byte platform;
	public byte channel;
	public String nickname;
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
		platform = in.readByte();
		channel = in.readByte();
		nickname = Utf8Codec.readTerminatedString(in, 35L);
		token = Utf8Codec.readTerminatedString(in, 20L);
	}

}
