/*
 * Decodes sessionId and userId longs, then kind and state bytes. The layout matches AuthCheck
 * field for field and differs only in the code passed to Packet.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x1025
 */
public final class LoginResult extends Packet {

	public long sessionId;

	public long userId;

	public byte kind;

	public byte state;

	public LoginResult() {
		// 4133 is 0x1025, the value in the class comment.
		super(4133);
	}

	public LoginResult(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public LoginResult(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.userId = in.readLong();
		this.kind = in.readByte();
		this.state = in.readByte();
	}
}
