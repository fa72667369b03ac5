/*
 * Starts an update from the last check's answer. It either opens the app's market page or
 * downloads the APK directly into the storage folder. A direct download always uses app id "0" and
 * notification id 0.
 */
package com.ku6.kutv.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.ku6.kutv.util.StorageUtil;

import java.io.File;

public class UpdateLauncher
{
  private static void downloadApk(Activity activity, Handler handler)
  {
    if (UpdateChecker.updateInfo == null)
      return;
    // only the last name of the version code is used, so the file stays in the storage folder
    String fileName = new File(UpdateChecker.updateInfo.clientVersionCode + ".apk").getName();
    // queueDownload takes back the text after the last '/', so only the bare file name is used as
    // the key.
    ApkDownloader.queueDownload(true, StorageUtil.getStorageDirPath() + fileName, "0", 0, "800000895", activity, handler);
  }
  
  public static void launchUpdate(boolean viaMarket, Activity activity, Handler handler)
  {
    if (UpdateChecker.updateInfo == null)
      return;
    if (viaMarket)
    {
      openMarketOrFallback(activity, handler);
      return;
    }
    downloadApk(activity, handler);
  }
  
  private static void openMarket(Activity activity)
  {
    Intent intent = new Intent("android.intent.action.VIEW");
    // The market URI names this app's own package.
    intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
  }
  
  // falls back to a direct download when no market app can be opened
  private static void openMarketOrFallback(Activity activity, Handler handler)
  {
    try
    {
      openMarket(activity);
      return;
    }
    catch (Exception e)
    {
    }
    downloadApk(activity, handler);
  }
}
