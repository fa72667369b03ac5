package com.ku6.kutv.update;

public abstract interface DownloadListener
{
  public abstract void onDownloadComplete(int paramInt);
  
  public abstract void onDownloadFailed();
  
  public abstract void onDownloadProgress(int paramInt1, int paramInt2);
  
  public abstract void onDownloadStart();
  
  public abstract void onFileNameReady(int paramInt, String paramString);
}
