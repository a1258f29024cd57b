/*
 * Static flags shared between the capture service and other screens.
 */
package com.mivinor.capture;

public class CaptureLibrary {
	public static boolean openoption=false;
	public static boolean devicenotrooted=false;
	
	public CaptureLibrary() {
	}

}
