/*
 * Decodes sessionId, userId, kind and code exactly as DeviceAck does, then a trailing state byte.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x103E
 */
public final class DeviceStatus extends Packet {

	public long sessionId;

	public long userId;

	public byte kind;

	public short code;

	public byte state;

	public DeviceStatus() {
		super(4158);
	}

	public DeviceStatus(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	/**
	 * The array is wrapped in a ByteArrayInputStream and bytes after state are ignored. Any
	 * IOException from the reads propagates out of the constructor.
	 */
	public DeviceStatus(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.userId = in.readLong();
		this.kind = in.readByte();
		this.code = in.readShort();
		this.state = in.readByte();
	}
}
