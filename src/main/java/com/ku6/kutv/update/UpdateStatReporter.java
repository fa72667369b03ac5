package com.ku6.kutv.update;

import com.ku6.kutv.util.DeviceInfo;

public class UpdateStatReporter
{
  private static String buildStatUrl(int paramInt, String paramString, long paramLong)
  {
    String str1 = DeviceInfo.getMacAddress();
    String str2 = UpdateConfig.apkDownloadUrl + "?uTransId=" + paramString + "&ustatisticResult=" + paramInt + "&updatesource=" + "" + "&updatetime=" + paramLong + "&mac=" + str1 + "&mobile=" + "" + "&nettype=" + "";
    return str2;
  }
  
  public static void reportUpdateResult(int paramInt, String paramString)
  {
    String str = buildStatUrl(paramInt, paramString, System.currentTimeMillis());
    // called from the main thread, where the network may not be used
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        new HttpFetcher().connect(str);
      }
    }).start();
  }
}
