/*
 * Packet 19, decoded from bytes or a stream as a long id followed by six terminated strings, each
 * bounded at 300.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ShareInfoPacket extends Packet {
	public long id;
	public String title;
	public String subtitle;
	public String url;
	public String cover;
	public String author;
	public String tag;

	public ShareInfoPacket() {
		super(19);
	}

	public ShareInfoPacket(LittleEndianInputStream input) throws IOException {
		this();
		deserialize(input);
	}

	public ShareInfoPacket(byte[] data) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
	}

	@Override
	public void deserialize(LittleEndianInputStream input) throws IOException {
		this.id = input.readLong();
		// The six reads must stay in this order, because each one consumes the stream right after
		// the previous string; swapping two lines would put, for example, the subtitle text into
		// title.
		this.title = Utf8Codec.readTerminatedString(input, 300L);
		this.subtitle = Utf8Codec.readTerminatedString(input, 300L);
		this.url = Utf8Codec.readTerminatedString(input, 300L);
		this.cover = Utf8Codec.readTerminatedString(input, 300L);
		this.author = Utf8Codec.readTerminatedString(input, 300L);
		this.tag = Utf8Codec.readTerminatedString(input, 300L);
	}
}
