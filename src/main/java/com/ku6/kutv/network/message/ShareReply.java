/*
 * Decodes a reply of two long ids, a presence byte, an optional MessageHeaderList and a short
 * code.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ShareReply extends Packet {

	public long userId;
	public long roomId;
	public byte hasDetail;
	public MessageHeaderList detail;
	public short code;
	
	public ShareReply() {
		super(4150);
		detail = new MessageHeaderList();
	}

	public ShareReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public ShareReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		hasDetail = in.readByte();
		// Only hasDetail equal to 1 reads the list; any other value goes straight to code, and
		// detail remains the object from the constructor.
		if(hasDetail == 1)
			detail.read(in);
		code = in.readShort();
	}

}
