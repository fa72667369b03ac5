/*
 * Decodes a message of sessionId and userId longs followed by two strings read back to back, title
 * then body.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x111A
 */
public final class CommentPost extends Packet {

	public long sessionId;

	public long userId;

	public String title;

	public String body;

	public CommentPost() {
		super(4378);
	}

	public CommentPost(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public CommentPost(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.userId = in.readLong();
		// Both strings come from the same stream, so title must be read first. Title gets the
		// argument 0x12C (300) and body gets 0x28 (40).
		this.title = Utf8Codec.readTerminatedString(in, 0x12CL);
		this.body = Utf8Codec.readTerminatedString(in, 0x28L);
	}
}
