/*
 * Finishes a completed download on the handler's thread. It removes the progress notification and
 * checks that the received length matches the one first announced. It then renames the ".xxx" temp
 * file to the APK name. It starts the system installer only if the APK has this app's package name
 * and the same signatures as the installed app. Otherwise the APK is deleted.
 */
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
  private final int expectedLength;
  
  InstallApkRunnable(DownloadNotifier notifier, int expectedLength)
  {
    this.notifier = notifier;
    this.expectedLength = expectedLength;
  }
  
  @Override
  public void run()
  {
    // The notification is removed even when the later checks stop the install.
    this.notifier.notificationManager.cancel(this.notifier.notificationId);
    // Both values come from the same getContentLength call, so a download of 5000000 bytes gives
    // 5000000 on both sides and continues.
    if (this.notifier.contentLength != this.expectedLength)
      return;
    // the download is written to a ".xxx" temp file and renamed to the APK name here
    File tempFile = new File(StorageUtil.getStorageDirPath() + this.notifier.apkFileName + ".xxx");
    if ((tempFile != null) && (this.notifier.apkFileName != null))
    {
      File apkFile = new File(new File(StorageUtil.getStorageDirPath()), this.notifier.apkFileName);
      tempFile.renameTo(apkFile);
      // After a successful rename the temp path no longer exists. This delete then removes only a
      // temp file that could not be renamed.
      tempFile.delete();
      // only an APK of this app signed with the same certificates is installed
      if (!hasSameSignatures(apkFile.getAbsolutePath()))
      {
        apkFile.delete();
        return;
      }
      try
      {
        Intent intent = new Intent("android.intent.action.VIEW");
        // The file URI is built by the same string concatenation as the temp path, so it points at
        // the renamed APK.
        intent.setDataAndType(Uri.parse("file://" + StorageUtil.getStorageDirPath() + this.notifier.apkFileName), "application/vnd.android.package-archive");
        this.notifier.activity.startActivity(intent);
        // Result 1 is reported as soon as an installer activity opens, before anything is actually
        // installed.
        UpdateStatReporter.reportUpdateResult(1, UpdateChecker.getTransId());
        return;
      }
      catch (ActivityNotFoundException e)
      {
        e.printStackTrace();
        return;
      }
    }
  }
  
  /**
   * Returns false when the archive cannot be read, has no signatures, or has a different package
   * name than this app. Any exception also gives false.
   */
  private boolean hasSameSignatures(String apkPath)
  {
    try
    {
      PackageManager packageManager = this.notifier.activity.getPackageManager();
      PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
      if ((archiveInfo == null) || (archiveInfo.signatures == null) || (archiveInfo.signatures.length == 0))
        return false;
      String packageName = this.notifier.activity.getPackageName();
      if (!packageName.equals(archiveInfo.packageName))
        return false;
      PackageInfo installedInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
      // Arrays.equals compares the Signature arrays element by element in order, so both the count
      // and the order must match.
      return Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
  }
}
