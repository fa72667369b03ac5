/*
 * Holds an ImageCache's name and its byte budget, which defaults to 4 MiB and which callers may
 * change.
 */
package com.ku6.kutv.util.image;

/**
 * Settings for an ImageCache: its name and its size in bytes.
 */
public class CacheParams {
	public final String uniqueName;
	public int cacheSize = 4 * 1024 * 1024;

	public CacheParams(String uniqueName) {
		this.uniqueName = uniqueName;
	}
}
