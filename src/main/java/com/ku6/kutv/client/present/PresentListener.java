package com.ku6.kutv.client.present;

/**
 * onXmlLoaded and onDownloadFinished arrive on the main thread after a task completes.
 */
public interface PresentListener
{
    void onDownloadFinished(PresentManager manager, boolean bl);
    void onDownloadStarted(PresentManager presentManager);
    void onFileProgress(PresentManager presentManager, int i, boolean bl);
    void onRefreshStarted(PresentManager presentManager);
    void onXmlLoaded(PresentManager presentManager, boolean bl);
}
