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

	public long userId;

	public short flags;

	public String name;

	public byte kind;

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
		this.userId = in.readLong();
		this.flags = in.readShort();
		if ((this.flags & (1 << 0)) != 0) {

			this.name = Utf8Codec.readTerminatedString(in, 0x23L);
		}
		if ((this.flags & (2 << 0)) != 0) {

			this.kind = in.readByte();
			if (this.kind == 0x03) {

				this.value = Utf8Codec.readTerminatedString(in, 0x14L);
			}
		}
	}
}
