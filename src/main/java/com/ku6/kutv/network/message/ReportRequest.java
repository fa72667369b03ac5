/*
 * Decodes micUserId and roomId longs followed by a micIndex byte.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x1103
 */
public final class ReportRequest extends Packet {

	public long micUserId;

	public long roomId;

	public byte micIndex;

	public ReportRequest() {
		super(4355);
	}

	public ReportRequest(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public ReportRequest(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		// ChannelList reads the same first two fields but places micIndex last, after its optional
		// blocks. Here micIndex follows roomId directly.
		this.micUserId = in.readLong();
		this.roomId = in.readLong();
		this.micIndex = in.readByte();
	}
}
