/*
 * Decodes three longs, two ints and a closing diamondBalance long, with no optional parts.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class PlaybackPause extends Packet {

	public long sessionId;

	public long startOffset;

	public long endOffset;

	public int width;

	public int height;

	public long diamondBalance;

	public PlaybackPause() {
		super(8202);
	}

	public PlaybackPause(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public PlaybackPause(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.startOffset = in.readLong();
		this.endOffset = in.readLong();
		this.width = in.readInt();
		this.height = in.readInt();
		// BufferReport has the same three-long, two-int prefix, but this message has no kind byte,
		// so the final long is always read.
		this.diamondBalance = in.readLong();
	}
}
