package com.ku6.kutv.ui.videoview.gles;

import android.opengl.GLSurfaceView;

/**
 * Picks the EGL config of a BaseGLSurfaceView.
 */
public interface EGLConfigChooser extends GLSurfaceView.EGLConfigChooser
{
}
