/*
 * Decodes packet 4115: userId and roomId as two longs, then one flag byte, each read once in
 * declaration order.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class LongPairFlagRequest extends Packet {

    public long userId, roomId; // User ID and room ID
    public byte flag; // Flag

    public LongPairFlagRequest() {
      super(4115); // Packet code 4115
    }

    public LongPairFlagRequest(LittleEndianInputStream stream) throws IOException {
      this();
      // If a read fails partway, the IOException escapes and no request object is returned.
      this.deserialize(stream);
    }

    public LongPairFlagRequest(byte[] data) throws IOException {
      this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
      // Read userId and roomId
      this.userId = stream.readLong();
      // roomId must follow userId; swapping the two reads would exchange the ids, since both are
      // plain longs.
      this.roomId = stream.readLong();
      // Read flag
      this.flag = stream.readByte();
    }
}
