package com.ku6.kutv.ui.videoview;

/**
 * Turns each frame notification into a call to the view's requestRender().
 */
class ViewListenerAdapter
  implements VideoFrameListener
{
  /**
   * Kept until the renderer's listener is cleared in release().
   */
  final KutvVideoView view;

  ViewListenerAdapter(KutvVideoView view)
  {
    this.view = view;
  }

  @Override
  public void onVideoFrame()
  {
    this.view.requestRender();
  }
}
