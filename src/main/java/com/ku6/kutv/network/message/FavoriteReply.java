/*
 * Decodes a fixed-layout reply of three longs, two ids and a timestamp, followed by two bytes. The
 * byte-array constructor wraps its input in a little-endian stream; that constructor passes 4125
 * to Packet and then reads every field in declaration order.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class FavoriteReply extends Packet {

	public long userId;
	public long roomId;
	public long timestamp;
	public byte flagA;
	public byte flagB;
	
	public FavoriteReply() {
		super(4125);
	}

	public FavoriteReply(LittleEndianInputStream content)
			throws IOException {
		this();
		deserialize(content);
	}

	public FavoriteReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		timestamp = in.readLong();
		flagA = in.readByte();
		flagB = in.readByte();
	}
}
