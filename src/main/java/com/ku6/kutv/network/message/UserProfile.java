/*
 * Holds a user record. The stream constructor fills it at once through read, and read can fill an
 * existing instance again.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.IOException;

public final class UserProfile {
	
	public long userId;
	public long roomId;
	
	public int level;
	public short sex;
	public short age;
	public String nickname;
	public String avatar;
	
	public UserProfile() {
	}
	
	public UserProfile(LittleEndianInputStream input) throws IOException {
		this();
		read(input);
	}
	
	public void read(LittleEndianInputStream input) throws IOException {
		userId = input.readLong();
		roomId = input.readLong();
		level = input.readInt();
		// age is read before sex, the reverse of the declaration order. nickname follows only when
		// sex is 0; otherwise the next string is avatar.
		age = input.readShort();
		sex = input.readShort();
		if (sex == 0) this.nickname = Utf8Codec.readTerminatedString(input, 0x45);
		avatar = Utf8Codec.readTerminatedString(input, 0x45);
	}
	
}
