package com.ku6.kutv.update;

import android.net.Uri;
import android.os.Build;

import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.util.DateUtil;
import com.ku6.kutv.util.DeviceInfo;
import com.ku6.kutv.util.VersionUtil;

public class UpdateChecker
{
  static boolean checking;
  private static UpdateCheckCallback listener;
  public static UpdateResponse updateInfo = new UpdateResponse();
  
  static
  {
    checking = false;
  }
  
  // parses a "key=value&key=value" response body
  private static UpdateResponse parseResponse(byte[] paramArrayOfByte)
  {
    UpdateResponse localUpdateResponse = new UpdateResponse();
    if (paramArrayOfByte != null)
    {
      try
      {
        String str1 = new String(paramArrayOfByte);
        String[] arrayOfString = str1.split("&");
        if (arrayOfString != null)
        {
          for (int i = 0; i < arrayOfString.length; i++)
          {
            String str2 = arrayOfString[i];
            int j = str2.indexOf("=");
            if (j > 0)
            {
              String[] arrayOfString1 = new String[2];
              arrayOfString1[0] = str2.substring(0, j);
              arrayOfString1[1] = str2.substring(j + 1);
              if (arrayOfString1.length >= 2)
              {
                if (arrayOfString1[0].equals("result"))
                {
                  try
                  {
                    int k = Integer.parseInt(arrayOfString1[1]);
                    localUpdateResponse.result = k;
                  }
                  catch (NumberFormatException localNumberFormatException2)
                  {
                  }
                }
                else if (arrayOfString1[0].equals("clientvercode"))
                {
                  localUpdateResponse.clientVersionCode = arrayOfString1[1];
                }
                else if (arrayOfString1[0].equals("changelog"))
                {
                  localUpdateResponse.changelog = arrayOfString1[1];
                }
                else if (arrayOfString1[0].equals("updateurl"))
                {
                  localUpdateResponse.updateUrl = arrayOfString1[1];
                }
                else if (arrayOfString1[0].equals("uTransId"))
                {
                  localUpdateResponse.transId = arrayOfString1[1];
                }
                else if (arrayOfString1[0].equals("intvercode"))
                {
                  try
                  {
                    int i2 = Integer.parseInt(arrayOfString1[1]);
                    localUpdateResponse.intVersionCode = i2;
                  }
                  catch (NumberFormatException localNumberFormatException1)
                  {
                  }
                }
                else if (arrayOfString1[0].equals("updateflag"))
                {
                  try
                  {
                    int m = Integer.parseInt(arrayOfString1[1]);
                    localUpdateResponse.updateFlag = m;
                  }
                  catch (NumberFormatException localNumberFormatException3)
                  {
                  }
                }
              }
            }
          }
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    return localUpdateResponse;
  }
  
  public static void checkForUpdate(boolean paramBoolean)
  {
    // with paramBoolean set, checks run at most once a day
    if (((DateUtil.daysBetween(UpdateCheckStore.getUpdateCheckTime(), System.currentTimeMillis()) >= 1) || (!paramBoolean)) && (!checking))
    {
      checking = true;
      UpdateCheckStore.setUpdateCheckTime(System.currentTimeMillis());
      new Thread(new UpdateCheckRunnable(paramBoolean)).start();
    }
  }
  
  private static String buildCheckUrl(boolean paramBoolean)
  {
    int i = paramBoolean ? 1 : 2;
    String str1 = Build.MANUFACTURER + "|" + Build.MODEL;
    String str2 = Uri.encode(str1.replace(" ", ""));
    long l = 0L;
    int j = Build.VERSION.SDK_INT;
    String str3 = "";
    String str4 = VersionUtil.getVersionCode(HallClient.getAppContext());
    String str5 = "";
    long l2 = 0L;
    String str6 = DeviceInfo.getMacAddress();
    String str7 = "" + UpdateConfig.apkUpdateUrl + "?uid=" + l + "&mobile=" + str3 + "&devinfo=" + str2 + "&osver=" + j + "&curclientvercode=" + str4 + "&cursourcecode=" + str5 + "&lastupdatetime=" + l2 + "&mac=" + str6 + "&firstsourcecode=" + "" + "&checktype=" + i;
    return str7;
  }
  
  public static String getChangelog()
  {
    return updateInfo.changelog;
  }
  
  public static String getTransId()
  {
    return updateInfo.transId;
  }
  
  static void processCheckResult(boolean paramBoolean)
  {
    String str1 = buildCheckUrl(paramBoolean);
    HttpFetcher localHttpFetcher = new HttpFetcher();
    localHttpFetcher.connect(str1);
    byte[] arrayOfByte = localHttpFetcher.getResponseBytes();
    if (arrayOfByte != null)
    {
      updateInfo = parseResponse(arrayOfByte);
    }
    else
    {
      // 257 marks a check without a response
      updateInfo = new UpdateResponse();
      updateInfo.result = 257;
    }
    if (listener != null)
    {
      // results 1 to 4 are always reported, other codes only when paramBoolean is false
      if ((updateInfo.result != 1) && (updateInfo.result != 2) && (updateInfo.result != 3) && (updateInfo.result != 4))
      {
        if (!paramBoolean)
          listener.onUpdateResult(updateInfo.result);
      }
      else
      {
        listener.onUpdateResult(updateInfo.result);
      }
    }
  }
  
  public static void setListener(UpdateCheckCallback paramUpdateCheckCallback)
  {
    listener = paramUpdateCheckCallback;
  }
}
