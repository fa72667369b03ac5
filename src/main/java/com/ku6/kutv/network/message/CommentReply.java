/*
 * Decodes a message of sessionId, userId, a kind byte and one text string, read in that order by
 * deserialize.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x111C
 */
public final class CommentReply extends Packet {

	public long sessionId;

	public long userId;

	public byte kind;

	public String text;

	public CommentReply() {
		super(4380);
	}

	public CommentReply(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public CommentReply(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.userId = in.readLong();
		this.kind = in.readByte();
		// The text argument 0x38F (911) is the largest value given to readTerminatedString among
		// these messages.
		this.text = Utf8Codec.readTerminatedString(in, 0x38FL);
	}
}
