/*
 * Decodes a status reply of three longs, startTime, endTime and duration, then two bytes, mode and
 * level, with no user or room id. Its reads match ResourceStatus field for field; only the code
 * passed to Packet differs, 4224 here.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class LiveStatusReply extends Packet {

	public long startTime;
	public long endTime;
	public long duration;
	public byte mode;
	public byte level;
	
	public LiveStatusReply() {
		super(4224);
	}

	public LiveStatusReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public LiveStatusReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		startTime = in.readLong();
		endTime = in.readLong();
		duration = in.readLong();
		mode = in.readByte();
		level = in.readByte();
	}
}
