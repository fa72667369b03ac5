/*
 * A UserBase that reads one extra long after all the base fields.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;

public final class ExtendedUserBase extends UserBase {
	public long extra;

	public ExtendedUserBase() {
	}

	public ExtendedUserBase(LittleEndianInputStream input) throws IOException {
		// super(input) calls read, which dispatches to the override below, so extra is read here
		// too.
		super(input);
	}

	/**
	 * The flags reference is shared with the source user, not duplicated; fields not assigned here
	 * keep their initial values.
	 */
	public ExtendedUserBase(UserBase user) {
		this.id = user.id;
		this.name = user.name;
		this.version = user.version;
		this.flags = user.flags;
		this.score = user.score;
		this.gender = user.gender;
		this.avatar = user.avatar;
		this.extra = 0L;
	}

	@Override
	public void read(LittleEndianInputStream input) throws IOException {
		super.read(input);
		this.extra = input.readLong();
	}
}
