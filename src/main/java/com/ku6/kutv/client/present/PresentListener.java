/*
 * Callbacks PresentManager sends to its listener field as catalog refreshes and picture downloads
 * start, report per-present progress and finish.
 */
package com.ku6.kutv.client.present;

public interface PresentListener
{
    void onDownloadFinished(PresentManager manager, boolean anyFetched);
    void onDownloadStarted(PresentManager manager);
    void onFileProgress(PresentManager manager, int presentId, boolean fetched);
    void onRefreshStarted(PresentManager manager);
    void onXmlLoaded(PresentManager manager, boolean loaded);
}
