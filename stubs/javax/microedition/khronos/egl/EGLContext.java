// Stand-in for the device's EGL, ahead of android-all's on the host's class path (Robolectric
// leaves javax classes to the host, where the real one needs the GPU driver): every call answers
// "not available".
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * getEGL's proxy answers false or null, unlike Android's working EGL.
 */
public abstract class EGLContext {

	public static EGL getEGL() {
		return (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] {EGL10.class},
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
	}

	public abstract GL getGL();
}
