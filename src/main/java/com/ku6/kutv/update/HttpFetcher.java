/*
 * Opens a plain HTTP GET and reads the whole response into memory. A caller first calls connect,
 * then getResponseBytes, which reads the body and always disconnects. The connection is stored in
 * a field between the two calls, so an instance serves only one request at a time.
 */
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
  
  /**
   * Reads one byte per call until read returns -1. The stream is left open for the caller to
   * close.
   */
  public static byte[] readAll(InputStream in)
    throws IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    while (true)
    {
      int b = in.read();
      if (b == -1)
        break;
      out.write(b);
    }
    return out.toByteArray();
  }
  
  public boolean connect(String url)
  {
    return connectTo(url, null);
  }
  
  // body is not sent: every request is a plain GET
  public boolean connectTo(String url, byte[] body)
  {
    try
    {
      // If openConnection throws, the field keeps its earlier value.
      this.connection = (HttpURLConnection) new URL(url).openConnection();
      // Asking for the response code sends the request, so network errors show up here and give
      // false. An HTTP error status still returns true.
      this.connection.getResponseCode();
      return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }
  
  /**
   * Returns null when connect never set a connection or when reading fails, for example when
   * getInputStream throws on an error status. The connection is disconnected in every case.
   */
  public byte[] getResponseBytes()
  {
    byte[] body = null;
    if (this.connection != null)
    {
      try
      {
        body = readAll(this.connection.getInputStream());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      finally
      {
        this.connection.disconnect();
      }
    }
    return body;
  }
}
