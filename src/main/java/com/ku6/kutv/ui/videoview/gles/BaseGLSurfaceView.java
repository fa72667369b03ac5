/*
 * Offers only the Context constructor, so it can be created in code but not inflated from layout
 * XML.
 */
package com.ku6.kutv.ui.videoview.gles;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The GL surface the video views draw on: the framework's GLSurfaceView.
 */
public class BaseGLSurfaceView extends GLSurfaceView
{
    public BaseGLSurfaceView(Context context)
    {
        super(context);
    }
}
