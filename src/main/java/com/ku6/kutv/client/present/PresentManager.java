/*
 * Keeps the present catalog and its pictures up to date in two stages. refreshPresents starts a
 * PresentXmlTask, which calls loadPresentMap for each download source to reuse or re-download a
 * cached catalog XML and build a present map. The merged result returns through applyXmlResult,
 * which stores presents and availables and calls downloadPresentFiles. That starts a
 * PresentFileTask, which prunes and fills the picture directory and reports through notifyProgress
 * and onFilesFinished. Each stage has a busy flag and a timestamp, and a new run is refused while
 * one is busy, when the network is down, or within 300 ms of the timestamp.
 */
package com.ku6.kutv.client.present;

import android.util.Log;

import com.ku6.kutv.DownloadSource;
import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.util.HttpUtil;
import com.ku6.kutv.util.StorageUtil;
import com.ku6.kutv.util.TextUtil;
import com.ku6.kutv.chat.http.HttpResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;

public class PresentManager
{
    /**
     * Also used as the log tag by PresentXmlTask.
     */
    static String TAG = PresentManager.class.getSimpleName();

    /**
     * Sorted list built by PresentXmlTask and replaced on each applied refresh. It is null when
     * that refresh found no full-list or classifyId 22 present.
     */
    public ArrayList availables;

    /**
     * Integer id to Present map from the last applied refresh, read by getPresent and handed as
     * the same object to the picture task. It stays null until a refresh succeeds.
     */
    public HashMap presents;

    /**
     * Set only by applyXmlResult. It starts at 0, so the first refresh always passes the 300 ms
     * check.
     */
    private long lastXmlTime;

    /**
     * Set by onFilesFinished after every picture task, whether or not anything was fetched.
     */
    private long lastFileTime;

    /**
     * Optional; each callback site checks it for null first.
     */
    public PresentListener listener;

    public static String getPresentDir()
    {
        return StorageUtil.getStorageFilePath("present/");
    }

    /**
     * Flattens every classify of the catalog into one map keyed by presentId. Null classifies and
     * presents are skipped, and a later present with the same id replaces an earlier one. A null
     * or empty catalog gives an empty map, never null.
     */
    private HashMap buildPresentMap(PresentCatalog catalog)
    {
        HashMap map = new HashMap();
        if (catalog != null && catalog.classifies.size() > 0)
        {
            ArrayList classifies = catalog.classifies;
            for (int i = 0; i < classifies.size(); i++)
            {
                PresentClassify classify = (PresentClassify)classifies.get(i);
                if (classify != null && classify.presents.size() > 0)
                {
                    ArrayList classifyPresents = classify.presents;
                    for (int k = 0; k < classifyPresents.size(); k++)
                    {
                        Present present = (Present)classifyPresents.get(k);
                        if (present != null)
                            map.put(Integer.valueOf(present.presentId), present);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Asks the server whether a cached catalog is still current. The update time is appended as a
     * v parameter, so ver?id=3 with time 1234 becomes ver?id=3&v=1234. Only a body equal to true,
     * ignoring case, counts as current. An empty URL gives false, which makes the caller download
     * again.
     */
    private boolean checkRemoteVersion(String versionUrl, long updateTime)
    {
        boolean current = false;
        if (versionUrl.length() <= 0)
            Log.i(TAG, "url\u53D6\u4E0D\u5230");
        else
        {
            Log.i(TAG, versionUrl);
            String url = String.format("%s&v=%d", versionUrl, updateTime);
            current = "true".equalsIgnoreCase(HttpUtil.readStringFromUrl(HallClient.getAppContext(), url, "UTF-8"));
        }
        return current;
    }

    /**
     * When asXml is set the body is read as XML, otherwise as raw bytes. A body in UTF-8 is copied
     * byte for byte, and a body with no declared charset is treated as UTF-8. Returns false on an
     * HTTP failure or any I/O error, and the file at path is not removed. timeout is not used.
     */
    final boolean fetchToFile(String path, String url, boolean asXml, long timeout)
    {
        Log.i(TAG, url);
        HttpResult result = HttpUtil.requestUrl(HallClient.getAppContext(), url, "UTF-8");
        // Nothing is opened or written when the request fails.
        if (result == null || !result.isSuccess())
            return false;
        String charset = result.getCharset();
        if (TextUtil.isEmpty(charset))
            charset = "UTF-8";
        InputStream in;
        if (asXml)
            in = result.getStreamFromXml();
        else
            in = result.getStream();
        try
        {
            FileOutputStream out = new FileOutputStream(path);
            if (charset.equalsIgnoreCase("UTF-8"))
            {
                byte buffer[] = new byte[1024];
                int count;
                while ((count = in.read(buffer)) != -1)
                    out.write(buffer, 0, count);
                out.close();
            }
            else
            {
                // other charsets are re-encoded to UTF-8 on disk
                OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
                // Decodes with the server's charset and re-encodes as UTF-8. Closing the writer
                // flushes it and closes the file stream.
                InputStreamReader reader = new InputStreamReader(in, charset);
                char buffer[] = new char[1024];
                int count;
                while ((count = reader.read(buffer)) != -1)
                    writer.write(buffer, 0, count);
                writer.close();
                reader.close();
            }
            return true;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return false;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            try
            {
                in.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread after a successful catalog task. Picture downloads start before
     * xmlLoading is cleared and lastXmlTime is stamped, so no refresh can start between these
     * steps.
     */
    void applyXmlResult(HashMap result)
    {
        presents = (HashMap)result.get("presents");
        availables = (ArrayList)result.get("availables");
        // If downloadPresentFiles refuses to start (already running, offline or inside its 300 ms
        // window), pictures of the new catalog wait until it is called again.
        downloadPresentFiles();
        xmlLoading = false;
        lastXmlTime = System.currentTimeMillis();
        if (listener != null)
            listener.onXmlLoaded(this, true);
    }

    public static String getPresentXmlDir()
    {
        return StorageUtil.getStorageFilePath("present/xml/");
    }

    /**
     * Deletes any existing file, then fetches url into path as XML with a ranid parameter from 0
     * to 32766 appended, so each request URL differs. For example, list.xml becomes
     * list.xml?ranid=517 and list.xml?a=1 becomes list.xml?a=1&ranid=517. An empty url returns
     * false without touching the file.
     */
    private boolean redownloadFile(String path, String url)
    {
        boolean fetched;
        if (url.length() <= 0)
        {
            fetched = false;
            Log.i(TAG, "url\u53D6\u4E0D\u5230");
        }
        else
        {
            Log.i(TAG, url);
            File file = new File(path);
            if (file.exists())
                try
                {
                    file.delete();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            if (url.contains("?"))
                url = url + "&ranid=" + (int)(32767D * Math.random());
            else
                url = url + "?ranid=" + (int)(32767D * Math.random());
            fetched = fetchToFile(path, url, true, 5000L);
        }
        return fetched;
    }

    /**
     * Each call creates a new task, since an AsyncTask can be executed only once.
     */
    private void startFileTask(HashMap presents)
    {
        (new PresentFileTask(this, presents)).execute(new Void[0]);
    }

    private void startXmlTask()
    {
        (new PresentXmlTask(this)).execute(new Void[0]);
    }

    /**
     * Returns null for an unknown id, and while no catalog has been applied.
     */
    public Present getPresent(int presentId)
    {
        return presents == null ? null : (Present)presents.get(Integer.valueOf(presentId));
    }

    /**
     * Runs on the catalog task's worker thread. Returns null when the source has no URL; otherwise
     * the result comes from buildPresentMap and is never null.
     */
    HashMap loadPresentMap(DownloadSource source, String path)
    {
        String url = source.getUrl();
        HashMap map;
        if (url.length() == 0)
        {
            Log.i(TAG, "no download url");
            map = null;
        } else
        {
            Log.i(TAG, url);
            boolean needDownload = true;
            PresentCatalog catalog;
            if ((new File(path)).exists())
            {
                catalog = new PresentCatalog(path);
                // a cached catalog confirmed by the server is not downloaded again
                if (checkRemoteVersion(source.getVersionUrl(), catalog.updateTime))
                    needDownload = false;
            } else
            {
                catalog = null;
            }
            // The cached catalog was parsed before redownloadFile deleted the file, so a failed
            // download keeps it. With no cache, catalog stays null and yields an empty map.
            if (needDownload && redownloadFile(path, url))
                catalog = new PresentCatalog(path);
            map = buildPresentMap(catalog);
        }
        return map;
    }

    /**
     * xmlLoading guards this catalog refresh. It is set here and cleared when the catalog task
     * ends, in applyXmlResult after a success. Returns true when the task was started.
     */
    public boolean refreshPresents()
    {
        boolean started;
        HallClient.getInstance();
        if (xmlLoading)
        {
            Log.i(TAG, "\u6B63\u5728\u4E0B\u8F7D\u4E2D");
            started = false;
        } else
        if (!HallClient.isNetworkAvailable())
        {
            Log.i(TAG, "\u7F51\u7EDC\u4E0D\u53EF\u7528");
            started = false;
        } else
        if (System.currentTimeMillis() - lastXmlTime < 300L)
        {
            Log.i(TAG, "\u5DF2\u6210\u529F\u4E0B\u8F7D\uFF0C\u77ED\u65F6\u95F4\u5185\u5FFD\u7565\u91CD\u65B0\u4E0B\u8F7D\u8BF7\u6C42");
            started = false;
        } else
        {
            // Set before the task starts, so a second call made before the task ends is refused.
            xmlLoading = true;
            String dir = getPresentXmlDir();
            started = false;
            try
            {
                File file = new File(dir);
                if (!file.exists() || !file.isDirectory())
                    file.mkdir();
                startXmlTask();
                if (listener != null)
                    listener.onRefreshStarted(this);
                started = true;
            }
            catch (Exception e)
            {
            }
        }
        return started;
    }

    /**
     * Called through PresentFileTask's progress step with the id and outcome of one picture
     * attempt.
     */
    void notifyProgress(int presentId, boolean fetched)
    {
        if (listener != null)
            listener.onFileProgress(this, presentId, fetched);
    }

    /**
     * Clears filesLoading, which guards picture downloads, and starts the 300 ms window that
     * downloadPresentFiles checks.
     */
    void onFilesFinished(boolean anyFetched)
    {
        filesLoading = false;
        lastFileTime = System.currentTimeMillis();
        if (listener != null)
            listener.onDownloadFinished(this, anyFetched);
    }

    /**
     * Gated like refreshPresents, but with filesLoading and lastFileTime. Returns true when a
     * picture task was started.
     */
    public boolean downloadPresentFiles()
    {
        boolean started;
        HallClient.getInstance();
        if (filesLoading)
        {
            Log.i(TAG, "\u6B63\u5728\u4E0B\u8F7D\u4E2D");
            started = false;
        } else
        if (!HallClient.isNetworkAvailable())
        {
            Log.i(TAG, "\u7F51\u7EDC\u4E0D\u53EF\u7528");
            started = false;
        } else
        if (System.currentTimeMillis() - lastFileTime < 300L)
        {
            Log.i(TAG, "\u5DF2\u6210\u529F\u4E0B\u8F7D\uFF0C\u77ED\u65F6\u95F4\u5185\u5FFD\u7565\u91CD\u65B0\u4E0B\u8F7D\u8BF7\u6C42");
            started = false;
        } else
        {
            filesLoading = true;
            String dir = getPresentDir();
            File file = new File(dir);
            if (!file.exists() || !file.isDirectory())
                try
                {
                    file.mkdir();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            startFileTask(presents);
            if (listener != null)
                listener.onDownloadStarted(this);
            started = true;
        }
        return started;
    }

    /**
     * By use, xmlLoading guards the catalog refresh and filesLoading guards the picture download.
     */
    public boolean xmlLoading;
    public boolean filesLoading;
}
