package com.ku6.kutv.update;

import java.util.ArrayList;
import java.util.HashMap;

public class UpdateConfig
{
  public static String apkDownloadUrl = "http://203.0.113.10:8081/update/apkdown";
  public static String apkUpdateUrl = "http://203.0.113.10:8081/update/apkup";
  public static HashMap downloadIndexCache = new HashMap();
  public static ArrayList pendingFileNames = new ArrayList();
}
