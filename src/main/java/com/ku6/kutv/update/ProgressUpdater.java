/*
 * Redraws the download notification's progress bar on the handler's thread, using values captured
 * by DownloadNotifier.onDownloadProgress.
 */
package com.ku6.kutv.update;

import com.ku6.kutv.Ids;

class ProgressUpdater
  implements Runnable
{
  final DownloadNotifier notifier;
  private final int progress;
  private final int max;
  
  ProgressUpdater(DownloadNotifier notifier, int max, int progress)
  {
    this.notifier = notifier;
    this.max = max;
    this.progress = progress;
  }
  
  @Override
  public void run()
  {
    // Nothing is drawn until ShowDownloadNotification has built the notification and its view.
    if ((this.notifier.notification == null) || (this.notifier.notification.contentView == null))
      return;
    // Passing false gives a determinate bar. When the length is -1 the maximum is -1.
    this.notifier.notification.contentView.setProgressBar(Ids.progressBar, this.max, this.progress, false);
    if (this.notifier.notificationManager != null)
      this.notifier.notificationManager.notify(this.notifier.notificationId, this.notifier.notification);
  }
}
