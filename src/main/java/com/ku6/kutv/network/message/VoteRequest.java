/*
 * Decodes sessionId, userId and a kind byte, matching VoteAck but constructed with code 4201
 * (0x1069).
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x1069
 */
public final class VoteRequest extends Packet {

	public long sessionId;

	public long userId;

	public byte kind;

	public VoteRequest() {
		super(4201);
		// 0x00 is already Java's default for a byte field. deserialize overwrites it, so it only
		// matters for instances built with the no-arg constructor.
		this.kind = 0x00;
	}

	public VoteRequest(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public VoteRequest(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.userId = in.readLong();
		this.kind = in.readByte();
	}
}
