/*
 * Probes device capabilities through Android services and /proc/cpuinfo. Camera presence and the
 * Wi-Fi MAC address are looked up on first request and cached in static fields, under synchronized
 * methods. EGL support and CPU feature bits are computed once, in the static initializer, and then
 * only read back. getDeviceId is not cached and queries the telephony service on every call.
 */
package com.ku6.kutv.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import com.ku6.kutv.client.HallClient;

public class DeviceInfo {

    /**
     * Guard for detectCameras; once true, the camera fields are final answers and are never probed
     * again.
     */
    private static boolean camerasDetected = false;
    private static boolean cameraPresent = false;
    @SuppressWarnings("unused")
    private static boolean hasFrontCamera = false;
    @SuppressWarnings("unused")
    private static boolean hasBackCamera = false;
    
    /**
     * Null means not looked up yet; after a lookup it is never null again, because failure is
     * stored as "".
     */
    private static String macAddress = null;
    
    private static boolean eglSupported = false;
    
    /**
     * Returns null when the telephony service is unavailable, so callers must handle null.
     */
    public static String getDeviceId(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice;
        if (tm != null)
            tmDevice = tm.getDeviceId();
        else
            tmDevice = null;

		return tmDevice; // get device id by IMEI
    }

    /**
     * The first call pays for the probe; later calls return the cached result.
     */
    public static boolean hasCamera() {
    	detectCameras();
    	return cameraPresent;
    }

    @SuppressLint("NewApi")
	private static synchronized void detectCameras() {
    	if (!camerasDetected) {
	    	// API 9 and later can enumerate cameras without opening them; older devices can only
	    	// open the default camera and release it at once.
	    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
		    	int numberOfCameras = Camera.getNumberOfCameras();
		    	cameraPresent = (numberOfCameras > 0);
		    	if (cameraPresent) {
			    	Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			    	for (int i = 0; i < numberOfCameras; ++i) {
			    		Camera.getCameraInfo(i, cameraInfo);
			    		if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			    			hasFrontCamera = true;
			    		} else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
			    			hasBackCamera = true;
			    		}
			    	}
		    	}
	    	} else {
	    		Camera camera = Camera.open();
	    		cameraPresent = (camera != null);
	    		if (camera != null)
	    			camera.release();
	    	}
	    	// A camera that reports no facing, or one found on the old path, is counted as a back
	    	// camera.
	    	if (cameraPresent && !hasFrontCamera && !hasBackCamera) {
	    		hasBackCamera = true;
	    	}
	    	// Set last, so a probe that throws leaves detection to be retried on the next call.
	    	camerasDetected = true;
    	}
    }

    public static synchronized String getMacAddress() {
    	if (macAddress == null) {
	        // Needs the application context to be available already.
	        WifiManager wifiMan = (WifiManager) HallClient.getAppContext().getSystemService(Context.WIFI_SERVICE);
	    	if (wifiMan != null) {
	    		WifiInfo wifiInfo = wifiMan.getConnectionInfo();
	    		if (wifiInfo != null) {
	    			macAddress = wifiInfo.getMacAddress();
	    		}
	    	}
	    	// Storing "" marks the lookup as done, so a device without Wi-Fi info keeps returning
	    	// "" even if Wi-Fi comes up later.
	    	if (macAddress == null) {
		        macAddress = "";
	    	}
    	}
    	return macAddress;
    }

    /**
     * Fixed when the class loads; never recomputed.
     */
    public static boolean isEglSupported() {
    	return eglSupported;
    }

    
    public static long getCpuFeatures() {
    	return cpuFeatures;
    }
    
    /**
     * Separate bits combined with OR into cpuFeatures; test one with (getCpuFeatures() &
     * FEATURE_NEON) != 0.
     */
    public static long FEATURE_ARMV7 = 0x01L;
    public static long FEATURE_VFPV3 = 0x02L;
    public static long FEATURE_NEON = 0x04L;
    public static long FEATURE_ARMV6 = 0x08L;

    /**
     * This must stay declared before the static block, so its 0L initializer runs before
     * readCpuInfo. Placed after the block, it would wipe out the detected bits.
     */
    private static long cpuFeatures = 0L;
    
    static {
        // Run detection routines, after the feature fields above are set
        readCpuInfo();
        detectEgl();
    }
    
    /**
     * Supported means at least one RGBA8888 config renders OpenGL ES 2. The display is terminated
     * in finally even if the query throws. Before API 8 the answer is always false.
     */
    private static void detectEgl() {
    	boolean supported = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		      final int RED_SIZE = 8;
		      final int GREEN_SIZE = 8;
		      final int BLUE_SIZE = 8;
		      final int ALPHA_SIZE = 8;
		      // EGL10 does not define these two
		      final int EGL_RENDERABLE_TYPE = 0x3040;
		      final int EGL_OPENGL_ES2_BIT = 4;
		      final int eglConfigAttrs[] = {
		         EGL10.EGL_RED_SIZE, RED_SIZE,
		         EGL10.EGL_GREEN_SIZE, GREEN_SIZE,
		         EGL10.EGL_BLUE_SIZE, BLUE_SIZE,
		         EGL10.EGL_ALPHA_SIZE, ALPHA_SIZE,
		         EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
		         EGL10.EGL_NONE
		      };
			  EGL10 egl = (EGL10)EGLContext.getEGL();
			  EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
			  boolean inited = egl.eglInitialize(dpy, null);
			  if (inited) {
				  try {
					  int[] numConfigs = new int[1];
					  // With a null config array and size 0, the call only counts matching configs
					  // into numConfigs.
					  boolean done = egl.eglChooseConfig(dpy, eglConfigAttrs, null, 0, numConfigs);
					  if (done && numConfigs[0] > 0) {
						  supported = true;
					  }
				  } finally {
					  egl.eglTerminate(dpy);
				  }
			  }
		}
		eglSupported = supported;
    }
    
    /**
     * Reads "name: value" lines. A key that repeats, as on multi-core devices, keeps its last
     * value. If the file cannot be read, all three values stay null and no feature bits are set.
     */
    private static void readCpuInfo() {
    	String archName = null;
    	String processorType = null, features = null;
        try {
            BufferedReader in = new BufferedReader(new FileReader("/proc/cpuinfo"));
        	String line;
            while ((line = in.readLine()) != null) {
            	// The limit of 2 keeps colons inside the value intact. Lines without a colon and
            	// following whitespace give one element and are skipped.
            	String[] nameVal = line.split(":\\s+", 2);
            	if (nameVal.length == 2) {
            		nameVal[0] = nameVal[0].trim();
            		if (nameVal[0].startsWith("Processor")) {
            			processorType = nameVal[1];
            		} else if (nameVal[0].startsWith("CPU architecture")) {
            			archName = nameVal[1];
            		} else if (nameVal[0].startsWith("Features")) {
            			features = nameVal[1];
            		}
            	}
            }            
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int archVersion = 0;
		if (archName != null) {
        	// Only the leading digits count: "7" gives 7, "6TEJ" gives 6, and a value with no
        	// leading digit leaves the version at 0.
        	int numDigits = 0;
			for (int i = 0; i < archName.length(); ++i) {
				int dig = archName.charAt(i) - '0';
				if (dig < 0 || dig > 9) {
					break;
				}
				numDigits++;
			}
			if (numDigits > 0) {
				archVersion = Integer.parseInt(archName.substring(0, numDigits));
			}
        }
		boolean armV7 = (archVersion >= 7);
		// A processor name containing "(v61)" loses the ARMv7 flag even when the architecture
		// number says 7.
		if (armV7 && processorType != null) {
			if (processorType.contains("(v61)")) {
				armV7 = false;
			}
		}
		cpuFeatures = 0L;
		if (armV7) {
			cpuFeatures |= FEATURE_ARMV7;
		}
		// A v7 CPU carries the ARMv6 bit too. For example, architecture "7" with features "vfp
		// neon vfpv3" gives 0x01|0x08|0x04|0x02 = 0x0F.
		if (archVersion >= 6) {
			cpuFeatures |= FEATURE_ARMV6;
		}
		if (features != null) {
			// Tokens must match exactly, so "vfpv3d16" is listed on its own, and names like
			// "vfpv4" set nothing.
			String tokens[] = features.split(" ");
			for (int token = 0; token < tokens.length; ++token) {
				if (("vfpv3".compareTo(tokens[token]) == 0)) {
					cpuFeatures |= FEATURE_VFPV3;
				} else if (("vfpv3d16".compareTo(tokens[token]) == 0)) {
					cpuFeatures |= FEATURE_VFPV3;
				} else if (("neon".compareTo(tokens[token]) == 0)) {
					cpuFeatures |= FEATURE_NEON;
				}
			}
		}
    }
}
