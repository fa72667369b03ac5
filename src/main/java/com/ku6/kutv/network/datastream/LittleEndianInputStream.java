/*
 * Every multi-byte read goes through readBytes, which takes bytes least significant first from
 * readByte, so a stream that ends early fails with EOFException partway through a value.
 */
package com.ku6.kutv.network.datastream;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the little-endian primitives of the packets. The end of the stream throws EOFException.
 */
public class LittleEndianInputStream extends FilterInputStream {

	public LittleEndianInputStream(InputStream in) {
		super(in);
	}

	public byte readByte() throws IOException {
		int b = in.read();
		if (b < 0) {
			throw new EOFException();
		}
		return (byte) b;
	}

	public short readShort() throws IOException {
		return (short) readBytes(2);
	}

	public int readInt() throws IOException {
		return (int) readBytes(4);
	}

	public long readLong() throws IOException {
		return readBytes(8);
	}

	private long readBytes(int count) throws IOException {
		long value = 0;
		for (int i = 0; i < count; i++) {
			// The 0xFFL mask stops a negative byte from sign-extending. For example, bytes 0x34
			// 0x12 make 0x1234, which readShort then narrows to a short.
			value |= (readByte() & 0xFFL) << (8 * i);
		}
		return value;
	}
}
