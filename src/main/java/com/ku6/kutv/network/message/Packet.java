/*
 * Base for the message packets: each subclass fixes its numeric id through the package-private
 * constructor and overrides deserialize or serialize, and toBytes turns serialize output into a
 * byte array.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.LittleEndianOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class Packet {
	private int id;

	Packet(int pid) {
		this.id = pid;
	}

	public int getId() {
		return this.id;
	}
	public void deserialize(LittleEndianInputStream input) throws IOException {
		throw new UnsupportedOperationException(getClass().getName() + ".Serialize(input)\" is not implement!");
	}
	public void serialize(LittleEndianOutputStream output) throws IOException {
		throw new UnsupportedOperationException(getClass().getName() + ".Serialize(output)\" is not implement!");
	}
	public byte[] toBytes() {
		// 2048 is only the initial capacity; ByteArrayOutputStream grows as needed.
		ByteArrayOutputStream bs = new ByteArrayOutputStream(2048);
		LittleEndianOutputStream os = new LittleEndianOutputStream(bs);
		// Failures from serialize, including the default throw, are printed and swallowed, so the
		// method returns whatever the buffer holds instead of throwing.
		try {
			serialize(os);
		} catch (UnsupportedOperationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bs.toByteArray();
	}
}
