/*
 * Decodes a reply whose layout depends on a leading kind byte: a user id follows in every case,
 * and only kind 0 adds a room id and a flag byte.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class StateChangeReply extends Packet {

	public byte kind;
	public long userId;
	public long roomId;
	public byte flag;
	
	public StateChangeReply() {
		super(8205);
		flag = 0;
	}

	public StateChangeReply(LittleEndianInputStream content)
			throws IOException {
		this();
		deserialize(content);
	}

	public StateChangeReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		kind = in.readByte();
		userId = in.readLong();
		// With a nonzero kind, roomId and flag are not read; on a fresh instance flag then stays
		// 0, a value kind 0 can never leave behind.
		if(kind == 0){
			roomId = in.readLong();
			flag = in.readByte();
			// a zero flag is stored as 1
			if(flag == 0){
				flag = 1;
			}
		}
	}

}
