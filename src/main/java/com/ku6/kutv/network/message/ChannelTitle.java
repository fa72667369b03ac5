/*
 * Decodes a message holding a long id followed by a title string read through Utf8Codec.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x111B
 */
public final class ChannelTitle extends Packet {

	public long id;

	public String title;

	public ChannelTitle() {
		super(4379);
	}

	public ChannelTitle(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public ChannelTitle(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.id = in.readLong();
		// CommentPost, ProgramNotice and SearchResult pass the same 0x12C (300) argument for their
		// title-like strings.
		this.title = Utf8Codec.readTerminatedString(in, 0x12CL);
	}
}
