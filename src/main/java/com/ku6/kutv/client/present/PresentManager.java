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

/**
 * Holds the present catalog and its cached picture files. A refresh runs in two stages:
 * PresentXmlTask loads the catalogs, then applyXmlResult starts PresentFileTask for the pictures.
 */
public class PresentManager
{
    static String TAG = PresentManager.class.getSimpleName();

    public ArrayList availables;

    public HashMap presents;

    private long lastFileTime;

    private long lastXmlTime;

    public PresentListener listener;

    public static String getPresentDir()
    {
        return StorageUtil.getStorageFilePath("present/");
    }

    /**
     * Flattens every classify into one map keyed by presentId, so a later present with the same id
     * replaces the earlier one. A null or empty catalog gives an empty map, never null.
     */
    private HashMap buildPresentMap(PresentCatalog presentcatalog)
    {
        HashMap hashmap = new HashMap();
        if (presentcatalog != null && presentcatalog.classifies.size() > 0)
        {
            ArrayList arraylist = presentcatalog.classifies;
            int i = 0;
            int j = arraylist.size();
            do
            {
                if (i >= j)
                    break;
                PresentClassify presentclassify = (PresentClassify)arraylist.get(i);
                if (presentclassify != null && presentclassify.presents.size() > 0)
                {
                    ArrayList arraylist1 = presentclassify.presents;
                    int k = 0;
                    int l = arraylist1.size();
                    while (k < l) 
                    {
                        Present present = (Present)arraylist1.get(k);
                        if (present != null)
                            hashmap.put(Integer.valueOf(present.presentId), present);
                        k++;
                    }
                }
                i++;
            } while (true);
        }
        return hashmap;
    }

    /**
     * Returns true only when the server answers "true" for this version, which lets the cached
     * catalog be kept. An empty URL or any other answer returns false, and the caller downloads
     * again. The URL must already have a query string because "&v=" is appended: "...?id=3" with
     * time 1200 becomes "...?id=3&v=1200".
     */
    private boolean checkRemoteVersion(String s, long l)
    {
        boolean flag = false;
        if (s.length() <= 0)
            Log.i(TAG, "url\u53D6\u4E0D\u5230");
        else
        {
            Log.i(TAG, s);
            String s1 = String.format("%s&v=%d", new Object[] {
                s, Long.valueOf(l)
            });
            flag = "true".equalsIgnoreCase(HttpUtil.readStringFromUrl(HallClient.getAppContext(), s1, "UTF-8"));
        }
        return flag;
    }

    /**
     * When flag is set the body is read as XML, otherwise as raw bytes. A body in UTF-8 is copied
     * byte for byte, and a body with no declared charset is treated as UTF-8. Returns false on an
     * HTTP failure or any I/O error, and the file at s is not removed.
     */
    final boolean fetchToFile(String s, String s1, boolean flag, long l)
    {
        Log.i(TAG, s1);
        HttpResult httpresult = HttpUtil.requestUrl(HallClient.getAppContext(), s1, "UTF-8");
        if (httpresult == null || !httpresult.isSuccess())
            return false;
        String s2 = httpresult.getCharset();
        if (TextUtil.isEmpty(s2))
            s2 = "UTF-8";
        InputStream inputstream;
        if (flag)
            inputstream = httpresult.getStreamFromXml();
        else
            inputstream = httpresult.getStream();
        try
        {
            FileOutputStream fileoutputstream = new FileOutputStream(s);
            if (s2.equalsIgnoreCase("UTF-8"))
            {
                byte abyte0[] = new byte[1024];
                int i;
                while ((i = inputstream.read(abyte0)) != -1)
                    fileoutputstream.write(abyte0, 0, i);
                fileoutputstream.close();
            }
            else
            {
                // other charsets are re-encoded to UTF-8 on disk
                OutputStreamWriter outputstreamwriter = new OutputStreamWriter(fileoutputstream, "UTF-8");
                InputStreamReader inputstreamreader = new InputStreamReader(inputstream, s2);
                char ac[] = new char[1024];
                int j;
                while ((j = inputstreamreader.read(ac)) != -1)
                    outputstreamwriter.write(ac, 0, j);
                outputstreamwriter.close();
                inputstreamreader.close();
            }
            return true;
        }
        catch (FileNotFoundException filenotfoundexception)
        {
            filenotfoundexception.printStackTrace();
            return false;
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
            return false;
        }
        finally
        {
            // The input stream is closed whether or not the copy succeeded.
            try
            {
                inputstream.close();
            }
            catch (IOException ioexception1)
            {
                ioexception1.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread after a successful catalog task. Picture downloads start before
     * filesLoading is cleared and lastFileTime is stamped, so no refresh can start between these
     * steps.
     */
    void applyXmlResult(HashMap hashmap)
    {
        HashMap hashmap1 = (HashMap)hashmap.get("presents");
        if (hashmap1 == null)
            presents = null;
        else
            presents = hashmap1;
        ArrayList arraylist = (ArrayList)hashmap.get("availables");
        if (arraylist == null)
            availables = null;
        else
            availables = arraylist;
        downloadPresentFiles();
        filesLoading = false;
        lastFileTime = System.currentTimeMillis();
        if (listener != null)
            listener.onXmlLoaded(this, true);
    }

    public static String getPresentXmlDir()
    {
        return StorageUtil.getStorageFilePath("present/xml/");
    }

    /**
     * The existing file is deleted before the fetch. A catalog already parsed from it stays in
     * memory in loadPresentMap, so a failed download falls back to the old content. ranid is a
     * random number from 0 to 32766 that makes each request URL differ: "a.xml" becomes
     * "a.xml?ranid=517".
     */
    private boolean redownloadFile(String s, String s1)
    {
        boolean flag;
        if (s1.length() <= 0)
        {
            flag = false;
            Log.i(TAG, "url\u53D6\u4E0D\u5230");
        }
        else
        {
            Log.i(TAG, s1);
            File file = new File(s);
            if (file.exists())
                try
                {
                    file.delete();
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            if (s1.contains("?"))
                s1 = (new StringBuilder(String.valueOf(s1))).append("&ranid=").append((int)(32767D * Math.random())).toString();
            else
                s1 = (new StringBuilder(String.valueOf(s1))).append("?ranid=").append((int)(32767D * Math.random())).toString();
            flag = fetchToFile(s, s1, true, 5000L);
        }
        return flag;
    }

    private void startFileTask(HashMap hashmap)
    {
        (new PresentFileTask(this, hashmap)).execute(new Void[0]);
    }

    private void startXmlTask()
    {
        (new PresentXmlTask(this)).execute(new Void[0]);
    }

    /**
     * Returns null for an unknown id, and while no catalog has been applied.
     */
    public Present getPresent(int i)
    {
        return presents == null ? null : (Present)presents.get(Integer.valueOf(i));
    }

    /**
     * Returns null only when the source has no URL. Otherwise it returns a map, which is empty if
     * no catalog could be read. A cached file is parsed first and reused when checkRemoteVersion
     * confirms its updateTime.
     */
    HashMap loadPresentMap(DownloadSource downloadsource, String s)
    {
        String s1 = downloadsource.getUrl();
        HashMap hashmap;
        if (s1.length() == 0)
        {
            Log.i(TAG, "no download url");
            hashmap = null;
        } else
        {
            Log.i(TAG, s1);
            boolean needDownload = true;
            PresentCatalog presentcatalog;
            if ((new File(s)).exists())
            {
                presentcatalog = new PresentCatalog(s);
                // a cached catalog confirmed by the server is not downloaded again
                if (checkRemoteVersion(downloadsource.getVersionUrl(), presentcatalog.updateTime))
                    needDownload = false;
            } else
            {
                presentcatalog = null;
            }
            if (needDownload && redownloadFile(s, s1))
                presentcatalog = new PresentCatalog(s);
            hashmap = buildPresentMap(presentcatalog);
        }
        return hashmap;
    }

    /**
     * filesLoading guards this catalog refresh. It is set here and cleared when the catalog task
     * ends, in applyXmlResult after a success. Returns true when the task was started.
     */
    public boolean refreshPresents()
    {
        boolean flag;
        HallClient.getInstance();
        if (filesLoading)
        {
            Log.i(TAG, "\u6B63\u5728\u4E0B\u8F7D\u4E2D");
            flag = false;
        } else
        if (!HallClient.isNetworkAvailable())
        {
            Log.i(TAG, "\u7F51\u7EDC\u4E0D\u53EF\u7528");
            flag = false;
        } else
        if (System.currentTimeMillis() - lastFileTime < 300L)
        {
            Log.i(TAG, "\u5DF2\u6210\u529F\u4E0B\u8F7D\uFF0C\u77ED\u65F6\u95F4\u5185\u5FFD\u7565\u91CD\u65B0\u4E0B\u8F7D\u8BF7\u6C42");
            flag = false;
        } else
        {
            filesLoading = true;
            String s = getPresentXmlDir();
            flag = false;
            try
            {
                File file = new File(s);
                if (!file.exists() || !file.isDirectory())
                    file.mkdir();
                startXmlTask();
                if (listener != null)
                    listener.onRefreshStarted(this);
                flag = true;
            }
            catch (Exception exception)
            {
            }
        }
        return flag;
    }

    void notifyProgress(int i, boolean flag)
    {
        if (listener != null)
            listener.onFileProgress(this, i, flag);
    }

    /**
     * Clears xmlLoading, which guards picture downloads, and starts the 300 ms window that
     * downloadPresentFiles checks.
     */
    void onFilesFinished(boolean flag)
    {
        xmlLoading = false;
        lastXmlTime = System.currentTimeMillis();
        if (listener != null)
            listener.onDownloadFinished(this, flag);
    }

    /**
     * Starts PresentFileTask over the current presents map. Returns false while one is running,
     * when there is no network, or within 300 ms of the previous run's finish.
     */
    public boolean downloadPresentFiles()
    {
        boolean flag;
        HallClient.getInstance();
        if (xmlLoading)
        {
            Log.i(TAG, "\u6B63\u5728\u4E0B\u8F7D\u4E2D");
            flag = false;
        } else
        if (!HallClient.isNetworkAvailable())
        {
            Log.i(TAG, "\u7F51\u7EDC\u4E0D\u53EF\u7528");
            flag = false;
        } else
        if (System.currentTimeMillis() - lastXmlTime < 300L)
        {
            Log.i(TAG, "\u5DF2\u6210\u529F\u4E0B\u8F7D\uFF0C\u77ED\u65F6\u95F4\u5185\u5FFD\u7565\u91CD\u65B0\u4E0B\u8F7D\u8BF7\u6C42");
            flag = false;
        } else
        {
            xmlLoading = true;
            String s = getPresentDir();
            File file = new File(s);
            if (!file.exists() || !file.isDirectory())
                try
                {
                    file.mkdir();
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            startFileTask(presents);
            if (listener != null)
                listener.onDownloadStarted(this);
            flag = true;
        }
        return flag;
    }

    /**
     * By use, filesLoading guards the catalog refresh and xmlLoading guards the picture download.
     */
    public boolean filesLoading;
    public boolean xmlLoading;
}
