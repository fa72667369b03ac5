/*
 * Decodes a reply of five longs, a kind byte, a terminated UTF-8 title and a flags byte.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class VideoInfoReply extends Packet{
	public long userId;
	public long roomId;
	public long startId;
	public long endId;
	public long sequence;
	public byte kind;
	public String title;
	public byte flags;
	
	public VideoInfoReply() {
		super(8193);
	}

	public VideoInfoReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public VideoInfoReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		startId = in.readLong();
		// On the wire kind sits between startId and endId, not where the field list puts it;
		// moving this read would shift endId, sequence and everything after.
		kind = in.readByte();
		endId = in.readLong();
		sequence = in.readLong();
		// flags is read from where this string ends; Utf8Codec is given 127.
		title = Utf8Codec.readTerminatedString(in, 127L);
		flags = in.readByte();
	}
}
