/*
 * Decodes a message of two longs, senderId then roomId, followed by one string read through
 * Utf8Codec.readTerminatedString.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x1076
 */
public final class AdResponse extends Packet {

	public long senderId;

	public long roomId;

	public String message;

	public AdResponse() {
		// 4214 is the decimal form of 0x1076 from the class comment, and it is passed to the
		// Packet constructor.
		super(4214);
	}

	public AdResponse(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public AdResponse(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.senderId = in.readLong();
		this.roomId = in.readLong();
		// AdRequest passes the same 0x1F4 (500) argument for its content string.
		this.message = Utf8Codec.readTerminatedString(in, 0x1F4L);
	}
}
