package com.ku6.kutv.client.present;

import android.os.AsyncTask;
import android.util.Log;

import com.ku6.kutv.DownloadSource;
import com.ku6.kutv.ServerConfig;
import com.ku6.kutv.util.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Loads the catalog of every configured source on a worker thread and hands the result to the
 * manager on the main thread.
 */
class PresentXmlTask extends AsyncTask
{

	PresentXmlTask(PresentManager presentmanager)
	{
		super();
		presents = null;
		availables = null;
		notifier = presentmanager;
	}

	protected Boolean fetchPresentXml(Void avoid[])
	{
		Boolean boolean1;
		Thread.currentThread().setName("KutvPresentManager - asynStartDownloadPresentXml");
		boolean1 = Boolean.valueOf(true);

		try
		{
			HashMap fullMap = null;

			Iterator sourceIterator = ServerConfig.getInstance().getItems().iterator();

			do
			{
				if (!sourceIterator.hasNext())
					break;

				DownloadSource sources = (DownloadSource)sourceIterator.next();
				try {
					String url = sources.getUrl();
					if (url.length() == 0)
					{
						Log.i(PresentManager.TAG, (new StringBuilder(String.valueOf(sources.toString()))).append(" void url").toString());
					} else
					{
						String id = sources.getId();
						if (id.length() == 0)
							id = TextUtil.md5OfString(url);

						// A source without an id is named after the MD5 of its URL, so each source
						// keeps its own cache file.
						String fileLocation = String.format("present_%s.xml", id);
						String dir = PresentManager.getPresentXmlDir();

						fileLocation = (new StringBuilder(String.valueOf(dir))).append(File.separator).append(fileLocation).toString();
						HashMap fileMap = notifier.loadPresentMap(sources, fileLocation);
						ArrayList noticeKeys = new ArrayList();
						// addAll returns false for an empty key set, so a source that yields no
						// presents is skipped.
						if (fileMap != null && noticeKeys.addAll(fileMap.keySet()) && noticeKeys.size() > 0)
						{
							// Merged over the sources, so a later source overwrites an earlier
							// entry with the same id.
							if (presents == null) presents = new HashMap();
							presents.putAll(fileMap);
							if (sources.isFullList())
							{
								if(fullMap == null ) fullMap = new HashMap();
								fullMap.putAll(fileMap);
							}  else
							{
								// A source that is not a full list adds only the presents of
								// classify 22. A later source overwrites an earlier entry with the
								// same id.
								Iterator keyIterator = noticeKeys.iterator();
								while (keyIterator.hasNext())
								{
									Integer key = (Integer)keyIterator.next();
									Present present = (Present)fileMap.get(key);
									if (null != present  && present.classifyId == 22)
									{
										if(fullMap == null ) fullMap = new HashMap();
										fullMap.put(key, present);
									}
								}
							}
						}
					}

				}
				catch (Exception exception1) {
					// One failing source ends the whole task with false, so nothing is applied.
					exception1.printStackTrace();
					return Boolean.valueOf(false);
				}
			} while (true);

			if (fullMap != null && fullMap.size() > 0) {
				availables = new ArrayList();
				availables.addAll(fullMap.values());
				// Present must be Comparable for this sort.
				Collections.sort(availables);
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return Boolean.valueOf(false);
		}
		return boolean1;
	}

	/**
	 * On false nothing is applied and no listener is called; only the refresh guard is cleared.
	 */
	protected void onXmlFetched(Boolean boolean1)
	{
		if (boolean1.booleanValue())
		{
			HashMap hashmap = new HashMap();
			HashMap hashmap1 = presents == null ? null:presents;
			hashmap.put("presents", hashmap1);
			ArrayList arraylist = availables == null ? null:availables;
			hashmap.put("availables", arraylist);
			notifier.applyXmlResult(hashmap);
		} else
			notifier.filesLoading = false;
	}

	@Override
	protected Object doInBackground(Object aobj[])
	{
		return fetchPresentXml((Void[])aobj);
	}

	@Override
	protected void onPostExecute(Object obj)
	{
		onXmlFetched((Boolean)obj);
	}

	final PresentManager notifier;
	HashMap presents;
	ArrayList availables;
}
