package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class OptionalValueRequest extends Packet {

    public long userId, roomId, longValue; // User ID, room ID, and long value
    public int intValue; // Integer value
    public byte type, subType, flag; // Type, subType, and flag

    public OptionalValueRequest() {
      super(4154); // Packet code 4154
    }

    public OptionalValueRequest(LittleEndianInputStream stream) throws IOException {
      this();
      this.deserialize(stream);
    }

    public OptionalValueRequest(byte[] data) throws IOException {
      this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
      // Read userId and roomId
      this.userId = stream.readLong();
      this.roomId = stream.readLong();
      // Read type, subType, and flag
      this.type = stream.readByte();
      this.subType = stream.readByte();
      this.flag = stream.readByte();
      // The value follows only when flag is 0: type 1 reads a long, type 2 an int, and any other
      // type nothing. A nonzero flag ends the packet after the three bytes and leaves both values
      // unread.
      if (this.flag == 0) {
        // Read value based on message type
        switch (this.type) {
          case 1: // Long value
            this.longValue = stream.readLong();
            break;
          case 2: // Integer value
            this.intValue = stream.readInt();
            break;
          default: // Invalid message type
            assert false;
        }
      }
    }
}
