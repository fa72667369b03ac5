/*
 * Decodes sessionId and userId longs and a kind byte, the same read sequence as VoteAck and
 * GiftNotice.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x1015
 */
public final class ReportAck extends Packet {

	public long sessionId;

	public long userId;

	public byte kind;

	public ReportAck() {
		// 4117 is 0x1015 from the class comment, and it is handed to the Packet constructor.
		super(4117);
	}

	public ReportAck(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public ReportAck(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.userId = in.readLong();
		this.kind = in.readByte();
	}
}
