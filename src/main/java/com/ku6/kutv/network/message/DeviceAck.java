/*
 * Decodes a message of sessionId and userId longs, a kind byte and a short code.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x1115
 */
public final class DeviceAck extends Packet {

	public long sessionId;

	public long userId;

	public byte kind;

	public short code;

	public DeviceAck() {
		super(4373);
	}

	public DeviceAck(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public DeviceAck(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.userId = in.readLong();
		this.kind = in.readByte();
		// DeviceStatus reads the same four fields in the same order and then one more state byte.
		this.code = in.readShort();
	}
}
