/*
 * Hosts one GL surface view and centers it inside the padded area at the video's aspect ratio. It
 * owns a native-backed renderer. Each frame reported by the renderer goes through an adapter to
 * requestRender(), and the surface renders only when asked. setVideoInfo updates the ratio and
 * requests a new layout, and release() must be called to free the native renderer.
 */
package com.ku6.kutv.ui.videoview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class KutvVideoView extends ViewGroup {
    private static String TAG = "KutvVideoView";
    private KutvVideoGLESRenderer renderer;
    private KutvGLESSurfaceView glView;
    /**
     * Default 4:3 ratio, used until setVideoInfo receives positive dimensions.
     */
    private float videoAspectRatio = 4.0f / 3.0f;

    public KutvVideoView(Context context) {
        super(context);
        setup();
    }

    public KutvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        renderer = new KutvVideoGLESRenderer();
        glView = new KutvGLESSurfaceView(getContext());

        addView(glView);
        glView.setRenderer(renderer);
        // render only when requested
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Closes the loop: each incoming frame calls requestRender on this view, which queues one
        // draw.
        renderer.setListener(new ViewListenerAdapter(this));
    }

    public void requestRender() {
        glView.requestRender();
    }

	public void setVideoInfo(boolean aInvert, int width, int height)
	{
        renderer.setInvertMode(aInvert);

        // Zero or negative sizes keep the previous ratio, but the invert mode is still applied.
        if (width > 0 && height > 0) {
            this.videoAspectRatio = (float) width / height;

            // Forces a new layout
            requestLayout();
        }
	}

    public void resume() {
        glView.onResume();
    }

    public void pause() {
    	glView.onPause();
    }

    /**
     * The listener is cleared first so that frames still arriving no longer request renders. Then
     * the native renderer is freed.
     */
    public void release() {
        renderer.setListener(null);
        renderer.release();
    }

    public KutvVideoGLESRenderer getRenderer() {
        return renderer;
    }

    public float getVideoDisplayRatio() {
        return this.videoAspectRatio;
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	final int lPadding = getPaddingLeft();
    	final int tPadding = getPaddingTop();
    	final int rPadding = getPaddingRight();
    	final int bPadding = getPaddingBottom();

        int targetWidth = (r - rPadding) - (l + lPadding);
        int targetHeight = (b - bPadding) - (t + tPadding);

        if ((targetWidth <= 0) || (targetHeight <= 0))
            return;

        float targetAspectRatio = (float) targetWidth / targetHeight;

        // With a wider target, the height is filled and the view is centered horizontally. For
        // example, a 1920x1080 area with a 4:3 video gives width 1440 and left = padding + 240.
        if (targetAspectRatio > this.videoAspectRatio) {
            int width = (int) (targetHeight * this.videoAspectRatio);
            int left = lPadding + (targetWidth - width) / 2;
            glView.layout(left, tPadding, width + left, targetHeight + tPadding);
        } else {
            // For a target that is taller or the same ratio, the width is filled and the view is
            // centered vertically. For example, an 800x800 area with a 4:3 video gives height 600
            // and top = padding + 100.
            int height = (int) (targetWidth / this.videoAspectRatio);
            int top = tPadding + (targetHeight - height) / 2;
            glView.layout(lPadding, top, targetWidth + lPadding, height + top);
        }
    }

    public void setVideoBackgroundColor(int color) {
        renderer.setBackgroundColor(color);
    }

    public void setVideoZOrderMediaOverlay(boolean isMediaOverlay) {
        glView.setZOrderMediaOverlay(isMediaOverlay);
    }

	@Override
	public void setVisibility(int visibility)
	{
		super.setVisibility(visibility);
		// Forwarded because a surface view keeps its own window, which the parent's visibility
		// alone may not hide.
		glView.setVisibility(visibility);
	}
}
