/*
 * Decodes one message into public fields: a kind byte, userId and timestamp, then a tail picked by
 * kind. The byte-array constructor wraps the array in a stream and reaches deserialize through the
 * stream constructor.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 0x1075
 */
public final class AdRequest extends Packet {

	public byte kind;

	public long userId;

	public long timestamp;

	public long adId;

	public String content;

	public AdRequest() {
		super(4213);
	}

	public AdRequest(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public AdRequest(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.kind = in.readByte();
		this.userId = in.readLong();
		this.timestamp = in.readLong();
		// Kind 0x01 reads adId and then content, and 0x02 reads content only. Any other kind stops
		// after timestamp, so adId and content keep their prior values.
		if (this.kind == 0x01) {
			this.adId = in.readLong();
			this.content = Utf8Codec.readTerminatedString(in, 0x1F4L);
		}
		if (this.kind == 0x02) {
			this.content = Utf8Codec.readTerminatedString(in, 0x1F4L);
		}
	}
}
