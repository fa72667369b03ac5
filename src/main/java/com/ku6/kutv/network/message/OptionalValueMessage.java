/*
 * Decodes packet 4371: userId and roomId as longs, then type and flag bytes, and only when flag is
 * 0 a value whose width type selects.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class OptionalValueMessage extends Packet {

    public long userId, roomId, longValue; // User ID, room ID, and long value
    public int intValue; // Integer value
    public byte type, flag; // Type and flag

    public OptionalValueMessage() {
        super(4371); // Packet ID 4371
    }

    public OptionalValueMessage(LittleEndianInputStream stream) throws IOException {
        this();
        this.deserialize(stream);
    }

    public OptionalValueMessage(byte[] data) throws IOException {
        this(new LittleEndianInputStream(new ByteArrayInputStream(data)));
    }

    @Override
    public void deserialize(LittleEndianInputStream stream) throws IOException {
        // Read userId, roomId, type, and flag
        this.userId = stream.readLong();
        this.roomId = stream.readLong();
        this.type = stream.readByte();
        this.flag = stream.readByte();
        // A nonzero flag ends the read here, leaving longValue and intValue unchanged, which is 0
        // on a new object.
        if (this.flag == 0) {
            // For example type 2 with flag 0 reads an int and leaves longValue at 0.
            switch (this.type) {
                case 1: // Long value
                    this.longValue = stream.readLong();
                    break;
                case 2: // Int value
                    this.intValue = stream.readInt();
                    break;
                default: // Invalid type
                    // With assertions disabled, other types read nothing more and fall out of the
                    // switch.
                    assert false;
            }
        }
    }
}
