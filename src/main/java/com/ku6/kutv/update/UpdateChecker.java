/*
 * Checks the update server for a newer client and keeps the parsed answer in updateInfo, which the
 * download and install classes read. checkForUpdate applies the daily limit and the no-overlap
 * flag, then starts UpdateCheckRunnable. That runnable calls processCheckResult, which builds the
 * query URL, fetches and parses the reply, and hands the result code to the single registered
 * callback.
 */
package com.ku6.kutv.update;

import android.net.Uri;
import android.os.Build;

import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.util.DateUtil;
import com.ku6.kutv.util.DeviceInfo;
import com.ku6.kutv.util.VersionUtil;

public class UpdateChecker
{
  /**
   * Set on the calling thread and cleared by UpdateCheckRunnable, so only one check runs at a
   * time.
   */
  static boolean checking;
  private static UpdateCheckCallback listener;
  /**
   * The whole object is replaced after each check, and it starts as an empty response with result
   * 0.
   */
  public static UpdateResponse updateInfo = new UpdateResponse();
  
  static
  {
    checking = false;
  }
  
  // parses a "key=value&key=value" response body
  private static UpdateResponse parseResponse(byte[] body)
  {
    UpdateResponse response = new UpdateResponse();
    if (body != null)
    {
      try
      {
        // new String(body) decodes with the platform default charset.
        String[] pairs = new String(body).split("&");
        for (int i = 0; i < pairs.length; i++)
        {
          String pair = pairs[i];
          int separator = pair.indexOf("=");
          if (separator > 0)
          {
            String key = pair.substring(0, separator);
            String value = pair.substring(separator + 1);
            if (key.equals("result"))
            {
              try
              {
                response.result = Integer.parseInt(value);
              }
              catch (NumberFormatException e)
              {
              }
            }
            else if (key.equals("clientvercode"))
            {
              response.clientVersionCode = value;
            }
            else if (key.equals("changelog"))
            {
              response.changelog = value;
            }
            else if (key.equals("updateurl"))
            {
              response.updateUrl = value;
            }
            else if (key.equals("uTransId"))
            {
              response.transId = value;
            }
            else if (key.equals("intvercode"))
            {
              try
              {
                response.intVersionCode = Integer.parseInt(value);
              }
              catch (NumberFormatException e)
              {
              }
            }
            else if (key.equals("updateflag"))
            {
              try
              {
                response.updateFlag = Integer.parseInt(value);
              }
              catch (NumberFormatException e)
              {
              }
            }
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return response;
  }
  
  public static void checkForUpdate(boolean automatic)
  {
    // with automatic set, checks run at most once a day
    if (((DateUtil.daysBetween(UpdateCheckStore.getUpdateCheckTime(), System.currentTimeMillis()) >= 1) || (!automatic)) && (!checking))
    {
      checking = true;
      UpdateCheckStore.setUpdateCheckTime(System.currentTimeMillis());
      new Thread(new UpdateCheckRunnable(automatic)).start();
    }
  }
  
  private static String buildCheckUrl(boolean automatic)
  {
    int checkType = automatic ? 1 : 2;
    String device = Build.MANUFACTURER + "|" + Build.MODEL;
    // Spaces are removed before encoding, so "Acme Co|X 1" becomes "AcmeCo|X1" and then
    // "AcmeCo%7CX1".
    String devinfo = Uri.encode(device.replace(" ", ""));
    long uid = 0L;
    int osVersion = Build.VERSION.SDK_INT;
    String mobile = "";
    String versionCode = VersionUtil.getVersionCode(HallClient.getAppContext());
    String sourceCode = "";
    long lastUpdateTime = 0L;
    String mac = DeviceInfo.getMacAddress();
    // checktype is 1 for automatic checks and 2 for manual ones. The other empty or zero fields
    // are sent as they are.
    return "" + UpdateConfig.apkUpdateUrl + "?uid=" + uid + "&mobile=" + mobile + "&devinfo=" + devinfo + "&osver=" + osVersion + "&curclientvercode=" + versionCode + "&cursourcecode=" + sourceCode + "&lastupdatetime=" + lastUpdateTime + "&mac=" + mac + "&firstsourcecode=" + "" + "&checktype=" + checkType;
  }
  
  public static String getChangelog()
  {
    return updateInfo.changelog;
  }
  
  public static String getTransId()
  {
    return updateInfo.transId;
  }
  
  static void processCheckResult(boolean automatic)
  {
    HttpFetcher fetcher = new HttpFetcher();
    // The boolean from connect is not checked. A failed connection instead shows up as a null body
    // below.
    fetcher.connect(buildCheckUrl(automatic));
    byte[] body = fetcher.getResponseBytes();
    if (body != null)
    {
      updateInfo = parseResponse(body);
    }
    else
    {
      // 257 marks a check without a response
      updateInfo = new UpdateResponse();
      updateInfo.result = 257;
    }
    if (listener != null)
    {
      // results 1 to 4 are always reported, other codes only when automatic is false
      if ((updateInfo.result != 1) && (updateInfo.result != 2) && (updateInfo.result != 3) && (updateInfo.result != 4))
      {
        if (!automatic)
          listener.onUpdateResult(updateInfo.result);
      }
      else
      {
        listener.onUpdateResult(updateInfo.result);
      }
    }
  }
  
  /**
   * Only one callback is kept. A new one replaces the old, and null stops the reports.
   */
  public static void setListener(UpdateCheckCallback callback)
  {
    listener = callback;
  }
}
