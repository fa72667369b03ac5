/*
 * Decodes a chat reply: two long ids and a kind byte, then a ByteShortRecordList that reads the
 * rest through its own read method. The no-arg constructor allocates body, which the stream
 * constructor needs before it calls deserialize.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ChatMessageReply extends Packet {

	public long userId;
	public long roomId;
	public byte kind;
	public ByteShortRecordList body;
	
	public ChatMessageReply() {
		super(4164);
		body = new ByteShortRecordList();
	}

	public ChatMessageReply(LittleEndianInputStream content)
			throws IOException {
		this();
		deserialize(content);
	}

	public ChatMessageReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		kind = in.readByte();
		body.read(in);
	}
}
