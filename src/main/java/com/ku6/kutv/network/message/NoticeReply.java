/*
 * Decodes a notice of two long ids, a type byte and a terminated UTF-8 content string read through
 * Utf8Codec with argument 300. The byte-array constructor wraps the array and chains to the stream
 * constructor, whose this() call passes 4186 to Packet before deserialize.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class NoticeReply extends Packet {

	public long userId;
	public long roomId;
	public byte typeCode;
	public String content;
	
	public NoticeReply() {
		super(4186);
	}

	public NoticeReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public NoticeReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		typeCode = in.readByte();
		content = Utf8Codec.readTerminatedString(in, 300L);
	}

}
