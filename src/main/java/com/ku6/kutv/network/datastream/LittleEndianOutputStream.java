/*
 * writeInt and writeLong emit the low byte first, so writeInt(0x01020304) writes 04 03 02 01, and
 * writeByte keeps only the low 8 bits.
 */
package com.ku6.kutv.network.datastream;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the little-endian primitives of the packets straight through, without buffering.
 */
public class LittleEndianOutputStream extends FilterOutputStream {

	public LittleEndianOutputStream(OutputStream out) {
		super(out);
	}

	public void writeByte(int v) throws IOException {
		out.write(v);
	}

	public void writeInt(int v) throws IOException {
		writeBytes(v, 4);
	}

	public void writeLong(long v) throws IOException {
		writeBytes(v, 8);
	}

	/**
	 * Without this override, FilterOutputStream would write the array one byte at a time through
	 * write(int); this passes it to the wrapped stream in one call.
	 */
	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
	}

	private void writeBytes(long v, int count) throws IOException {
		for (int i = 0; i < count; i++) {
			out.write((int) (v >> (8 * i)));
		}
	}
}
