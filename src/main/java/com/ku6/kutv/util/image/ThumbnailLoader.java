/*
 * Loads images asynchronously. load checks the ImageCache; on a miss it tags the view with the
 * URL, shows the loading drawable and starts a LoadTask on the shared thread pool. The task waits
 * while work is paused, calls the subclass's processBitmap, caches a non-null result and posts it
 * back. The view's tag is the shared state that tells a finished task whether its view still wants
 * that URL. setImageCache and setLoadingImage must come before load to take effect.
 */
package com.ku6.kutv.util.image;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Loads images by URL into ImageViews off the main thread, through a memory cache. While a view
 * waits it shows the loading image; a view reused for another URL ignores the earlier result.
 * setPauseWork(true) holds the loads back until it is set to false again.
 */
public abstract class ThumbnailLoader {
	private ImageCache imageCache;
	private int loadingImage;
	private boolean pauseWork = false;
	private final Object pauseLock = new Object();

	/** Fetches and decodes the image, on a background thread. Null if it can't be had. */
	protected abstract Bitmap processBitmap(String url);

	public void setLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void setImageCache(ImageCache imageCache) {
		this.imageCache = imageCache;
	}

	public void setPauseWork(boolean pause) {
		synchronized (pauseLock) {
			pauseWork = pause;
			if (!pause) {
				pauseLock.notifyAll();
			}
		}
	}

	public void load(String url, ImageView imageView) {
		// With no cache set, every load is a miss.
		Bitmap bitmap = imageCache != null ? imageCache.get(url) : null;
		if (bitmap != null) {
			imageView.setTag(url);
			imageView.setImageBitmap(bitmap);
		} else if (!url.equals(imageView.getTag())) {
			imageView.setTag(url);
			imageView.setImageResource(loadingImage);
			new LoadTask(url, imageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	private class LoadTask extends AsyncTask<Void, Void, Bitmap> {
		private final String url;
		private final ImageView imageView;

		LoadTask(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			// Waiting on pauseLock releases the lock, so setPauseWork(false) can take it and
			// notifyAll wakes every waiting task. An interrupt while waiting abandons the load.
			synchronized (pauseLock) {
				while (pauseWork) {
					try {
						pauseLock.wait();
					} catch (InterruptedException e) {
						return null;
					}
				}
			}
			Bitmap bitmap = processBitmap(url);
			if (bitmap != null && imageCache != null) {
				imageCache.put(url, bitmap);
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A view rebound to another URL in the meantime keeps its newer request.
			if (!url.equals(imageView.getTag())) {
				return;
			}
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				// a failed load may be tried again by the next load call
				imageView.setTag(null);
			}
		}
	}
}
