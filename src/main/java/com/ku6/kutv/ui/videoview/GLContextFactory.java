/*
 * Supplies the EGL context factory that the surface view installs. It creates a context with no
 * shared context and destroys it again. It checks and logs EGL errors before and after creation,
 * using the surface view's static checkEglError helper.
 */
package com.ku6.kutv.ui.videoview;

import android.util.Log;

import com.ku6.kutv.ui.videoview.gles.EGLContextFactory;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class GLContextFactory
  implements EGLContextFactory
{
  /**
   * Used as an attribute key in the list below and paired with the value 2. It is static, so every
   * context this class creates uses the same key.
   */
  private static int contextClientVersion = 12440;

  @Override
  public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config)
  {
    Log.w("KutvGLESSurfaceView", "creating OpenGL ES context");
    KutvGLESSurfaceView.checkEglError("Before eglCreateContext", egl);
    int[] attribList = null;
    // The attribute list is built only when translucent is set. Otherwise null is passed to
    // eglCreateContext.
    if (KutvGLESSurfaceView.translucent)
      attribList = new int[] { contextClientVersion, 2, EGL10.EGL_NONE };
    // EGL_NO_CONTEXT means the new context shares objects with no other context.
    EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attribList);
    KutvGLESSurfaceView.checkEglError("After eglCreateContext", egl);
    return context;
  }

  @Override
  public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context)
  {
    egl.eglDestroyContext(display, context);
  }
}
