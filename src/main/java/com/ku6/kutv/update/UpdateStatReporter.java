/*
 * Sends one statistics request to the download endpoint with the result code, transaction id, time
 * and MAC address. The request runs on its own thread and ignores the response.
 */
package com.ku6.kutv.update;

import com.ku6.kutv.util.DeviceInfo;

public class UpdateStatReporter
{
  private static String buildStatUrl(int result, String transId, long time)
  {
    String mac = DeviceInfo.getMacAddress();
    // The result code and id are added to the URL without encoding.
    return UpdateConfig.apkDownloadUrl + "?uTransId=" + transId + "&ustatisticResult=" + result + "&updatesource=" + "" + "&updatetime=" + time + "&mac=" + mac + "&mobile=" + "" + "&nettype=" + "";
  }
  
  public static void reportUpdateResult(int result, String transId)
  {
    String url = buildStatUrl(result, transId, System.currentTimeMillis());
    // called from the main thread, where the network may not be used
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        // Only the request is sent, since connect is called without getResponseBytes. The response
        // is never read.
        new HttpFetcher().connect(url);
      }
    }).start();
  }
}
