/*
 * Packet 28672, decoded from bytes or a stream into a long user id, two ints and two bytes, read
 * in field order.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Unlike the other packets here, this class is not final, so a subclass can extend deserialize.
 */
public class ScheduleInfoPacket extends Packet {
	public long userId;
	public int count;
	public int total;
	public byte status;
	public byte level;

	public ScheduleInfoPacket() {
		super(28672);
	}

	public ScheduleInfoPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public ScheduleInfoPacket(byte[] data) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
	}

	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		this.userId = input.readLong();
		this.count = input.readInt();
		this.total = input.readInt();
		this.status = input.readByte();
		this.level = input.readByte();
	}
}
