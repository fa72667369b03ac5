/*
 * Holds one long that readFrom fills from a little-endian stream and writeTo sends to one, each as
 * a single long with nothing else.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.LittleEndianOutputStream;

import java.io.IOException;

public final class LongValue {

    public long value; // Long value

    public LongValue() {
    }

    public LongValue(LittleEndianInputStream in) throws IOException {
      this();
      // The reading constructor fills value at once.
      this.readFrom(in);
    }

    public void readFrom(LittleEndianInputStream in) throws IOException {
      this.value = in.readLong();
    }

    public void writeTo(LittleEndianOutputStream out) throws IOException {
      out.writeLong(this.value);
    }
}
