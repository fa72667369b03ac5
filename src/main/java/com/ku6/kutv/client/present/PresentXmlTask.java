/*
 * Builds the present catalog on an AsyncTask worker from every configured download source. Each
 * source with a non-empty URL gets a cached XML file named present_<id>.xml, where id falls back
 * to the MD5 of the URL, and loadPresentMap turns that file into an id-to-present map. All maps
 * are merged into presents. availables collects, sorted, every present of full-list sources plus
 * the presents with classifyId 22 from other sources. onPostExecute hands both to applyXmlResult
 * on success, or only clears the manager's xmlLoading flag on failure.
 */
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

class PresentXmlTask extends AsyncTask
{

	PresentXmlTask(PresentManager manager)
	{
		super();
		presents = null;
		availables = null;
		this.manager = manager;
	}

	/**
	 * An exception while handling any single source ends the run with false at once, so results
	 * from earlier sources are not applied.
	 */
	protected Boolean fetchPresentXml(Void params[])
	{
		Thread.currentThread().setName("KutvPresentManager - asynStartDownloadPresentXml");

		try
		{
			HashMap fullMap = null;

			Iterator sourceIterator = ServerConfig.getInstance().getItems().iterator();

			while (sourceIterator.hasNext())
			{
				DownloadSource source = (DownloadSource)sourceIterator.next();
				try {
					String url = source.getUrl();
					if (url.length() == 0)
					{
						Log.i(PresentManager.TAG, source.toString() + " void url");
					} else
					{
						String id = source.getId();
						if (id.length() == 0)
							id = TextUtil.md5OfString(url);

						String fileLocation = String.format("present_%s.xml", id);
						String dir = PresentManager.getPresentXmlDir();

						fileLocation = dir + File.separator + fileLocation;
						HashMap fileMap = manager.loadPresentMap(source, fileLocation);
						ArrayList noticeKeys = new ArrayList();
						// addAll returns true only for a non-empty key set, so a null or empty map
						// contributes nothing.
						if (fileMap != null && noticeKeys.addAll(fileMap.keySet()) && noticeKeys.size() > 0)
						{
							// Merged over the sources, so a later source overwrites an earlier
							// entry with the same id.
							if (presents == null) presents = new HashMap();
							presents.putAll(fileMap);
							if (source.isFullList())
							{
								if(fullMap == null ) fullMap = new HashMap();
								fullMap.putAll(fileMap);
							}  else
							{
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
				catch (Exception e) {
					e.printStackTrace();
					return Boolean.valueOf(false);
				}
			}

			// With no full-list or classifyId 22 present, availables stays null and is applied as
			// null.
			if (fullMap != null && fullMap.size() > 0) {
				availables = new ArrayList();
				availables.addAll(fullMap.values());
				// Sorting uses Present's natural ordering, so Present must be Comparable.
				Collections.sort(availables);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return Boolean.valueOf(false);
		}
		return Boolean.valueOf(true);
	}

	/**
	 * On false nothing is applied and no listener is called; only the refresh guard is cleared.
	 */
	protected void onXmlFetched(Boolean fetched)
	{
		if (fetched.booleanValue())
		{
			HashMap result = new HashMap();
			result.put("presents", presents);
			result.put("availables", availables);
			manager.applyXmlResult(result);
		} else
			manager.xmlLoading = false;
	}

	@Override
	protected Object doInBackground(Object params[])
	{
		return fetchPresentXml((Void[])params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		onXmlFetched((Boolean)result);
	}

	final PresentManager manager;
	/**
	 * Filled by the worker and read in onXmlFetched on the main thread. presents stays null when
	 * no source yields entries.
	 */
	HashMap presents;
	ArrayList availables;
}
