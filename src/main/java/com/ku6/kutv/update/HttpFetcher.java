package com.ku6.kutv.update;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher
{
  protected HttpURLConnection connection;
  
  public HttpFetcher()
  {
    this.connection = null;
  }
  
  public static byte[] readAll(InputStream paramInputStream)
    throws IOException
  {
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    while (true)
    {
      int i = paramInputStream.read();
      if (i == -1)
        break;
      localByteArrayOutputStream.write(i);
    }
    return localByteArrayOutputStream.toByteArray();
  }
  
  public boolean connect(String paramString)
  {
    return connectTo(paramString, null);
  }
  
  public boolean connectTo(String paramString, byte[] paramArrayOfByte)
  {
    boolean bool = false;
    try
    {
      URL localURL = new URL(paramString);
      this.connection = ((HttpURLConnection)localURL.openConnection());
      this.connection.getResponseCode();
      bool = true;
      return bool;
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
    }
    return bool;
  }
  
  public byte[] getResponseBytes()
  {
    byte[] arrayOfByte = null;
    if (this.connection != null)
    {
      try
      {
        arrayOfByte = readAll(this.connection.getInputStream());
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      finally
      {
        this.connection.disconnect();
      }
    }
    return arrayOfByte;
  }
}
