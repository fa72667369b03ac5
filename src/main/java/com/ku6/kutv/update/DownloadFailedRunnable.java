/*
 * Runs on the handler's thread after a failed download. It cancels the progress notification,
 * shows a failure toast and clears the notifier's file name. It then removes the name from the
 * pending list and reports result 2 for the current check's transaction id.
 */
package com.ku6.kutv.update;

import android.widget.Toast;

import com.ku6.kutv.Strings;

class DownloadFailedRunnable
  implements Runnable
{
  final DownloadNotifier notifier;
  
  DownloadFailedRunnable(DownloadNotifier notifier)
  {
    this.notifier = notifier;
  }
  
  @Override
  public void run()
  {
    try
    {
      // If no array is stored for cacheKey, the lookup throws and is caught below, and none of the
      // later steps run.
      String fileName = ((String[])UpdateConfig.downloadFileNames.get("" + this.notifier.cacheKey))[this.notifier.notificationId];
      this.notifier.notificationManager.cancel(this.notifier.notificationId);
      Toast.makeText(this.notifier.activity, this.notifier.activity.getString(Strings.setting_update_download_fail), Toast.LENGTH_LONG).show();
      this.notifier.apkFileName = null;
      if ((UpdateConfig.pendingFileNames != null) && (fileName != null))
        UpdateConfig.pendingFileNames.remove(fileName);
      UpdateStatReporter.reportUpdateResult(2, UpdateChecker.getTransId());
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
