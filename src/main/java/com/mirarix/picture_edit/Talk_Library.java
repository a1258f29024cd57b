/*
 * Static holder for screen width and height in pixels, zero until set.
 */
package com.mirarix.picture_edit;

public class Talk_Library {
	public static int screen_width=0;
	public static int screen_height=0;
	public Talk_Library() {
	}

}
