package com.ku6.kutv.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
		byte[] data;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			data = out.toByteArray();
		} catch (IOException e) {
			Log.w(TAG, "fetch [" + url + "] failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = 1;
		while (size > 0 && options.outWidth / (options.inSampleSize * 2) >= size
				&& options.outHeight / (options.inSampleSize * 2) >= size) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
