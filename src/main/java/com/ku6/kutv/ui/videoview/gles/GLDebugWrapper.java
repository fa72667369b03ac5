package com.ku6.kutv.ui.videoview.gles;

import java.io.Writer;

import javax.microedition.khronos.opengles.GL;

public class GLDebugWrapper
{
    /**
     * Error checking wraps first, so logging is the outer layer. With zero flags and no writer the
     * GL passes through unchanged.
     */
    public static GL wrap(GL gl, int glDebugFlags, Writer out)
    {
        if (glDebugFlags != 0)
            gl = new ErrorCheckingGL(gl, glDebugFlags);

        if (out != null)
            gl = new LoggingGL(gl, out, (glDebugFlags & 0x4) != 0);

        return gl;
    }
}
