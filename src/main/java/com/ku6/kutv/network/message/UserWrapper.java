/*
 * Reads a user record and then a device record from the same stream, in that order; each part
 * keeps its own clientVersion.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;

public final class UserWrapper {
	public UserBase user = new UserBase();
	public DeviceInfo device = new DeviceInfo();

	public void read(LittleEndianInputStream input) throws IOException {
		this.user.read(input);
		this.device.read(input);
	}
}
