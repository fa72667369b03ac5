/*
 * Decodes packet 4370 as three longs, userId, roomId and seq, then a single type byte; it shares
 * the layout of packet 4137 except that the last byte is named type.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class LongTripleRequest extends Packet {

    public long userId, roomId, seq; // User ID, room ID, and seq
    public byte type; // Type

    public LongTripleRequest() {
      super(4370); // Packet code 4370
    }

    public LongTripleRequest(LittleEndianInputStream stream) throws IOException {
      this();
      this.deserialize(stream);
    }

    public LongTripleRequest(byte[] data) throws IOException {
      // Wraps the array in a ByteArrayInputStream and reuses the stream constructor.
      this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
      // Read userId, roomId, and seq
      this.userId = stream.readLong();
      this.roomId = stream.readLong();
      // seq is the third long, so it must be read before the type byte.
      this.seq = stream.readLong();
      // Read type byte
      this.type = stream.readByte();
    }
}
