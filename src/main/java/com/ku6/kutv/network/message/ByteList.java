package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class ByteList extends ArrayList {

    public ByteList() {
    }

    /**
     * Replaces the contents with boxed bytes. The count is one signed byte, so a negative count
     * reads nothing.
     */
    public void readFrom(LittleEndianInputStream in) throws IOException {
        this.clear();
        // Read count byte; limit count to maximum of 800 bytes
        int count = in.readByte();
        if(count > 800) {
            count = 800;
        }
        // Loop to read each byte and add to list
        for(int i = 0; i < count; ++i) {
            this.add(new Byte(in.readByte()));
        }
    }
}
