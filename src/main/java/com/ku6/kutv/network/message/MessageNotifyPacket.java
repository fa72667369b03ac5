/*
 * Decodes two 8-byte ids (roomId, userId), then a terminated UTF-8 text read with a limit argument
 * of 0x31, then a trailing 4-byte kind.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class MessageNotifyPacket extends Packet {
	
	public long roomId;
	public long userId;
	public String text;
	public int kind;
	
	public MessageNotifyPacket() {
		super(4219);
	}
	
	public MessageNotifyPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public MessageNotifyPacket(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		roomId = input.readLong();
		userId = input.readLong();
		text = Utf8Codec.readTerminatedString(input, 0x31);
		// kind follows the string, so its offset depends on how many bytes the text read consumed;
		// reading kind earlier would misalign the body.
		kind = input.readInt();
	}
	
	
}
