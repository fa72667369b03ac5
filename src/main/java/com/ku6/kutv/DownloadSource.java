/*
 * The parser sets these package-private fields directly, and the getters turn a field that was
 * never set (null) into "", so callers need no null checks.
 */
package com.ku6.kutv;

/**
 * One present catalog source, an item element of service/presentUrls in serverconf, filled in by
 * ServerConfig while it parses.
 */
public final class DownloadSource {

    String name;
    String presentXml;
    String checkPresentXmlVersion;
    /**
     * True when every present of this source is offered, false when only those of classify 22 are.
     */
    boolean available;

    /**
     * Built by the ServerConfig that parses it.
     */
    DownloadSource(ServerConfig config) {
    }

    /**
     * The catalog URL, "" when the item has none.
     */
    public String getUrl() {
        return presentXml == null ? "" : presentXml;
    }

    /**
     * Follows the same null rule as getUrl, for the version-check URL.
     */
    public String getVersionUrl() {
        return checkPresentXmlVersion == null ? "" : checkPresentXmlVersion;
    }

    public String getId() {
        return name == null ? "" : name;
    }

    /**
     * Returns available unchanged, which is false also when the parser never set it, since a
     * boolean field starts false.
     */
    public boolean isFullList() {
        return available;
    }

}
