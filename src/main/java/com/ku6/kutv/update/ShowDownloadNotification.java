/*
 * Builds the ongoing download notification on the handler's thread and stores it on the
 * DownloadNotifier. ProgressUpdater later updates that same notification object and id, and
 * InstallApkRunnable and DownloadFailedRunnable cancel it. It uses a custom RemoteViews layout
 * with the title text and a progress bar. Tapping it opens HallActivity.
 */
package com.ku6.kutv.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ku6.kutv.Ids;
import com.ku6.kutv.Layouts;
import com.ku6.kutv.Strings;
import com.ku6.kutv.ui.HallActivity;

class ShowDownloadNotification
  implements Runnable
{
  final DownloadNotifier notifier;
  
  ShowDownloadNotification(DownloadNotifier notifier)
  {
    this.notifier = notifier;
  }
  
  @Override
  public void run()
  {
    try
    {
      // These fields are read by the later Runnables. They stay null if this method throws, and
      // ProgressUpdater then skips its update.
      this.notifier.notificationManager = (NotificationManager) this.notifier.activity.getSystemService(Context.NOTIFICATION_SERVICE);
      this.notifier.notification = new Notification(android.R.drawable.stat_sys_download, this.notifier.activity.getText(Strings.notification_download_title), System.currentTimeMillis());
      RemoteViews views = new RemoteViews(this.notifier.activity.getPackageName(), Layouts.tt_update_notification);
      this.notifier.notification.icon = android.R.drawable.stat_sys_download;
      // The ongoing flag keeps the user from clearing the notification while the download runs.
      this.notifier.notification.flags |= Notification.FLAG_ONGOING_EVENT;
      this.notifier.notification.contentView = views;
      this.notifier.notification.contentView.setTextViewText(Ids.txAppName, this.notifier.activity.getText(Strings.notification_download_title));
      Intent intent = new Intent(this.notifier.activity, HallActivity.class);
      // NEW_TASK is needed because the intent is started from a PendingIntent, and CLEAR_TOP
      // reuses an existing HallActivity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.notifier.notification.contentIntent = PendingIntent.getActivity(this.notifier.activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      this.notifier.notificationManager.notify(this.notifier.notificationId, this.notifier.notification);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
