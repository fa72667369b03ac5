/*
 * Bridges download events from the worker thread to the UI thread by posting Runnables to the
 * handler. Posting on one handler keeps them in order: show notification, progress updates, then
 * install or failure. It holds the state those Runnables share. ShowDownloadNotification fills in
 * notification and notificationManager. onFileNameReady fills in contentLength and apkFileName,
 * which InstallApkRunnable and DownloadFailedRunnable read later.
 */
package com.ku6.kutv.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Handler;

class DownloadNotifier
  implements DownloadListener
{
  Activity activity;
  String apkFileName;
  String cacheKey;
  int contentLength;
  Handler handler;
  /**
   * -1 means no progress refresh has been posted yet, so the first progress event is always shown.
   */
  private long lastUpdateTime = -1L;
  Notification notification;
  int notificationId;
  NotificationManager notificationManager;
  
  public DownloadNotifier(int notificationId, String cacheKey, Activity activity, Handler handler)
  {
    this.notificationId = notificationId;
    this.handler = handler;
    this.activity = activity;
    this.cacheKey = cacheKey;
  }
  
  @Override
  public void onDownloadComplete(int contentLength)
  {
    // Runs on the download thread, while the name was added to the list on the thread that called
    // queueDownload.
    UpdateConfig.pendingFileNames.remove(this.apkFileName);
    this.handler.post(new InstallApkRunnable(this, contentLength));
  }
  
  @Override
  public void onDownloadFailed()
  {
    this.handler.post(new DownloadFailedRunnable(this));
  }
  
  @Override
  public void onDownloadProgress(int downloaded, int contentLength)
  {
    // refresh the notification at most once per second
    if ((this.lastUpdateTime == -1L) || (System.currentTimeMillis() - this.lastUpdateTime >= 1000L))
    {
      this.handler.post(new ProgressUpdater(this, contentLength, downloaded));
      this.lastUpdateTime = System.currentTimeMillis();
    }
  }
  
  @Override
  public void onDownloadStart()
  {
    this.handler.post(new ShowDownloadNotification(this));
  }
  
  @Override
  public void onFileNameReady(int contentLength, String fileName)
  {
    // InstallApkRunnable compares this value with the length given to onDownloadComplete before it
    // installs.
    this.contentLength = contentLength;
    this.apkFileName = fileName;
    // Same 20-slot layout as in ApkDownloader.queueDownload, so notificationId must be below 20.
    if (UpdateConfig.downloadFileNames.get("" + this.cacheKey) == null)
    {
      String[] fileNames = new String[20];
      fileNames[this.notificationId] = fileName;
      UpdateConfig.downloadFileNames.put("" + this.cacheKey, fileNames);
      return;
    }
    ((String[])UpdateConfig.downloadFileNames.get("" + this.cacheKey))[this.notificationId] = fileName;
  }
}
