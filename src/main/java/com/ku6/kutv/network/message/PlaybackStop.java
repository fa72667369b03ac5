/*
 * Decodes fromId, toId and roomId longs followed by a one-byte count; the Packet code 8197 equals
 * 0x2005.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class PlaybackStop extends Packet {

	public long fromId;

	public long toId;

	public long roomId;

	public byte count;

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
		this.fromId = in.readLong();
		this.toId = in.readLong();
		this.roomId = in.readLong();
		// count is a signed Java byte, so wire values above 0x7F come out negative unless masked
		// with 0xFF.
		this.count = in.readByte();
	}
}
