package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;

/**
 * Four-byte record: kind byte, flag byte, then a short length, in wire order.
 */
public final class ByteShortRecord {

    public byte kind, flag = 0; // Kind and flag
    public short length; // Length

    public ByteShortRecord() {
    }

    public ByteShortRecord(LittleEndianInputStream in) throws IOException {
      this();
      this.readFrom(in);
    }

    /**
     * Overwrites all three fields, so the flag initializer only matters before a read.
     */
    public void readFrom(LittleEndianInputStream in) throws IOException {
      // Read kind byte
      this.kind = in.readByte();
      // Read flag byte
      this.flag = in.readByte();
      // Read length short
      this.length = in.readShort();
    }
}
