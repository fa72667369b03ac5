/*
 * Decodes a reply of two long ids, a terminated UTF-8 title and an int sequence number.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class FileInfoReply extends Packet {

	public long userId;
	public long roomId;
	public String title;
	public int seq;
	
	public FileInfoReply() {
		super(4216);
	}

	public FileInfoReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public FileInfoReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}
	
	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		// Utf8Codec is given 49 here, and seq is read from wherever this string read leaves the
		// stream, so it has no fixed offset.
		title = Utf8Codec.readTerminatedString(in, 49L);
		seq = in.readInt();
	}
}
