/*
 * Decodes a notice: senderId and roomId as 8-byte longs, then content as a terminated UTF-8 string
 * read with a limit argument of 500.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class RoomNoticePacket extends Packet {

	public long senderId;
	public long roomId;
	public String content;
	
	public RoomNoticePacket() {
		super(7942);
	}

	public RoomNoticePacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public RoomNoticePacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		// senderId comes first on the wire, ahead of roomId, unlike most packets here, which open
		// with roomId.
		senderId = input.readLong();
		roomId = input.readLong();
		content = Utf8Codec.readTerminatedString(input, 500);
	}
	
	
}
