/*
 * Decodes a status record of three longs, startTime, endTime and duration, followed by mode and
 * level bytes, with no user or room id. Its reads match LiveStatusReply field for field; only the
 * 4145 passed to Packet differs.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ResourceStatus extends Packet {

	public long startTime;
	public long endTime;
	public long duration;
	public byte mode;
	public byte level;
	
	public ResourceStatus() {
		super(4145);
	}

	public ResourceStatus(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public ResourceStatus(byte[] content) throws IOException {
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
