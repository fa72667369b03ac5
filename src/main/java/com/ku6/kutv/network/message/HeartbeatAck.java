/*
 * Decodes a heartbeat acknowledgement of user id, room id and flower count, read in that order.
 * The byte-array constructor wraps the array in a little-endian stream and hands it to the stream
 * constructor, which passes 8194 to Packet before calling deserialize.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * The payload is exactly three longs (userId, roomId, flowerCount), 24 bytes in all.
 */
public final class HeartbeatAck extends Packet {

	public long userId;
	public long roomId;
	public long flowerCount;
	
	public HeartbeatAck() {
		super(8194);
	}

	public HeartbeatAck(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public HeartbeatAck(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		flowerCount = in.readLong();
	}
}
