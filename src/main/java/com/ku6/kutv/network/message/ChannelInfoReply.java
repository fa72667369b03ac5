/*
 * Decodes a reply of two long ids, a kind byte and two terminated UTF-8 strings from a
 * little-endian stream. The byte-array constructor wraps the array and defers to the stream
 * constructor, which calls deserialize.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ChannelInfoReply extends Packet {

	public long userId;
	public long roomId;
	public byte kind;
	public String name;
	public String description;
	
	public ChannelInfoReply() {
		super(4184);
	}

	public ChannelInfoReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public ChannelInfoReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		kind = in.readByte();
		// The two strings pass different arguments to Utf8Codec, 300 here and 40 for description.
		name = Utf8Codec.readTerminatedString(in, 300L);
		description = Utf8Codec.readTerminatedString(in, 40L);
	}
}
