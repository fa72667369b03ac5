// Stand-in for the video renderer's natives in libkutv (ui/videoview/KutvVideoGLESRenderer): each call
// succeeds and nothing is drawn; nativeConstruct marks the instance live, as the native side would.
package com.ku6.kutv.stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * nativeConstruct stores a class-wide counter's next value, from 1, in nativeInstance; other
 * natives do nothing.
 */
@Implements(className = "com.ku6.kutv.ui.videoview.KutvVideoGLESRenderer")
public class ShadowKutvVideoGLESRenderer {
	private static int instances;

	@RealObject
	private Object renderer;

	@Implementation
	protected static void nativeClassInit() {
	}

	@Implementation
	protected void nativeConstruct() {
		synchronized (ShadowKutvVideoGLESRenderer.class) {
			ReflectionHelpers.setField(renderer, "nativeInstance", ++instances);
		}
	}

	@Implementation
	protected void nativeDestruct() {
	}

	@Implementation
	protected void nativeInit(boolean translucent, int width, int height) {
	}

	@Implementation
	protected void nativeSetInvertMode(boolean invert) {
	}

	@Implementation
	protected void nativeSetBackgroundColor(byte red, byte green, byte blue, byte alpha) {
	}

	@Implementation
	protected void nativeStep() {
	}
}
