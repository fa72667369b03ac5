/*
 * Bridges the GL render thread and network frame callbacks to a native renderer. The native
 * renderer is referenced by nativeInstance. Every native call except construction and class init
 * is guarded by the object's lock and a nonzero nativeInstance. This lets release() stop drawing
 * safely while the GL thread is still calling onDrawFrame or onSurfaceChanged. Incoming frames
 * only notify the listener; drawing happens later, when onDrawFrame runs nativeStep.
 */
package com.ku6.kutv.ui.videoview;

import com.ku6.kutv.network.VideoFrameCallback;
import com.ku6.kutv.ui.videoview.gles.GLRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final public class KutvVideoGLESRenderer implements VideoFrameCallback, GLRenderer
{
	private VideoFrameListener mListener = null;
	private static final String TAG = "KutvVideoGLESRenderer";

	protected KutvVideoGLESRenderer()
	{
		nativeConstruct();
	}

	/**
	 * Safe to call more than once. Only the first call reaches nativeDestruct, because
	 * nativeInstance is zeroed under the lock.
	 */
	protected void release()
    {
		synchronized (this) {
            if (this.nativeInstance != 0) {
                nativeDestruct();
                this.nativeInstance = 0;
            }
        }
    }

    /**
     * Fallback for renderers never released. It skips the lock and does not zero nativeInstance.
     */
    @Override
    protected void finalize() throws Throwable
    {
    	try {
    		if (this.nativeInstance != 0)
    			nativeDestruct();
    	} finally {
    		super.finalize();
    	}
    }

    @Override
    public void onDrawFrame(GL10 gl)
    {
    	synchronized (this) {
    		// A zero instance means release() has already run, so the frame is silently skipped.
    		if (this.nativeInstance != 0)
    			nativeStep();
    	}
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
    	synchronized (this) {
    		if (this.nativeInstance != 0)
    			nativeInit(KutvGLESSurfaceView.translucent, width, height);
    	}
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
    }

    /**
     * Arguments are ignored and the result is always 0. This runs without the lock, so the
     * listener is read once: one cleared while a frame arrives is not called.
     */
    public int VideoDrawDataProc(Object paramObject, byte[] paramArray)
    {
    	VideoFrameListener listener = this.mListener;
    	if (listener != null)
    		listener.onVideoFrame();
    	return 0;
    }

    public void setBackgroundColor(int clear_color)
    {
    	synchronized (this) {
    		if (this.nativeInstance != 0) {
                // The int is read as ARGB. For example, 0x80FF0000 gives red 0xFF (the byte -1),
                // green 0, blue 0 and alpha 0x80 (the byte -128).
                byte red    = (byte)((clear_color & 0x00FF0000) >>> 16);
                byte green  = (byte)((clear_color & 0x0000FF00) >>> 8);
                byte blue   = (byte)((clear_color & 0x000000FF));
                byte alpha  = (byte)((clear_color & 0xFF000000) >>> 24);

                nativeSetBackgroundColor(red, green, blue, alpha);
            }
        }
    }

	public void setInvertMode(boolean aInvert)
	{
		synchronized(this) {
			// The flag is stored even when there is no native instance, but it is only passed to
			// native code while one exists.
			mInvert = aInvert;
			if (this.nativeInstance != 0)
				nativeSetInvertMode(mInvert);
		}
	}

	public void setListener(VideoFrameListener listener)
	{
		mListener = listener;
	}

	static native void nativeClassInit();

    native void nativeConstruct();

    native void nativeDestruct();

    native void nativeInit(boolean translucent, int width, int height);

    native void nativeSetInvertMode(boolean aInvert);

    native void nativeSetBackgroundColor(byte red, byte green, byte blue, byte alpha);

    native void nativeStep();

	private boolean mInvert;

	/**
	 * Every native call except construction and class init checks that this is nonzero. release()
	 * sets it to 0.
	 */
	protected int nativeInstance;

	/**
	 * Runs once, when the class is loaded, before any instance calls nativeConstruct.
	 */
	static
	{
		nativeClassInit();
	}
}
