package com.ku6.kutv.ui.videoview.gles;

import android.opengl.GLSurfaceView;

/**
 * Creates and destroys the EGL context of a BaseGLSurfaceView.
 */
public interface EGLContextFactory extends GLSurfaceView.EGLContextFactory
{
}
