package com.ku6.kutv.ui.videoview.gles;

import android.opengl.GLSurfaceView;

/**
 * Renderer of a BaseGLSurfaceView.
 */
public interface GLRenderer extends GLSurfaceView.Renderer
{
}
