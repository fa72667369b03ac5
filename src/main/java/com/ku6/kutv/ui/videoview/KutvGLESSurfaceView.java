/*
 * Configures the GL surface view with this package's context factory and RGBA config chooser. The
 * static translucent flag is read here, by the context factory, by the config chooser and by the
 * renderer. Changing it affects every one of them, so it should be set before any view is built.
 */
package com.ku6.kutv.ui.videoview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;

import com.ku6.kutv.ui.videoview.gles.BaseGLSurfaceView;

import javax.microedition.khronos.egl.EGL10;

public class KutvGLESSurfaceView extends BaseGLSurfaceView
{
	/**
	 * Mutable and static, so it is shared by every instance. Views already configured keep the
	 * pixel format and chooser they were given.
	 */
	public static boolean translucent = true;

	static void checkEglError(String prompt, EGL10 egl)
	{
		int error;
		// Loops until eglGetError reports success, so every queued error is logged and the error
		// state is left clear.
		while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS)
			Log.e("KutvGLESSurfaceView",
					String.format("%s: EGL error: 0x%x", new Object[] { prompt,
							Integer.valueOf(error) }));
	}

	KutvGLESSurfaceView(Context context)
	{
		super(context);
		configure();
	}

	private void configure()
	{
		if (translucent)
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
		setEGLContextFactory(new GLContextFactory());
		setEGLConfigChooser(new RgbaConfigChooser(8, 8, 8, translucent ? 8 : 0, 0, 0));
	}
}
