/*
 * Builds a titled group of room ids from one class element of an XML pull stream. The constructor
 * parses at once from the parser's current position. It reads the title text and the
 * comma-separated room ids, and stops on the class end tag.
 */
package com.ku6.kutv.client.hall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class RoomGroup {
    /**
     * Starts empty; a later title tag replaces an earlier one.
     */
    public String title = "";
    /**
     * Holds distinct Long ids in the order they were first seen.
     */
    public List roomIds = new ArrayList();
    /**
     * This parser never fills it.
     */
    public HashMap extras = new HashMap();

    protected RoomGroup(final XmlPullParser parser) {
        this.parseRoomGroup(parser);
    }

    private void parseRoomGroup(final XmlPullParser parser) {
        final String CLASS = "class";
        final String TITLE = "title";
        final String ROOMID = "roomid";

        try {
            // The entry test is true on any start tag, whatever its name, or on any event named
            // class. Otherwise nothing is read and the fields keep their defaults.
            if (parser.getEventType() == XmlPullParser.START_TAG || CLASS.equals(parser.getName())) {
                parser.next();
                boolean parsing = true;

                // Stops at the closing class tag and leaves the parser on it, so the caller's next()
                // reaches the following sibling.
                while (parser.getEventType() != XmlPullParser.END_DOCUMENT && parsing) {
                    final String text = parser.getName();

                    switch (parser.getEventType()) {
                        case XmlPullParser.START_TAG: {
                            if (TITLE.equals(text)) {
                                // nextText reads the element's text and leaves the parser on its
                                // end tag.
                                this.title = parser.nextText();
                            } else if (ROOMID.equals(text)) {
                                final String roomIds = parser.nextText();
                                if (roomIds != null) {
                                    // Example: 12,12,x,7 yields [12, 7], because the repeat is
                                    // skipped and x fails to parse. Long.valueOf does not trim, so
                                    // 12, 7 loses the second id to the leading space.
                                    final String[] ids = roomIds.split(",");
                                    for (int i = 0; i < ids.length; ++i) {
                                        try {
                                            final Long roomId = Long.valueOf(ids[i]);
                                            if (!this.roomIds.contains(roomId)) {
                                                this.roomIds.add(roomId);
                                            }
                                        } catch (NumberFormatException e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        case XmlPullParser.END_TAG: {
                            if (CLASS.equals(parser.getName())) {
                                parsing = false;
                            }
                            break;
                        }
                    }
                    if (parsing) parser.next();
                }
            }
        } catch (XmlPullParserException e) {
            // A parse error stops reading, and the fields keep whatever was read so far.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
