/*
 * Holds two handles: activity_main is inlined at compile time, and hall_menu is assigned when the
 * class initializes.
 */
package com.ku6.kutv;

public final class Menus {
	public static final int activity_main = 0x7f0d0000;
	public static final int hall_menu;

	static {
		hall_menu = 0x7f0d0001;
	}
}
