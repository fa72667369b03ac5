/*
 * Decodes a leading name string and a type byte, then one of two tails. Type 0x01 gives a full
 * item record; any other type gives a count and a query string.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/*
 * 0x1071
 */
public final class SearchResult extends Packet {

	public String name;

	public byte type;

	public int id2;

	public String title;

	public String url;

	public byte quality;

	public byte level;

	public byte format;

	public long startTime;

	public long endTime;

	public int count;

	public String query;

	public SearchResult() {
		super(4209);
	}

	public SearchResult(LittleEndianInputStream in) throws IOException {
		this();
		deserialize(in);
	}

	public SearchResult(byte[] buffer) throws IOException {
		this(new LittleEndianInputStream(new ByteArrayInputStream(buffer)));
	}

	@Override
	public void deserialize(LittleEndianInputStream in) throws IOException {
		this.name = Utf8Codec.readTerminatedString(in, 0x1FEL);
		this.type = in.readByte();
		// Type 0x01 reads id2, title, three single bytes, startTime, endTime and finally url. url
		// is declared before quality but is read last.
		if (this.type == 0x01) {
			this.id2 = in.readInt();
			this.title = Utf8Codec.readTerminatedString(in, 0x12CL);
			this.quality = in.readByte();
			this.level = in.readByte();
			this.format = in.readByte();
			this.startTime = in.readLong();
			this.endTime = in.readLong();
			this.url = Utf8Codec.readTerminatedString(in, 0x12CL);
		} else {
			// Every type other than 0x01, including 0x00 and negative bytes, takes this branch, so
			// the item fields stay at their prior values.
			this.count = in.readInt();
			this.query = Utf8Codec.readTerminatedString(in, 0x3FL);
		}
	}
}
