/*
 * Decodes a fixed-layout reply of two long ids and two single bytes, flagA before flagB, from a
 * little-endian stream. Constructors chain from byte array to stream to no-arg, so deserialize
 * runs after 4178 has been passed to Packet.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class DeviceReply extends Packet {

	public long userId;
	public long roomId;
	public byte flagA;
	public byte flagB;
	
	public DeviceReply() {
		super(4178);
	}

	public DeviceReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public DeviceReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		flagA = in.readByte();
		flagB = in.readByte();
	}
}
