/*
 * Decodes three longs, senderId, receiverId and roomId, followed by one status byte, in the order
 * deserialize reads them.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x103F
 */
public final class LiveHeartbeat extends Packet {

	public long senderId;

	public long receiverId;

	public long roomId;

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
		// PlaybackStop and ProgramNotice read the same three-long prefix; only their trailing
		// fields differ.
		this.senderId = in.readLong();
		this.receiverId = in.readLong();
		this.roomId = in.readLong();
		this.status = in.readByte();
	}
}
