/*
 * Reads and writes one fixed 25-byte layout: roomId, userId and seatId as 8-byte longs, then a
 * state byte. The two methods mirror each other field for field.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.LittleEndianOutputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class SeatStatePacket extends Packet {
	
	public long roomId;
	public long userId;
	public long seatId;
	public byte state;
	
	public SeatStatePacket() {
		super(4122);
	}
	
	public SeatStatePacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public SeatStatePacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		userId = input.readLong();
		seatId = input.readLong();
		state = input.readByte();
	}
	
	@Override
	public void serialize(LittleEndianOutputStream output) throws IOException {
		// serialize emits the fields in exactly the order deserialize reads them, so both methods
		// must change together if the layout changes.
		output.writeLong(roomId);
		output.writeLong(userId);
		output.writeLong(seatId);
		output.writeByte(state);
	}
	
}
