package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.IOException;

/**
 * Int code, three bytes, then a name read by readTerminatedString with 30L. The name comes last
 * because its length varies.
 */
public final class StringRecord {

    public int code; // Code (int)
    public byte level, mode = 0, status = 0; // Level, mode, status
    public String name; // Name string

    public StringRecord() {
    }

    public StringRecord(LittleEndianInputStream in) throws IOException {
      this();
      this.readFrom(in);
    }

    public void readFrom(LittleEndianInputStream in) throws IOException {
      // Read code
      this.code = in.readInt();
      // Read level
      this.level = in.readByte();
      // Read mode
      this.mode = in.readByte();
      // Read status
      this.status = in.readByte();
      // Read name string
      this.name = Utf8Codec.readTerminatedString(in, 30L);
    }
}
