package com.ku6.kutv.update;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.ku6.kutv.Strings;
import com.ku6.kutv.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader
{
  String fileName;
  private DownloadListener listener;
  
  public ApkDownloader(DownloadListener paramDownloadListener)
  {
    this.listener = paramDownloadListener;
  }
  
  public static void queueDownload(boolean paramBoolean, String paramString1, String paramString2, int paramInt, String paramString3, Activity paramActivity, Handler paramHandler)
  {
    String str = paramString1.substring(1 + paramString1.lastIndexOf("/"));
    if (paramBoolean)
    {
      if (!StorageUtil.isExternalStorageMounted())
      {
        Toast.makeText(paramActivity, paramActivity.getString(Strings.setting_update_SDcard_not_exist), 1).show();
        return;
      }
      UpdateConfig.pendingFileNames.add(str);
      if (UpdateConfig.downloadIndexCache.get("" + paramString2) == null)
      {
        String[] arrayOfString = new String[20];
        arrayOfString[paramInt] = str;
        UpdateConfig.downloadIndexCache.put("" + paramString2, arrayOfString);
      }
      else
      {
        ((String[])UpdateConfig.downloadIndexCache.get("" + paramString2))[paramInt] = str;
      }
      startDownloadThread(paramInt, paramString1, Environment.getExternalStorageDirectory(), paramString3, paramString2, paramActivity, paramHandler);
    }
  }
  
  private static void startDownloadThread(int paramInt, String paramString1, File paramFile, String paramString2, String paramString3, Activity paramActivity, Handler paramHandler)
  {
    File localFile = new File(StorageUtil.getStorageDirPath());
    if (!localFile.exists())
      localFile.mkdir();
    new Thread(new DownloadRunnable(paramInt, paramString3, paramActivity, paramHandler, paramString1, paramString2)).start();
  }
  
  // the passed URL is not used; the APK is fetched from the update URL of the last check
  public void download(String paramString)
  {
    if (this.listener != null)
      this.listener.onDownloadStart();
    int i = 0;
    int j = 0;
    HttpURLConnection localHttpURLConnection = null;
    try
    {
      localHttpURLConnection = (HttpURLConnection)new URL(UpdateChecker.updateInfo.updateUrl).openConnection();
      localHttpURLConnection.setConnectTimeout(60000);
      localHttpURLConnection.setReadTimeout(60000);
      localHttpURLConnection.connect();
      if (localHttpURLConnection.getResponseCode() == 200)
      {
        j = localHttpURLConnection.getContentLength();
        if (UpdateChecker.updateInfo != null)
          this.fileName = new File(UpdateChecker.updateInfo.clientVersionCode + ".apk").getName();
        File localFile1 = new File(StorageUtil.getStorageDirPath());
        if (!localFile1.exists())
          localFile1.mkdir();
        File localFile2 = new File(StorageUtil.getStorageDirPath() + this.fileName + ".xxx");
        if (!localFile2.exists())
          localFile2.createNewFile();
        FileOutputStream localFileOutputStream = new FileOutputStream(localFile2);
        InputStream localInputStream = localHttpURLConnection.getInputStream();
        if (this.listener != null)
          this.listener.onFileNameReady(j, this.fileName);
        byte[] arrayOfByte = new byte[1024];
        while (true)
        {
          int k = localInputStream.read(arrayOfByte);
          if (k <= 0)
            break;
          i += k;
          localFileOutputStream.write(arrayOfByte, 0, k);
          if (this.listener != null)
            this.listener.onDownloadProgress(i, j);
        }
        localFileOutputStream.close();
        localInputStream.close();
        if (this.listener != null)
          this.listener.onDownloadComplete(j);
      }
      else
      {
        this.listener.onDownloadFailed();
      }
    }
    catch (Exception localException)
    {
      this.listener.onDownloadFailed();
    }
    finally
    {
      if (localHttpURLConnection != null)
        localHttpURLConnection.disconnect();
    }
  }
}
