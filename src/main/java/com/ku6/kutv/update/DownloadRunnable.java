/*
 * Runs one download on a worker thread. It creates a DownloadNotifier for the given notification
 * id and app id, then passes it to a new ApkDownloader. The notifier's cache key is the app id, so
 * failure handling looks up the same downloadFileNames entry that queueDownload filled in.
 */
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
  
  DownloadRunnable(int notificationId, String appId, Activity activity, Handler handler, String baseUrl, String appReco)
  {
    this.notificationId = notificationId;
    this.appId = appId;
    this.activity = activity;
    this.handler = handler;
    this.baseUrl = baseUrl;
    this.appReco = appReco;
  }
  
  @Override
  public void run()
  {
    DownloadNotifier notifier = new DownloadNotifier(this.notificationId, this.appId, this.activity, this.handler);
    ApkDownloader downloader = new ApkDownloader(notifier);
    // The URL is the base path followed by appid and appreco query parameters, added without
    // encoding.
    downloader.download(this.baseUrl + "?appid=" + this.appId + "&appreco=" + this.appReco);
  }
}
