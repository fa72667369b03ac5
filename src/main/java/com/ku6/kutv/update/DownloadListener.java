/*
 * Receives download lifecycle events from ApkDownloader, all called on the download thread.
 */
package com.ku6.kutv.update;

public interface DownloadListener
{
  void onDownloadComplete(int contentLength);
  
  void onDownloadFailed();
  
  void onDownloadProgress(int downloaded, int contentLength);
  
  void onDownloadStart();
  
  void onFileNameReady(int contentLength, String fileName);
}
