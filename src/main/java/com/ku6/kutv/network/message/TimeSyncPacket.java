package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * The info block comes first, so roomId and flag are found only after however many bytes
 * ExtendedUserBase.read consumes.
 */
public final class TimeSyncPacket extends Packet {
	
	public ExtendedUserBase info = new ExtendedUserBase();
	public long roomId;
	public byte flag;
	
	public TimeSyncPacket() {
		super(4377);
	}
	
	public TimeSyncPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public TimeSyncPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		info.read(input);
		roomId = input.readLong();
		flag = input.readByte();
	}
	
	
}
