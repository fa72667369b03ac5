/*
 * Decodes a seat message: a type byte and two 8-byte ids. A name string and a 4-byte seatIndex
 * follow only when type is 0.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class SeatPacket extends Packet {
	
	public byte type;
	public long roomId;
	public long userId;
	public String name;
	public int seatIndex;
	
	public SeatPacket() {
		super(4218);
	}
	
	public SeatPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public SeatPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		type = input.readByte();
		roomId = input.readLong();
		userId = input.readLong();
		// Any nonzero type ends the body at 17 bytes. name and seatIndex then keep their earlier
		// values, which are null and 0 on a new instance.
		if (type == 0) {
			name = Utf8Codec.readTerminatedString(input, 0x31);
			seatIndex = input.readInt();
		}
	}
	
	
}
