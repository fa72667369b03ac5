/*
 * Downloads an image through HttpFetcher and decodes it twice. The first pass reads only the
 * bounds, and the second decodes with a power-of-two sample size chosen so that neither side drops
 * below size. A failed fetch is logged and returns null, which ThumbnailLoader treats as a failed
 * load.
 */
package com.ku6.kutv.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ku6.kutv.update.HttpFetcher;

/**
 * A ThumbnailLoader that downloads the image and decodes it scaled down to about size pixels.
 */
public class ImageFetcher extends ThumbnailLoader {
	private static final String TAG = "ImageFetcher";
	private final int size;

	public ImageFetcher(Context context, int size) {
		this.size = size;
	}

	@Override
	protected Bitmap processBitmap(String url) {
		HttpFetcher fetcher = new HttpFetcher();
		byte[] data = fetcher.connect(url) ? fetcher.getResponseBytes() : null;
		if (data == null) {
			Log.w(TAG, "fetch [" + url + "] failed");
			return null;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = 1;
		// Doubling stops before a side would fall under size: a 1000×800 image with size 200 gets
		// 4, because at 8 the sides would be 125 and 100. A size of 0 or less keeps full
		// resolution.
		while (size > 0 && options.outWidth / (options.inSampleSize * 2) >= size
				&& options.outHeight / (options.inSampleSize * 2) >= size) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
