/*
 * Declares ten int handles that share the upper half 0x7f0c, with lower halves 0x0000 to 0x0009
 * each used once. Only fullscreen_dialog is a blank final set in the static block, so it alone
 * cannot serve as a case label.
 */
package com.ku6.kutv;

public final class Styles {
	public static final int fullscreen_dialog;
	public static final int title_back_button = 0x7f0c0004;
	public static final int dialog_title = 0x7f0c0002;
	public static final int Kutv_Theme_Default = 0x7f0c0007;
	public static final int Kutv_Theme_Default_ListView = 0x7f0c0000;
	public static final int AppTheme = 0x7f0c0009;
	public static final int dialog_content = 0x7f0c0003;
	public static final int title_right_text_button = 0x7f0c0005;
	public static final int roomlist_image_icon = 0x7f0c0001;
	public static final int Kutv_Theme_Translucent = 0x7f0c0008;

	static {
		fullscreen_dialog = 0x7f0c0006;
	}
}
