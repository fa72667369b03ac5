package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;
import com.ku6.kutv.network.datastream.Utf8Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Packet 4366. The wire order is not the declaration order: time is read between mode and count.
 */
public final class StringPairRequest extends Packet {

    public long userId, roomId; // User ID and room ID
    public int mode, count; // Mode and count
    public long time; // Time
    public short width, height; // Width and height
    public String title, content; // Title and content

    public StringPairRequest() {
      super(4366); // Packet code 4366
    }

    public StringPairRequest(LittleEndianInputStream stream) throws IOException {
      this();
      this.deserialize(stream);
    }

    public StringPairRequest(byte[] data) throws IOException {
      this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
      // Read userId and roomId
      this.userId = stream.readLong();
      this.roomId = stream.readLong();
      // Read mode
      this.mode = stream.readInt();
      // Read time
      this.time = stream.readLong();
      // Read count
      this.count = stream.readInt();
      // Read width and height
      this.width = stream.readShort();
      this.height = stream.readShort();
      // If height is 0, read the title
      if (this.height == 0) {
        this.title = Utf8Codec.readTerminatedString(stream, 69L);
      }
      // Read content
      this.content = Utf8Codec.readTerminatedString(stream, 69L);
    }
}
