/*
 * Holds the update server endpoints and the shared download bookkeeping used across the update
 * classes.
 */
package com.ku6.kutv.update;

import com.ku6.kutv.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class UpdateConfig
{
  public static String apkDownloadUrl = ServerConfig.getInstance().getUpdateUrl() + "/apkdown";
  public static String apkUpdateUrl = ServerConfig.getInstance().getUpdateUrl() + "/apkup";
  /**
   * Maps an app id string to a 20-slot array of file names indexed by notification id. The
   * download thread and the UI thread both write to it.
   */
  public static HashMap downloadFileNames = new HashMap();
  /**
   * Names of downloads in progress. A name is removed on completion or failure.
   */
  public static ArrayList pendingFileNames = new ArrayList();
}
