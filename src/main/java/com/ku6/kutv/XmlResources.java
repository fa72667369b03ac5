/*
 * Holds one handle, 0x7f050000, assigned in the static block and therefore not inlined.
 */
package com.ku6.kutv;

public final class XmlResources {
	public static final int serverconf;

	static {
		serverconf = 0x7f050000;
	}
}
