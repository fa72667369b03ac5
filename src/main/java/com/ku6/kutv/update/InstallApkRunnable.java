package com.ku6.kutv.update;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ku6.kutv.util.StorageUtil;

import java.io.File;
import java.util.Arrays;

class InstallApkRunnable
  implements Runnable
{
  final DownloadNotifier notifier;
  private final int expectedIndex;
  
  InstallApkRunnable(DownloadNotifier paramDownloadNotifier, int paramInt)
  {
    this.notifier = paramDownloadNotifier;
    this.expectedIndex = paramInt;
  }
  
  @Override
  public void run()
  {
    this.notifier.notificationManager.cancel(this.notifier.notificationId);
    if (this.notifier.downloadIndex != this.expectedIndex)
      return;
    // the download is written to a ".xxx" temp file and renamed to the APK name here
    File localFile = new File(StorageUtil.getStorageDirPath() + this.notifier.apkFileName + ".xxx");
    if ((localFile != null) && (this.notifier.apkFileName != null))
    {
      File localApkFile = new File(new File(StorageUtil.getStorageDirPath()), this.notifier.apkFileName);
      localFile.renameTo(localApkFile);
      localFile.delete();
      // only an APK of this app signed with the same certificates is installed
      if (!hasSameSignatures(localApkFile.getAbsolutePath()))
      {
        localApkFile.delete();
        return;
      }
      try
      {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.setDataAndType(Uri.parse("file://" + StorageUtil.getStorageDirPath() + this.notifier.apkFileName), "application/vnd.android.package-archive");
        this.notifier.activity.startActivity(localIntent);
        UpdateStatReporter.reportUpdateResult(1, UpdateChecker.getTransId());
        return;
      }
      catch (ActivityNotFoundException localActivityNotFoundException)
      {
        localActivityNotFoundException.printStackTrace();
        return;
      }
    }
  }
  
  private boolean hasSameSignatures(String paramString)
  {
    try
    {
      PackageManager localPackageManager = this.notifier.activity.getPackageManager();
      PackageInfo localArchiveInfo = localPackageManager.getPackageArchiveInfo(paramString, PackageManager.GET_SIGNATURES);
      if ((localArchiveInfo == null) || (localArchiveInfo.signatures == null) || (localArchiveInfo.signatures.length == 0))
        return false;
      String str = this.notifier.activity.getPackageName();
      if (!str.equals(localArchiveInfo.packageName))
        return false;
      PackageInfo localInstalledInfo = localPackageManager.getPackageInfo(str, PackageManager.GET_SIGNATURES);
      return Arrays.equals(localArchiveInfo.signatures, localInstalledInfo.signatures);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return false;
    }
  }
}
