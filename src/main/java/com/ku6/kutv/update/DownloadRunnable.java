package com.ku6.kutv.update;

import android.app.Activity;
import android.os.Handler;

class DownloadRunnable
  implements Runnable
{
  private final String appId;
  private final Activity activity;
  private final String baseUrl;
  private final String appReco;
  private final Handler handler;
  private final int notificationId;
  
  DownloadRunnable(int paramInt, String paramString1, Activity paramActivity, Handler paramHandler, String paramString2, String paramString3)
  {
    this.notificationId = paramInt;
    this.appId = paramString1;
    this.activity = paramActivity;
    this.handler = paramHandler;
    this.baseUrl = paramString2;
    this.appReco = paramString3;
  }
  
  @Override
  public void run()
  {
    DownloadNotifier localDownloadNotifier = new DownloadNotifier(this.notificationId, this.appId, this.activity, this.handler);
    ApkDownloader localApkDownloader = new ApkDownloader(localDownloadNotifier);
    String str = this.baseUrl + "?appid=" + this.appId + "&appreco=" + this.appReco;
    localApkDownloader.download(str);
  }
}
