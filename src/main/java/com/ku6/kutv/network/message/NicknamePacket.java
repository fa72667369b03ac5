/*
 * Decodes an 8-byte roomId, then a terminated UTF-8 nickname read through Utf8Codec with a limit
 * argument of 300.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class NicknamePacket extends Packet {
	
	public long roomId;
	public String nickname;
	
	public NicknamePacket() {
		super(23);
	}

	public NicknamePacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public NicknamePacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		// nickname is the last field, so no later offset depends on how many bytes the string read
		// consumes. It stays null until deserialize runs.
		nickname = Utf8Codec.readTerminatedString(input, 300);
	}
	
	
}
