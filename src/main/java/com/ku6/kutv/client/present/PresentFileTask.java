/*
 * Keeps the present picture directory in step with a present map, on an AsyncTask worker thread.
 * It first deletes each plain file in the directory whose name matches no present's cache key,
 * then downloads the picture of every present that is not cached yet. After each attempt the
 * present id and outcome go into the progress and lastResult fields and publishProgress is called,
 * so PresentManager.notifyProgress runs on the main thread. The final result, true when at least
 * one picture was fetched, reaches onFilesFinished.
 */
package com.ku6.kutv.client.present;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

class PresentFileTask extends AsyncTask
{

	PresentFileTask(PresentManager manager, HashMap presents)
	{
		super();
		this.manager = manager;
		this.presents = presents;
	}

	/**
	 * Any exception ends the run with false, and steps not yet reached are skipped. One example is
	 * list() returning null when the directory is missing.
	 */
	protected Boolean downloadFiles(Void params[])
	{
		Thread.currentThread().setName("KutvPresentManager - asynStartDownloadPresentFile");
		try
		{
			boolean anyFetched;
			String dir = PresentManager.getPresentDir();
			File file = new File(dir);
			String names[] = file.list();
			ArrayList unused = new ArrayList();
			for (int i = 0; i < names.length; i++)
				unused.add(names[i]);

			// files still referenced by a present are kept, the rest is deleted
			Collection collection = presents.values();
			Iterator iterator = collection.iterator();
			while (iterator.hasNext())
			{
				String key = ((Present)iterator.next()).getCacheKey();
				if (unused.contains(key))
					unused.remove(key);
			}

			Iterator unusedIterator = unused.iterator();
			while (unusedIterator.hasNext())
			{
				String path = dir + File.separator + unusedIterator.next();
				file = new File(path);
				if (file.exists() && !file.isDirectory())
					file.delete();
			}
			Iterator presentIterator = presents.values().iterator();
			Present present;
			anyFetched = false;
			while (presentIterator.hasNext())
			{
				present = (Present)presentIterator.next();
				if (!present.isCached())
				{
					String cachePath = present.getCachePath();
					String picUrl = present.picUrl;
					// asXml is false, so the picture body is read as raw bytes.
					boolean fetched = manager.fetchToFile(cachePath, picUrl, false, 10L);
					if (fetched)
						anyFetched = true;
					// These fields are written on the worker thread right before publishProgress
					// and read later on the main thread in reportProgress.
					progress = present.presentId;
					lastResult = fetched;
					publishProgress(new Void[0]);
				}
			}
			return Boolean.valueOf(anyFetched);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return Boolean.valueOf(false);
	}

	protected void onFileTaskDone(Boolean anyFetched)
	{
		manager.onFilesFinished(anyFetched.booleanValue());
	}

	protected void reportProgress(Void values[])
	{
		manager.notifyProgress(progress, lastResult);
	}

	@Override
	protected Object doInBackground(Object params[])
	{
		return downloadFiles((Void[])params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		onFileTaskDone((Boolean)result);
	}

	@Override
	protected void onProgressUpdate(Object values[])
	{
		reportProgress((Void[])values);
	}

	final PresentManager manager;
	private final HashMap presents;
	int progress;
	boolean lastResult;
}
