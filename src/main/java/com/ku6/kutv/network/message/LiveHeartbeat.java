package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x103F
 */
public final class LiveHeartbeat extends Packet {

	public long sessionId;

	public long userId;

	public long timestamp;

	public byte status;

	public LiveHeartbeat() {
		super(4159);
	}

	public LiveHeartbeat(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public LiveHeartbeat(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.userId = in.readLong();
		this.timestamp = in.readLong();
		this.status = in.readByte();
	}
}
