/*
 * Builds one room entry from a room element of an XML pull stream: id, title, description, live
 * flag, and two image URLs nested under image. Parsing runs in the constructor from the parser's
 * current position and stops on the room end tag. The user counts are not part of the XML:
 * requestUserCount asks the work layer for them, and setUserCount stores the counts it is given.
 */
package com.ku6.kutv.client.hall;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.ku6.kutv.client.HallClient;

public final class RoomInfo {
    /**
     * Starts true and stays true unless a live tag holds a number other than 1.
     */
    public boolean live;
    public int onlineCount;
    /**
     * Stays 0 when the roomid tag is missing, and is set to 0 when its text is not a number.
     */
    public long roomId;
    public int userCount;
    public String description;
    /**
     * defaultImage and retinaImage are read only from default and retina tags inside image;
     * otherwise they stay null.
     */
    public String defaultImage;
    public String retinaImage;
    public String title;

    protected RoomInfo(final XmlPullParser parser) {
        this.live = true;
        this.parseRoomInfo(parser);
    }

    private void parseRoomInfo(final XmlPullParser parser) {
        final String ROOM = "room";
        final String ROOMID = "roomid";
        final String TITLE = "title";
        final String DESC = "description";
        final String IMAGE = "image";
        final String DEFAULT = "default";
        final String RETINA = "retina";
        final String LIVE = "live";

        try {
            // Same entry test as RoomGroup: any start tag, or any event named room.
            if (parser.getEventType() == XmlPullParser.START_TAG ||
                    ROOM.equals(parser.getName())) {
                parser.next();
                boolean parsingImg = false;
                boolean parsing = true;

                while (parser.getEventType() != XmlPullParser.END_DOCUMENT && parsing) {
                    final String text = parser.getName();

                    switch (parser.getEventType()) {
                        case XmlPullParser.START_TAG: {
                            // Inside image only default and retina are read; any other tag there,
                            // even title or roomid, is ignored.
                            if (parsingImg) {
                                if (DEFAULT.equals(text)) {
                                    this.defaultImage = parser.nextText();
                                } else if (RETINA.equals(text)) {
                                    this.retinaImage = parser.nextText();
                                }
                            } else if (IMAGE.equals(text)) {
                                parsingImg = true;
                            } else if (ROOMID.equals(text)) {
                                try {
                                    // Long.parseLong does not trim, so whitespace around the id
                                    // also gives 0.
                                    this.roomId = Long.parseLong(parser.nextText());
                                } catch (NumberFormatException e2) {
                                    this.roomId = 0;
                                    e2.printStackTrace();
                                }
                            } else if (TITLE.equals(text)) {
                                this.title = parser.nextText();
                            } else if (DESC.equals(text)) {
                                this.description = parser.nextText();
                            } else if (LIVE.equals(text)) {
                                try {
                                    // Example: 1 gives true, while 0 or 2 gives false. Empty text
                                    // or yes fails to parse and falls back to true in the catch.
                                    this.live = (Integer.parseInt(parser.nextText()) == 1);
                                } catch (NumberFormatException e2) {
                                    this.live = true;
                                    e2.printStackTrace();
                                }
                            }
                            break;
                        }
                        case XmlPullParser.END_TAG: {
                            // While inside image, only the image end tag changes anything; a room
                            // end tag there does not stop parsing.
                            if (parsingImg) {
                                if (IMAGE.equals(text)) {
                                    parsingImg = false;
                                }
                            } else if (ROOM.equals(text)) {
                                parsing = false;
                            }
                            break;
                        }
                    }
                    // As in RoomGroup, the parser stays on the closing room tag.
                    if (parsing) parser.next();
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void requestUserCount() {
        // Sends a count request for this room id; nothing here waits for a reply.
        HallClient.getChatWorkLayer().SendGetRoomUserCountReq(this.roomId);
    }

    /**
     * Stores both counts exactly as given.
     */
    protected void setUserCount(final int userCount, final int onlineCount) {
        this.userCount = userCount;
        this.onlineCount = onlineCount;
    }
}
