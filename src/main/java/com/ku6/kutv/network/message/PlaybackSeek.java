package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class PlaybackSeek extends Packet {

	public long sessionId;

	public long startOffset;

	public long endOffset;

	public int width;

	public int height;

	public long bitrate;

	public PlaybackSeek() {
		super(8203);
	}

	public PlaybackSeek(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public PlaybackSeek(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.startOffset = in.readLong();
		this.endOffset = in.readLong();
		this.width = in.readInt();
		this.height = in.readInt();
		this.bitrate = in.readLong();
	}
}
