/*
 * Decodes a reply of two long ids, a presence byte and an optional DeviceInfo.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ReportReply extends Packet {

	public long userId;
	public long roomId;
	public byte hasDetail;
	public DeviceInfo detail;
	
	public ReportReply() {
		super(18);
		detail = new DeviceInfo();
	}

	public ReportReply(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public ReportReply(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		userId = in.readLong();
		roomId = in.readLong();
		hasDetail = in.readByte();
		// Only the exact value 1 triggers the read; 0, 2 or any other byte skips it, and detail
		// then keeps the object made in the constructor rather than becoming null.
		if(hasDetail == 1)
			detail.read(in);
	}

}
