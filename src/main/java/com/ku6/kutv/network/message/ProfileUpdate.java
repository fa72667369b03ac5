/*
 * Decodes sessionId, userId and a type byte, then a flags short that selects optional name,
 * subType and value fields. It uses the same bit scheme as ProfileSnapshot.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x103C
 */
public final class ProfileUpdate extends Packet {

	public long sessionId;

	public long userId;

	public byte type;

	public short flags;

	public String name;

	public byte subType;

	public String value;

	public ProfileUpdate() {
		super(4156);
	}

	public ProfileUpdate(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public ProfileUpdate(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.sessionId = in.readLong();
		this.userId = in.readLong();
		this.type = in.readByte();
		this.flags = in.readShort();
		// When bit 0 is set, a name string comes next. When it is clear, nothing is read and name
		// keeps its prior value.
		if ((this.flags & (1 << 0)) != 0) {

			this.name = Utf8Codec.readTerminatedString(in, 0x23L);
		}
		if ((this.flags & (2 << 0)) != 0) {

			this.subType = in.readByte();
			// value is read only when bit 1 is set and subType is 0x03. For example, flags 0x0002
			// with subType 0x01 ends the message after subType.
			if (this.subType == 0x03) {

				this.value = Utf8Codec.readTerminatedString(in, 0x14L);
			}
		}
	}
}
