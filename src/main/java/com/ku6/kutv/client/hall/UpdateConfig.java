/*
 * Reads a version string and a download URL from the first config element of an XML pull stream.
 * Parsing starts at the parser's current position, whether that is on the config start tag or
 * before it, and stops just past that element's end tag. Every other tag is ignored.
 */
package com.ku6.kutv.client.hall;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class UpdateConfig {

    /**
     * Both values stay null when their tag is missing or no config element is found.
     */
    private String version = null;
    private String downloadUrl = null;

    protected UpdateConfig(XmlPullParser parser) {
        parseConfig(parser);
    }

    private void parseConfig(XmlPullParser parser) {
        final String TAG = "config";
        final String VERSION = "version";
        final String DOWNLOAD = "download";

        // parsing is true only inside config; parsed turns true at its end tag and ends the loop.
        boolean parsing = false;
        boolean parsed = false;

        try {
            // When started on config itself, this steps past its start tag so the loop does not
            // see it again.
            if (parser.getEventType() == XmlPullParser.START_TAG &&
                    TAG.equals(parser.getName())) {
                parsing = true;
                parser.next();
            }

            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String text = parser.getName();

                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        if (parsing) {
                            // Example: a config holding version 2.1 and download u sets exactly
                            // those two values. A second config later in the stream is never read.
                            if (VERSION.equals(text)) {
                                this.version = parser.nextText();
                            } else if (DOWNLOAD.equals(text)) {
                                this.downloadUrl = parser.nextText();
                            }
                        } else {
                            // Until config is found, only its start tag matters; version and
                            // download tags outside it are skipped.
                            if (TAG.equals(text)) {
                                parsing = true;
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if (parsing && TAG.equals(text)) {
                            parsing = false;
                            parsed = true;
                        }
                        break;

                    default:
                        break;
                }

                // next runs before the parsed check, so the parser ends one event past the config
                // end tag, unlike in RoomGroup and RoomInfo.
                parser.next();

                if (parsed) {
                    break;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getVersion() {
        return this.version;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

}
