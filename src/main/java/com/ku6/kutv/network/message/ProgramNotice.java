package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x1110
 */
public final class ProgramNotice extends Packet {

	public long sessionId;

	public long userId;

	public long timestamp;

	public byte kind;

	public String notice;

	public ProgramNotice() {
		super(4368);
	}

	public ProgramNotice(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public ProgramNotice(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.userId = in.readLong();
		this.timestamp = in.readLong();
		this.kind = in.readByte();
		this.notice = Utf8Codec.readTerminatedString(in, 0x12CL);
	}
}
