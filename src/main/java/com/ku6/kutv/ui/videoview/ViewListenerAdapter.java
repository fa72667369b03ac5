package com.ku6.kutv.ui.videoview;

/**
 * Turns each frame notification into a call to the view's pause().
 */
class ViewListenerAdapter
  implements VideoFrameListener
{
  /**
   * Kept until the renderer's listener is cleared in release().
   */
  final KutvVideoView view;

  ViewListenerAdapter(KutvVideoView paramKutvVideoView)
  {
    this.view = paramKutvVideoView;
  }

  @Override
  public void onVideoFrame()
  {
    this.view.pause();
  }
}
