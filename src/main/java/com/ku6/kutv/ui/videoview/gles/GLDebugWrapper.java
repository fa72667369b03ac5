/*
 * Optionally wraps a GL interface in GLDebugHelper layers. With flags 0 and a null writer, the
 * same GL object is returned unchanged.
 */
package com.ku6.kutv.ui.videoview.gles;

import android.opengl.GLDebugHelper;

import java.io.Writer;

import javax.microedition.khronos.opengles.GL;

public class GLDebugWrapper
{
    public static GL wrap(GL gl, int glDebugFlags, Writer out)
    {
        // First layer: the debug checks asked for by the flags, with no log writer.
        if (glDebugFlags != 0)
            gl = GLDebugHelper.wrap(gl, glDebugFlags, null);

        // Second layer: logging to the writer, keeping only the argument-name bit from the flags.
        if (out != null)
            gl = GLDebugHelper.wrap(gl, glDebugFlags & GLDebugHelper.CONFIG_LOG_ARGUMENT_NAMES, out);

        return gl;
    }
}
