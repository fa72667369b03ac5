/*
 * Lazily created singleton that reads the serverconf XML resource once, in its constructor, and
 * exposes the parsed values through getters. A pull-parser loop tracks its nesting with boolean
 * flags. host and port come from the login block. hostRoomList, postFeedback and update come from
 * the service block. Each item inside service/presentUrls becomes a DownloadSource added to items.
 * The first getInstance call needs HallClient.getAppContext() to be ready.
 */
package com.ku6.kutv;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.ku6.kutv.client.HallClient;

public final class ServerConfig {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ServerConfig instance = null;

    private String host;
    private int port;
    private String hostRoomList;
    private String postFeedbackUrl;
    private String updateUrl;
    /**
     * Holds DownloadSource entries. getItems returns this same list object, so any change a caller
     * makes shows up here.
     */
    private ArrayList items;

    /**
     * The flags record which block the parser is inside. Each opens on a start tag and closes only
     * on the end tag with the same name.
     */
    private boolean inLoginBlock = false;
    private boolean inServiceBlock = false;
    private boolean inPresentUrlsBlock = false;
    private boolean inItemBlock = false;

    /**
     * Entry being filled between an item start tag and its end tag; null otherwise.
     */
    private DownloadSource currentItem = null;

    /**
     * Synchronized, so concurrent first calls cannot build and parse two instances.
     */
    public static synchronized ServerConfig getInstance() {

        if (instance == null) {
            instance = new ServerConfig();
        }

        return instance;
    }

    private ServerConfig() {
        // All parsing happens here, so the first getInstance call pays the resource read.
        parseXml();
    }

    private void parseXml() {
        final Context context = HallClient.getAppContext();

        // Allocated before parsing, so getItems returns a list, possibly empty, even when parsing
        // stops early.
        items = new ArrayList();

        final XmlResourceParser xml = context.getResources().getXml(XmlResources.serverconf);
        try {
            // Each pass handles the current event and then advances with next(). nextText()
            // already moves the parser onto the element's end tag, so that end tag is never seen
            // by the switch.
            while (xml.getEventType() != XmlPullParser.END_DOCUMENT) {
                // getName() returns null for text events. name is only used in the START_TAG and
                // END_TAG cases.
                String name = xml.getName();
                switch (xml.getEventType()) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        // Checks run from the outermost block inward. Tags inside login other than
                        // host and port are ignored.
                        if (inLoginBlock) {
                            if (name.equals("host")) {
                                this.host = xml.nextText();
                            } else if (name.equals("port")) {
                                // A non-numeric port throws NumberFormatException. It is not among
                                // the caught exceptions, so it leaves the constructor and
                                // getInstance.
                                this.port = Integer.parseInt(xml.nextText());
                            }
                        } else if (inServiceBlock) {
                            if (inPresentUrlsBlock) {
                                if (inItemBlock) {
                                    // Only checked when the JVM runs with assertions enabled.
                                    assert (currentItem != null);
                                    if (name.equals("name")) {
                                        currentItem.name = xml.nextText();
                                    } else if (name.equals("presentXml")) {
                                        currentItem.presentXml = xml.nextText();
                                    } else if (name.equals("checkPresentXmlVersion")) {
                                        currentItem.checkPresentXmlVersion = xml.nextText();
                                    } else if (name.equals("available")) {
                                        // Any text other than "true", in any letter case, gives
                                        // false.
                                        currentItem.available = Boolean.parseBoolean(xml.nextText());
                                    }
                                } else {
                                    // Any start tag whose name ends in "item" opens an entry. The
                                    // entry is added only on an end tag named exactly "item".
                                    if (name.endsWith("item")) {
                                        inItemBlock = true;
                                        currentItem = new DownloadSource(this);
                                    }
                                }
                            } else {
                                // Opens the nested block. The three URL tags beside it are read
                                // only while outside presentUrls.
                                if (name.equals("presentUrls")) {
                                    inPresentUrlsBlock = true;
                                } else if (name.equals("hostRoomList")) {
                                    this.hostRoomList = xml.nextText();
                                } else if (name.equals("postFeedback")) {
                                    this.postFeedbackUrl = xml.nextText();
                                } else if (name.equals("update")) {
                                    this.updateUrl = xml.nextText();
                                }
                            }
                        } else {
                            // At top level only login and service open blocks; the root and any
                            // other tags are skipped.
                            if (name.equals("login")) {
                                inLoginBlock = true;
                            } else if (name.equals("service")) {
                                inServiceBlock = true;
                            }
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        // Only the matching end tag closes a block. End tags of its children fall
                        // through and change nothing.
                        if (inLoginBlock) {
                            if (name.equals("login")) {
                                inLoginBlock = false;
                            }
                        } else if (inServiceBlock) {
                            if (inPresentUrlsBlock) {
                                if (inItemBlock) {
                                    if (name.equals("item")) {
                                        inItemBlock = false;
                                        assert (currentItem != null);
                                        // An entry is kept only when its end tag is reached, so an
                                        // item left open when parsing stops is dropped.
                                        items.add(currentItem);
                                        currentItem = null;
                                    }

                                } else {
                                    if (name.equals("presentUrls")) {
                                        inPresentUrlsBlock = false;
                                    }
                                }
                            } else {
                                if (name.equals("service")) {
                                    inServiceBlock = false;
                                }
                            }

                        }
                        break;
                    }
                }

                xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Releases the parser once the loop ends or a caught exception stops it.
        xml.close();
    }

    public String getHost() {
        return host;
    }

    /**
     * 0 if no port tag was read.
     */
    public int getPort() {
        return port;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getHostRoomList() {
        return hostRoomList;
    }

    public ArrayList getItems() {
        return items;
    }

}
