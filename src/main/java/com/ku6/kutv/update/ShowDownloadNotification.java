package com.ku6.kutv.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
  
  ShowDownloadNotification(DownloadNotifier paramDownloadNotifier)
  {
    this.notifier = paramDownloadNotifier;
  }
  
  @Override
  public void run()
  {
    try
    {
      this.notifier.notificationManager = ((NotificationManager)this.notifier.activity.getSystemService("notification"));
      long l = System.currentTimeMillis();
      this.notifier.notification = new Notification(android.R.drawable.stat_sys_download, this.notifier.activity.getText(Strings.notification_download_title), l);
      RemoteViews localRemoteViews = new RemoteViews(this.notifier.activity.getPackageName(), Layouts.tt_update_notification);
      this.notifier.notification.icon = android.R.drawable.stat_sys_download;
      this.notifier.notification.flags |= 0x2;
      this.notifier.notification.contentView = localRemoteViews;
      this.notifier.notification.contentView.setTextViewText(Ids.txAppName, this.notifier.activity.getText(Strings.notification_download_title));
      Intent localIntent = new Intent(this.notifier.activity, HallActivity.class);
      localIntent.setFlags(335544320);
      PendingIntent localPendingIntent = PendingIntent.getActivity(this.notifier.activity, 0, localIntent, 134217728);
      this.notifier.notification.contentIntent = localPendingIntent;
      this.notifier.notificationManager.notify(this.notifier.notificationId, this.notifier.notification);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
