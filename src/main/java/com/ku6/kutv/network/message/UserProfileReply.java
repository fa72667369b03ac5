/*
 * Decodes a profile reply of two long ids, three single bytes, an OptionalPosition and an
 * OptionalSize, then two more bytes, rank and score.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class UserProfileReply extends Packet {

	public long roomId;
	public long userId;
	public byte visible;
	public byte micIndex;
	public byte vip;
	public OptionalPosition roomInfo;
	public OptionalSize userInfo;
	public byte rank;
	public byte score;
	
	public UserProfileReply() {
		super(4113);
		visible = 0;
		vip = 0;
		rank = 0;
		score = 0;
		roomInfo = new OptionalPosition();
		userInfo = new OptionalSize();
	}

	public UserProfileReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public UserProfileReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		// roomId is read before userId, the reverse of most other replies in this package.
		roomId  = in.readLong();
		userId = in.readLong();
		visible = in.readByte();
		micIndex = in.readByte();
		vip = in.readByte();
		// rank and score are read from wherever the two nested reads leave the stream, so their
		// offset depends on how much OptionalPosition and OptionalSize consume.
		roomInfo.read(in);
		userInfo.read(in);
		rank = in.readByte();
		score = in.readByte();
	}

}
