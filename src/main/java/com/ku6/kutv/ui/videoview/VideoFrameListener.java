/*
 * Callback that the renderer invokes once per received video frame, with no arguments.
 */
package com.ku6.kutv.ui.videoview;

public interface VideoFrameListener
{
    public void onVideoFrame();
}
