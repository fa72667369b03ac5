package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ByteListRequest extends Packet {

    public long userId, roomId; // User ID and room ID
    public ByteList items = new ByteList(); // Byte list items
    public byte type; // Message type

    public ByteListRequest() {
        super(4176); // Packet ID 4176
    }

    public ByteListRequest(LittleEndianInputStream stream) throws IOException {
        this();
        this.deserialize(stream);
    }

    public ByteListRequest(byte[] data) throws IOException {
        this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    /**
     * The list sits between the ids and the type byte, so the type's offset depends on the count
     * byte. With 3 items the type is at 8+8+1+3 = 20.
     */
    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
        // Read userId and roomId
        this.userId = stream.readLong();
        this.roomId = stream.readLong();
        // Read byte list items
        this.items.readFrom(stream);
        // Read type
        this.type = stream.readByte();
    }
}
