/*
 * Reads a user record from a stream: id, a name bounded at 69, version, the flag byte, score,
 * gender, an avatar bounded at 255 and status, then fields gated on clientVersion. Subclasses
 * extend read, and the stream constructor calls it, so their extra fields follow these.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;
import com.ku6.kutv.util.NumberFormatter;

import java.io.IOException;

public class UserBase {
	public long id;
	public String name;
	public byte version = 1;
	public FlagHolder flags = new FlagHolder();
	public int score;
	public byte gender;
	public String avatar;
	public byte status = 0;
	public int clientVersion = 65;
	public short rank;
	public int points;
	public byte level;
	public byte vipLevel;
	public long expireTime;

	public UserBase() {
	}

	public UserBase(LittleEndianInputStream input) throws IOException {
		this();
		read(input);
	}

	public void read(LittleEndianInputStream input) throws IOException {
		this.id = input.readLong();
		this.name = Utf8Codec.readTerminatedString(input, 69L);
		this.version = input.readByte();
		this.flags.read(input);
		this.score = input.readInt();
		this.gender = input.readByte();
		this.avatar = Utf8Codec.readTerminatedString(input, 255L);
		this.status = input.readByte();

		// Newer client versions carry additional fields
		long verValue = NumberFormatter.toLong(this.clientVersion);
		// At 51 or more, vipLevel and level are read; at 64 or more, expireTime, points and rank
		// follow. A converted value of 60 would read the first two but skip the last three.
		if (verValue >= 51L) {
			this.vipLevel = input.readByte();
			this.level = input.readByte();

			if (verValue >= 64L) {
				this.expireTime = input.readLong();
				this.points = input.readInt();
				this.rank = input.readShort();
			}

		}

		// An expireTime of 0, whether read or left unset by the gate, is replaced by the id.
		if (this.expireTime == 0L)
			this.expireTime = this.id;
	}
}
