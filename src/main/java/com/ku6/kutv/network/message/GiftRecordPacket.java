package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class GiftRecordPacket extends Packet {

	public long roomId;
	public byte action = 0;
	public long userId;
	public long recordId;
	
	public GiftRecordPacket() {
		super(4387);
	}
	
	public GiftRecordPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public GiftRecordPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	/**
	 * recordId follows userId and is present only when action is exactly 1. Other values end
	 * the body after userId.
	 */
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		action = input.readByte();
		userId = input.readLong();
		if (action == 1) recordId = input.readLong();
	}
	
}
