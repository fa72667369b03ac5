/*
 * Chooses an EGL config by asking EGL for every config that meets the requested bit sizes, then
 * picking the first one whose colour sizes match exactly. The translucent flag decides whether a
 * renderable-type attribute is added. Each path makes two eglChooseConfig calls: one to count the
 * matches and one to fetch them.
 */
package com.ku6.kutv.ui.videoview;

import com.ku6.kutv.ui.videoview.gles.EGLConfigChooser;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class RgbaConfigChooser implements EGLConfigChooser
{
    /**
     * Added to the attribute list only in the translucent case.
     */
    private static int renderableType = 4;

    protected int alphaSize;
    protected int blueSize;
    /**
     * One-element output buffer reused by every getConfigAttrib call, so each value is copied out
     * before the next query.
     */
    private int[] attribValue = new int[1];
    protected int depthSize;
    protected int greenSize;
    protected int redSize;
    protected int stencilSize;

    public RgbaConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize)
    {
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = stencilSize;
    }

    /**
     * Returns defaultValue when EGL cannot report the attribute. findMatchingConfig passes 0, so
     * an unreadable attribute counts as size zero.
     */
    private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config,
                                int attribute, int defaultValue)
    {
        if (egl.eglGetConfigAttrib(display, config, attribute, this.attribValue))
            return this.attribValue[0];
        return defaultValue;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
    {
        int numConfigs = 0;
        int[] configSpec = null;
        int[] numConfig = new int[1];
        // The lock is on the surface view's class object, but translucent is read again after the
        // block without it.
        synchronized (KutvGLESSurfaceView.class) {
            if (KutvGLESSurfaceView.translucent) {
                configSpec = new int[] {
                        EGL10.EGL_RED_SIZE, this.redSize,
                        EGL10.EGL_GREEN_SIZE, this.greenSize,
                        EGL10.EGL_BLUE_SIZE, this.blueSize,
                        EGL10.EGL_ALPHA_SIZE, this.alphaSize,
                        EGL10.EGL_DEPTH_SIZE, this.depthSize,
                        EGL10.EGL_STENCIL_SIZE, this.stencilSize,
                        EGL10.EGL_RENDERABLE_TYPE, renderableType,
                        EGL10.EGL_NONE
                };
                // A null config array with size 0 only counts matches into numConfig[0].
                egl.eglChooseConfig(display, configSpec, null, 0, numConfig);
                numConfigs = numConfig[0];
            }
        }
        if (!KutvGLESSurfaceView.translucent) {
            configSpec = new int[] {
                    EGL10.EGL_RED_SIZE, this.redSize,
                    EGL10.EGL_GREEN_SIZE, this.greenSize,
                    EGL10.EGL_BLUE_SIZE, this.blueSize,
                    EGL10.EGL_ALPHA_SIZE, this.alphaSize,
                    EGL10.EGL_DEPTH_SIZE, this.depthSize,
                    EGL10.EGL_STENCIL_SIZE, this.stencilSize,
                    EGL10.EGL_NONE
            };
            egl.eglChooseConfig(display, configSpec, null, 0, numConfig);
            numConfigs = numConfig[0];
        }
        // Zero matches from either attribute list end in an exception rather than a null config.
        if (numConfigs <= 0)
            throw new IllegalArgumentException("No configs match configSpec");

        EGLConfig[] configs = new EGLConfig[numConfigs];
        // Second call with the same spec fills an array sized from the count.
        egl.eglChooseConfig(display, configSpec, configs, numConfigs, numConfig);
        return findMatchingConfig(egl, display, configs);
    }

    /**
     * Depth and stencil need only be at least the requested size, but red, green, blue and alpha
     * must match exactly. For example, with a request of 8,8,8,8,0,0, a config with 24-bit depth
     * passes but a 5-6-5 RGB config is skipped. The first match in EGL's order wins.
     */
    public EGLConfig findMatchingConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs)
    {
        int r, g, b, a, d, s;
        for(EGLConfig config : configs) {
            d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
            s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
            if ((d < this.depthSize) || (s < this.stencilSize))
                continue;
            r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
            g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
            b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
            a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
            if ((r != this.redSize) || (g != this.greenSize) ||
                    (b != this.blueSize) || (a != this.alphaSize))
                continue;
            return config;
        }

        // Returned as-is by chooseConfig when EGL found configs but none matched exactly.
        return null;
    }
}
