package com.ku6.kutv.client.present;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Deletes picture files that no present refers to, then downloads each picture not yet cached.
 */
class PresentFileTask extends AsyncTask
{

	PresentFileTask(PresentManager presentmanager, HashMap hashmap)
	{
		super();
		notifier = presentmanager;
		presents = hashmap;
	}

	protected Boolean downloadFiles(Void avoid[])
	{
		Thread.currentThread().setName("KutvPresentManager - asynStartDownloadPresentFile");
		try
		{
			boolean flag;
			String s = PresentManager.getPresentDir();
			File file = new File(s);
			// list() returns null if the directory is missing. The exception that follows ends the
			// task with false.
			String as[] = file.list();
			ArrayList arraylist = new ArrayList();
			int i = as.length;
			int j = 0;
			for (int k = i; j < k; j++)
				arraylist.add(as[j]);

			// files still referenced by a present are kept, the rest is deleted
			Collection collection = presents.values();
			// Names are compared directly, so getCacheKey must be the bare file name inside the
			// present directory.
			Iterator iterator = collection.iterator();
			do
			{
				if (!iterator.hasNext())
					break;
				String s3 = ((Present)iterator.next()).getCacheKey();
				if (arraylist.contains(s3))
					arraylist.remove(s3);
			} while (true);

			Iterator iterator2 = arraylist.iterator();
			do
			{
				if (!iterator2.hasNext())
					break;
				String s2 = (String)iterator2.next();
				s2 = (new StringBuilder(String.valueOf(s))).append(File.separator).append(s2).toString();
				file = new File(s2);
				if (file.exists() && !file.isDirectory())
					file.delete();
			} while (true);
			Iterator iterator1 = presents.values().iterator();
			Present present;
			// Becomes true if at least one download succeeds. It stays false when every picture
			// was already cached or every download failed.
			flag = false;
			do
			{
				if (!iterator1.hasNext())
					break;
				present = (Present)iterator1.next();
				if (!present.isCached())
				{
					String s1 = present.getCachePath();
					String s4 = present.picUrl;
					// Pictures are saved as raw bytes, not read as XML.
					boolean flag1 = notifier.fetchToFile(s1, s4, false, 10L);
					if (flag1)
						flag = true;
					progress = present.presentId;
					lastResult = flag1;
					publishProgress(new Void[0]);
				}
			} while (true);
			return Boolean.valueOf(flag);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return Boolean.valueOf(false);
	}

	protected void onFileTaskDone(Boolean boolean1)
	{
		notifier.onFilesFinished(boolean1.booleanValue());
	}

	protected void reportProgress(Void avoid[])
	{
		notifier.notifyProgress(progress, lastResult);
	}

	@Override
	protected Object doInBackground(Object aobj[])
	{
		return downloadFiles((Void[])aobj);
	}

	@Override
	protected void onPostExecute(Object obj)
	{
		onFileTaskDone((Boolean)obj);
	}

	@Override
	protected void onProgressUpdate(Object aobj[])
	{
		reportProgress((Void[])aobj);
	}

	final PresentManager notifier;
	private final HashMap presents;
	int progress;
	boolean lastResult;
}
