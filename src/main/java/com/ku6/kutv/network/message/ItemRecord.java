/*
 * Reads a fixed record in stream order: a long id, an int width, an int height and a type byte.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;

public final class ItemRecord {
	public long id;
	public int width;
	public int height;
	/**
	 * Stays 0 until read overwrites it with the last byte of the record.
	 */
	public byte type = 0;

	public ItemRecord() {
	}

	public ItemRecord(LittleEndianInputStream input) throws IOException {
		this();
		read(input);
	}

	public void read(LittleEndianInputStream input) throws IOException {
		this.id = input.readLong();
		this.width = input.readInt();
		this.height = input.readInt();
		this.type = input.readByte();
	}
}
