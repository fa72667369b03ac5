/*
 * Decodes two 8-byte ids, a 4-byte count and three type bytes, then passes the rest of the stream
 * to a LongValueList.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class RoomGiftPacket extends Packet {
	
	public long roomId;
	public long userId;
	public int count;
	public byte typeA;
	public byte typeB;
	public byte typeC;
	public LongValueList gift;
	
	public RoomGiftPacket() {
		super(4174);
		// gift must exist before deserialize, which fills it through readFrom instead of replacing
		// it.
		gift = new LongValueList();
	}
	
	public RoomGiftPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public RoomGiftPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		userId = input.readLong();
		count = input.readInt();
		typeA = input.readByte();
		typeB = input.readByte();
		typeC = input.readByte();
		// The list is read last, so its variable length cannot shift any earlier field.
		gift.readFrom(input);
	}
	
}
