/*
 * Decodes three 8-byte longs (roomId, userId, timestamp), then two terminated UTF-8 strings: name
 * with a limit argument of 0x23 and url with 0x45.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class UserNamePacket extends Packet {
	
	public long roomId;
	public long userId;
	public long timestamp;
	public String name;
	public String url;
	
	public UserNamePacket() {
		super(4222);
	}
	
	public UserNamePacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public UserNamePacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		userId = input.readLong();
		timestamp = input.readLong();
		name = Utf8Codec.readTerminatedString(input, 0x23);
		// url starts wherever the name read stopped, so the two string reads must stay in this
		// order.
		url = Utf8Codec.readTerminatedString(input, 0x45);
	}
	
	
}
