/*
 * Decodes a status reply of three longs, startTime, endTime and duration, then a single mode byte.
 * It mirrors LiveStatusReply without the trailing level byte and passes 4225 to Packet;
 * constructors chain byte array to stream to no-arg.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class PollStatusReply extends Packet {

	public long startTime;
	public long endTime;
	public long duration;
	public byte mode;
	
	public PollStatusReply() {
		super(4225);
	}

	public PollStatusReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public PollStatusReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		startTime = in.readLong();
		endTime = in.readLong();
		duration = in.readLong();
		mode = in.readByte();
	}
}
