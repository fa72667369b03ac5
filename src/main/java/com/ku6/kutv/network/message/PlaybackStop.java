package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class PlaybackStop extends Packet {

	public long sessionId;

	public long startOffset;

	public long endOffset;

	public byte mode;

	public PlaybackStop() {
		super(8197);
	}

	public PlaybackStop(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public PlaybackStop(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.startOffset = in.readLong();
		this.endOffset = in.readLong();
		this.mode = in.readByte();
	}
}
