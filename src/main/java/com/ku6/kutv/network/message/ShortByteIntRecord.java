package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;

/**
 * Fixed seven-byte record: a short, a byte, then an int, in that order.
 */
public final class ShortByteIntRecord {

    public short shortValue; // Short value
    public byte byteValue; // Byte value
    public int intValue; // Int value

    public ShortByteIntRecord() {
    }

    public ShortByteIntRecord(LittleEndianInputStream in) throws IOException {
      this();
      this.readFrom(in);
    }

    /**
     * Fields are read in wire order, so swapping any two shifts every later field.
     */
    public void readFrom(LittleEndianInputStream in) throws IOException {
      // Read short value
      this.shortValue = in.readShort();
      // Read byte value
      this.byteValue = in.readByte();
      // Read int value
      this.intValue = in.readInt();
    }
}
