/*
 * Decodes a request of a version byte, a kind byte and a UserWrapper, read in that order, which
 * differs from the field declaration order.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class PingRequest extends Packet {

	public byte kind;
	public byte version;
	public UserWrapper info;
	
	public PingRequest() {
		super(16);
		// version holds 1 until deserialize replaces it with the first byte read.
		version = 1;
		info = new UserWrapper();
	}

	public PingRequest(LittleEndianInputStream content) throws IOException {
		this();
		deserialize(content);
	}

	public PingRequest(byte[] content) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(content)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		version = in.readByte();
		kind = in.readByte();
		info.read(in);
	}

}
