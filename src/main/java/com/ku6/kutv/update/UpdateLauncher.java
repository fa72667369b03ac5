package com.ku6.kutv.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.ku6.kutv.util.StorageUtil;

import java.io.File;

public class UpdateLauncher
{
  private static void downloadApk(Activity paramActivity, Handler paramHandler)
  {
    if (UpdateChecker.updateInfo == null)
      return;
    // only the last name of the version code is used, so the file stays in the storage folder
    String str = new File(UpdateChecker.updateInfo.clientVersionCode + ".apk").getName();
    ApkDownloader.queueDownload(true, new StringBuilder(String.valueOf(StorageUtil.getStorageDirPath())).append(str).toString(), "0", 0, "800000895", paramActivity, paramHandler);
  }
  
  public static void launchUpdate(boolean paramBoolean, Activity paramActivity, Handler paramHandler)
  {
    if (UpdateChecker.updateInfo == null)
      return;
    if (paramBoolean)
    {
      openMarketOrFallback(paramActivity, paramHandler);
      return;
    }
    downloadApk(paramActivity, paramHandler);
  }
  
  private static void openMarket(Activity paramActivity)
  {
    Intent localIntent = new Intent("android.intent.action.VIEW");
    localIntent.setData(Uri.parse("market://details?id=" + paramActivity.getPackageName()));
    localIntent.setFlags(268435456);
    paramActivity.startActivity(localIntent);
  }
  
  // falls back to a direct download when no market app can be opened
  private static void openMarketOrFallback(Activity paramActivity, Handler paramHandler)
  {
    try
    {
      openMarket(paramActivity);
      return;
    }
    catch (Exception localException)
    {
    }
    downloadApk(paramActivity, paramHandler);
  }
}
