/*
 * Decodes senderId, receiverId and endOffset longs, presentId and count ints, then a bitrate long.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class PlaybackSeek extends Packet {

	public long senderId;

	public long receiverId;

	public long endOffset;

	public int presentId;

	public int count;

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
		this.senderId = in.readLong();
		this.receiverId = in.readLong();
		// This is the same sequence of read calls as PlaybackPause (long, long, long, int, int,
		// long), though the fields have different names.
		this.endOffset = in.readLong();
		this.presentId = in.readInt();
		this.count = in.readInt();
		this.bitrate = in.readLong();
	}
}
