/*
 * Decodes a message of sessionId and userId longs followed by two single bytes, kind then state.
 * The read order in deserialize is the wire order.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x102F
 */
public final class AuthCheck extends Packet {

	public long sessionId;

	public long userId;

	public byte kind;

	public byte state;

	public AuthCheck() {
		super(4143);
	}

	public AuthCheck(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	/**
	 * Bytes left in the array after state are never read, and an IOException from any read leaves
	 * the constructor without returning an instance.
	 */
	public AuthCheck(byte[] buffer) throws IOException {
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
