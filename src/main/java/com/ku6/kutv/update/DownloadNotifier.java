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
  int downloadIndex;
  Handler handler;
  private long lastUpdateTime = -1L;
  Notification notification;
  int notificationId;
  NotificationManager notificationManager;
  
  public DownloadNotifier(int paramInt, String paramString, Activity paramActivity, Handler paramHandler)
  {
    this.notificationId = paramInt;
    this.handler = paramHandler;
    this.activity = paramActivity;
    this.cacheKey = paramString;
  }
  
  @Override
  public void onDownloadComplete(int paramInt)
  {
    UpdateConfig.pendingFileNames.remove(this.apkFileName);
    this.handler.post(new InstallApkRunnable(this, paramInt));
  }
  
  @Override
  public void onDownloadFailed()
  {
    this.handler.post(new DownloadFailedRunnable(this));
  }
  
  @Override
  public void onDownloadProgress(int paramInt1, int paramInt2)
  {
    // refresh the notification at most once per second
    if ((this.lastUpdateTime == -1L) || (System.currentTimeMillis() - this.lastUpdateTime >= 1000L))
    {
      this.handler.post(new ProgressUpdater(this, paramInt2, paramInt1));
      this.lastUpdateTime = System.currentTimeMillis();
    }
  }
  
  @Override
  public void onDownloadStart()
  {
    this.handler.post(new ShowDownloadNotification(this));
  }
  
  @Override
  public void onFileNameReady(int paramInt, String paramString)
  {
    this.downloadIndex = paramInt;
    this.apkFileName = paramString;
    if (UpdateConfig.downloadIndexCache.get("" + this.cacheKey) == null)
    {
      String[] arrayOfString = new String[20];
      arrayOfString[this.notificationId] = paramString;
      UpdateConfig.downloadIndexCache.put("" + this.cacheKey, arrayOfString);
      return;
    }
    ((String[])UpdateConfig.downloadIndexCache.get("" + this.cacheKey))[this.notificationId] = paramString;
  }
}
