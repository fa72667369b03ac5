/*
 * Decodes a fixed-layout reply of three longs, two ids and a timestamp, then one flag byte. It
 * matches the start of FavoriteReply but stops after a single byte; constructors chain byte array
 * to stream to no-arg.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class TaskReply extends Packet {

	public long userId;
	public long roomId;
	public long timestamp;
	public byte flag;
	
	public TaskReply() {
		super(4369);
	}

	public TaskReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public TaskReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		timestamp = in.readLong();
		flag = in.readByte();
	}
}
