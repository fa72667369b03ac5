/*
 * Decodes packet 4361: three longs, userId, roomId and seq, then a short count and a single kind
 * byte, read in that order from a little-endian stream.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class TripleLongRequest extends Packet {

    public long userId, roomId, seq; // User ID, room ID, seq
    public short count; // Count
    public byte kind; // Kind

    public TripleLongRequest() {
      super(4361); // Packet code 4361
    }

    public TripleLongRequest(LittleEndianInputStream stream) throws IOException {
      this();
      // Fields are filled only after this() has passed the code to Packet.
      this.deserialize(stream);
    }

    public TripleLongRequest(byte[] data) throws IOException {
      this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    /**
     * count comes from readShort, so it is signed and negative values are kept as they arrive.
     */
    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
      // Read userId
      this.userId = stream.readLong();
      // Read roomId
      this.roomId = stream.readLong();
      // Read seq
      this.seq = stream.readLong();
      // Read count
      this.count = stream.readShort();
      // Read kind
      this.kind = stream.readByte();
    }
}
