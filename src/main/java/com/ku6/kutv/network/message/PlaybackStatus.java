/*
 * Decodes three longs and a mode byte, then one extra byte only when mode is 0x00.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/*
 * 0x2004
 */
public final class PlaybackStatus extends Packet {

	public long sessionId;

	public long startOffset;

	public long endOffset;

	public byte mode;

	public byte extra;

	public PlaybackStatus() {
		super(8196);
		// The default 0x01 only shows on an instance built with the no-arg constructor, because
		// deserialize always overwrites it with the byte it reads.
		this.mode = 0x01;
	}

	public PlaybackStatus(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public PlaybackStatus(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.startOffset = in.readLong();
		this.endOffset = in.readLong();
		this.mode = in.readByte();
		// Mode 0x00 reads extra. Any other mode leaves extra at its prior value, which is 0 on a
		// fresh instance.
		if (this.mode == 0x00) {
			this.extra = in.readByte();
		}
	}
}
