/*
 * Decodes sessionId and userId longs, a short code, then a kind byte.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x110B
 */
public final class KeepAlive extends Packet {

	public long sessionId;

	public long userId;

	public short code;

	public byte kind;

	public KeepAlive() {
		super(4363);
	}

	public KeepAlive(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public KeepAlive(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.userId = in.readLong();
		// Here code comes before kind, the reverse of DeviceAck, which reads kind and then code.
		// The two layouts are not interchangeable.
		this.code = in.readShort();
		this.kind = in.readByte();
	}
}
