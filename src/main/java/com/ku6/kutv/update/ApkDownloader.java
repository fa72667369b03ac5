/*
 * Downloads an update APK over HTTP into the shared storage folder and reports each stage to a
 * DownloadListener. queueDownload records the file name in the shared UpdateConfig tables and
 * starts a worker thread that runs DownloadRunnable, which in turn calls download. download
 * streams the body into a ".xxx" temp file and calls the listener in a fixed order: start, then
 * file name ready, then progress for each chunk, then complete or failed. Every listener call
 * happens on the worker thread.
 */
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
  /**
   * Set by download from the version code of the last check; both the temp file name and the name
   * passed to the listener are built from it.
   */
  String fileName;
  private DownloadListener listener;
  
  public ApkDownloader(DownloadListener listener)
  {
    this.listener = listener;
  }
  
  /**
   * Takes the text after the last '/', so "/sdcard/app/12.apk" gives "12.apk", and a path with no
   * '/' is used whole. The name is stored in the per-appId array at slot notificationId, so
   * notificationId must be in 0 to 19. When enabled is false, nothing is recorded or started.
   */
  public static void queueDownload(boolean enabled, String filePath, String appId, int notificationId, String appReco, Activity activity, Handler handler)
  {
    String fileName = filePath.substring(1 + filePath.lastIndexOf("/"));
    if (enabled)
    {
      if (!StorageUtil.isExternalStorageMounted())
      {
        Toast.makeText(activity, activity.getString(Strings.setting_update_SDcard_not_exist), Toast.LENGTH_LONG).show();
        return;
      }
      UpdateConfig.pendingFileNames.add(fileName);
      if (UpdateConfig.downloadFileNames.get("" + appId) == null)
      {
        String[] fileNames = new String[20];
        fileNames[notificationId] = fileName;
        UpdateConfig.downloadFileNames.put("" + appId, fileNames);
      }
      else
      {
        ((String[])UpdateConfig.downloadFileNames.get("" + appId))[notificationId] = fileName;
      }
      startDownloadThread(notificationId, filePath, Environment.getExternalStorageDirectory(), appReco, appId, activity, handler);
    }
  }
  
  private static void startDownloadThread(int notificationId, String filePath, File storageDir, String appReco, String appId, Activity activity, Handler handler)
  {
    // mkdir creates only the last folder level, so the parent of the storage path has to exist
    // already.
    File dir = new File(StorageUtil.getStorageDirPath());
    if (!dir.exists())
      dir.mkdir();
    new Thread(new DownloadRunnable(notificationId, appId, activity, handler, filePath, appReco)).start();
  }
  
  // the passed URL is not used; the APK is fetched from the update URL of the last check
  public void download(String url)
  {
    if (this.listener != null)
      this.listener.onDownloadStart();
    int downloaded = 0;
    int contentLength = 0;
    HttpURLConnection connection = null;
    try
    {
      connection = (HttpURLConnection)new URL(UpdateChecker.updateInfo.updateUrl).openConnection();
      connection.setConnectTimeout(60000);
      connection.setReadTimeout(60000);
      connection.connect();
      if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
      {
        // HttpURLConnection gives -1 when the server sends no length. That -1 then becomes the
        // progress maximum and the value InstallApkRunnable compares.
        contentLength = connection.getContentLength();
        if (UpdateChecker.updateInfo != null)
          this.fileName = new File(UpdateChecker.updateInfo.clientVersionCode + ".apk").getName();
        File dir = new File(StorageUtil.getStorageDirPath());
        if (!dir.exists())
          dir.mkdir();
        // Built by the same concatenation that InstallApkRunnable uses to find the temp file, so
        // the two must stay in step.
        File tempFile = new File(StorageUtil.getStorageDirPath() + this.fileName + ".xxx");
        if (!tempFile.exists())
          tempFile.createNewFile();
        FileOutputStream out = new FileOutputStream(tempFile);
        InputStream in = connection.getInputStream();
        // Called before any progress call so the listener already has the length and name when
        // chunks arrive.
        if (this.listener != null)
          this.listener.onFileNameReady(contentLength, this.fileName);
        byte[] buffer = new byte[1024];
        while (true)
        {
          int count = in.read(buffer);
          // read returns -1 at end of stream, which ends the loop.
          if (count <= 0)
            break;
          downloaded += count;
          out.write(buffer, 0, count);
          if (this.listener != null)
            this.listener.onDownloadProgress(downloaded, contentLength);
        }
        out.close();
        in.close();
        // The length passed here is the same value given to onFileNameReady, and
        // InstallApkRunnable checks that the two agree.
        if (this.listener != null)
          this.listener.onDownloadComplete(contentLength);
      }
      else
      {
        this.listener.onDownloadFailed();
      }
    }
    catch (Exception e)
    {
      this.listener.onDownloadFailed();
    }
    finally
    {
      if (connection != null)
        connection.disconnect();
    }
  }
}
