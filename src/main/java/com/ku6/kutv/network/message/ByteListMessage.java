package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ByteListMessage extends Packet {

    public long userId, roomId; // User ID and room ID
    public ByteList items = new ByteList(); // Byte list items

    public ByteListMessage() {
        super(4376); // Packet ID 4376
    }

    public ByteListMessage(LittleEndianInputStream stream) throws IOException {
        this();
        this.deserialize(stream);
    }

    public ByteListMessage(byte[] data) throws IOException {
        this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    /**
     * Packet 4376 is like ByteListRequest without the trailing type byte, so the payload ends with
     * the list. For example, 3 items give 8+8+1+3 = 20 bytes.
     */
    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
        // Read userId and roomId
        this.userId = stream.readLong();
        this.roomId = stream.readLong();
        // Read byte list items
        this.items.readFrom(stream);
    }
}
