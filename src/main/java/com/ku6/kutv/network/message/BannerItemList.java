/*
 * A raw list of ShortUserBase entries decoded from a packet; readFrom clears it first, so reusing
 * an instance never mixes old and new entries.
 */
package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class BannerItemList extends ArrayList {

    public BannerItemList() {
    }

    /**
     * Replaces the contents. A negative count byte reads no ShortUserBase, and counts above 2 read
     * two and leave the rest unread.
     */
    public void readFrom(LittleEndianInputStream in) throws IOException {
        this.clear();
        // Read count byte; limit to maximum of 2 items
        byte count = in.readByte();
        if(count > 2) {
            count = 2;
        }
        // Loop to read each ShortUserBase object
        for(int i = 0; i < count; ++i) {
            // Each ShortUserBase constructor consumes its own bytes from the stream, so the
            // entries are read back to back.
            this.add(new ShortUserBase(in));
        }
    }
}
