package com.ku6.kutv.network.message;

import com.ku6.kutv.network.datastream.LittleEndianInputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class ItemList extends ArrayList {

    public ItemList() {
    }

    /**
     * Replaces the contents with ExtendedUserBase entries. A negative count reads none, and counts
     * above 2 read only two.
     */
    public void readFrom(LittleEndianInputStream in) throws IOException {
        this.clear();
        // Read count byte; limit to maximum of 2 entries
        byte count = in.readByte();
        if(count > 2) {
            count = 2;
        }
        // Loop to read each ExtendedUserBase object
        for(int i = 0; i < count; ++i) {
            this.add(new ExtendedUserBase(in));
        }
    }
}
