package com.ku6.kutv.ui.videoview;

import android.util.Log;

import com.ku6.kutv.ui.videoview.gles.EGLContextFactory;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Creates contexts with no shared context.
 */
class GLContextFactory
  implements EGLContextFactory
{
  private static int contextClientVersion = 12440;

  @Override
  public EGLContext createContext(EGL10 paramEGL10, EGLDisplay paramEGLDisplay, EGLConfig paramEGLConfig)
  {
    Log.w("KutvGLESSurfaceView", "creating OpenGL ES context");
    KutvGLESSurfaceView.checkEglError("Before eglCreateContext", paramEGL10);
    int[] arrayOfInt = null;
    // The attribute list is built only when translucent. Otherwise null is passed.
    if (KutvGLESSurfaceView.translucent)
      arrayOfInt = new int[] { contextClientVersion, 2, EGL10.EGL_NONE };
    EGLContext localEGLContext = paramEGL10.eglCreateContext(paramEGLDisplay, paramEGLConfig, EGL10.EGL_NO_CONTEXT, arrayOfInt);
    // Errors are only logged. The context is returned whatever the outcome.
    KutvGLESSurfaceView.checkEglError("After eglCreateContext", paramEGL10);
    return localEGLContext;
  }

  @Override
  public void destroyContext(EGL10 paramEGL10, EGLDisplay paramEGLDisplay, EGLContext paramEGLContext)
  {
    paramEGL10.eglDestroyContext(paramEGLDisplay, paramEGLContext);
  }
}
