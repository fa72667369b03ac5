/*
 * Wraps an LruCache keyed by URL whose size is counted in bitmap bytes, so once the total passes
 * cacheSize the least recently used bitmaps are evicted.
 */
package com.ku6.kutv.util.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of decoded images by URL, bounded by CacheParams.cacheSize bytes.
 */
public class ImageCache {
	private final LruCache<String, Bitmap> memoryCache;

	private ImageCache(CacheParams params) {
		memoryCache = new LruCache<String, Bitmap>(params.cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Counting bytes rather than entries makes the limit match CacheParams.cacheSize;
				// a 100×100 ARGB_8888 bitmap counts 40000.
				return bitmap.getByteCount();
			}
		};
	}

	public static ImageCache create(CacheParams params) {
		return new ImageCache(params);
	}

	public Bitmap get(String url) {
		return memoryCache.get(url);
	}

	public void put(String url, Bitmap bitmap) {
		memoryCache.put(url, bitmap);
	}
}
