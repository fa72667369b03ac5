/*
 * Reads a user detail record: a long id, an int age, a long createdAt, three terminated strings
 * bounded at 35, 31 and 299, a short into stats, the extras header, then level.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.IOException;

public final class UserDetail {
	public long id;
	public int age;
	public long createdAt;
	public String title;
	public String avatar;
	public String signature;
	public ShortHeader extras = new ShortHeader();
	public ShortValue stats = new ShortValue();
	/**
	 * Starts at 1, but read overwrites it with the record's last byte.
	 */
	public byte level = 1;

	public UserDetail() {
	}

	public UserDetail(LittleEndianInputStream input) throws IOException {
		this();
		read(input);
	}

	public void read(LittleEndianInputStream input) throws IOException {
		this.id = input.readLong();
		this.age = input.readInt();
		this.createdAt = input.readLong();
		this.title = Utf8Codec.readTerminatedString(input, 35L);
		this.avatar = Utf8Codec.readTerminatedString(input, 31L);
		this.signature = Utf8Codec.readTerminatedString(input, 299L);
		// stats is read before extras even though extras is declared first; the stream order is
		// what counts.
		this.stats.value = input.readShort();
		this.extras.readFrom(input);
		this.level = input.readByte();
	}
}
