/*
 * Decodes sessionId and roomId, then a short flags word whose bits decide which optional fields
 * follow. Only the byte-array constructor exists, and it builds the stream itself.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x1114
 */
public final class ProfileSnapshot extends Packet {

	public long sessionId;

	public long roomId;

	public short flags;

	public String title;

	public byte level;

	public String value;

	public ProfileSnapshot() {
		super(4372);
	}

	public ProfileSnapshot(byte[] buffer) throws IOException {
		this();
		deserialize(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.roomId = in.readLong();
		this.flags = in.readShort();
		if ((this.flags & (1 << 0)) != 0) {

			this.title = Utf8Codec.readTerminatedString(in, 0x23L);
		}
		// 2 << 0 is 2, so this tests bit 1. For example, flags 0x0003 reads title, then level, and
		// value too if level is 0x03, while flags 0x0002 skips title.
		if ((this.flags & (2 << 0)) != 0) {

			this.level = in.readByte();
			if (this.level == 0x03) {

				this.value = Utf8Codec.readTerminatedString(in, 0x14L);
			}
		}
	}
}
