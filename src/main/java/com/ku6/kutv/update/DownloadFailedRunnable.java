package com.ku6.kutv.update;

import android.widget.Toast;

import com.ku6.kutv.Strings;

class DownloadFailedRunnable
  implements Runnable
{
  final DownloadNotifier notifier;
  
  DownloadFailedRunnable(DownloadNotifier paramDownloadNotifier)
  {
    this.notifier = paramDownloadNotifier;
  }
  
  @Override
  public void run()
  {
    try
    {
      String str = ((String[])UpdateConfig.downloadIndexCache.get("" + this.notifier.cacheKey))[this.notifier.notificationId];
      this.notifier.notificationManager.cancel(this.notifier.notificationId);
      Toast.makeText(this.notifier.activity, this.notifier.activity.getString(Strings.setting_update_download_fail), 1).show();
      this.notifier.apkFileName = null;
      if ((UpdateConfig.pendingFileNames != null) && (str != null))
        UpdateConfig.pendingFileNames.remove(str);
      UpdateStatReporter.reportUpdateResult(2, UpdateChecker.getTransId());
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
