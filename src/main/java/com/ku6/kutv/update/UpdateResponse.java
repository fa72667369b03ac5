/*
 * Holds the fields parsed from an update check response. Any field missing from the response stays
 * null or 0.
 */
package com.ku6.kutv.update;

public class UpdateResponse
{
  public String changelog;
  public String clientVersionCode;
  public int intVersionCode;
  public int result;
  public String transId;
  public int updateFlag;
  public String updateUrl;
}
