/*
 * Decodes a reply of two long ids, a presence byte, an optional UserProfileList and a short code,
 * the same shape as RoomEnterReply with a different list type.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class RoomLeaveReply extends Packet {

	public long userId;
	public long roomId;
	public byte hasDetail;
	public UserProfileList detail;
	public short code;
	
	public RoomLeaveReply() {
		super(4172);
		detail = new UserProfileList();
	}

	public RoomLeaveReply(LittleEndianInputStream content)
			throws IOException {
		this();
		deserialize(content);
	}

	public RoomLeaveReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		hasDetail = in.readByte();
		// A hasDetail other than 1 skips the list, and code is then read straight after the flag
		// byte.
		if(hasDetail == 1)
			detail.read(in);
		code = in.readShort();
	}
}
