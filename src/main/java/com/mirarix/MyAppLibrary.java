/*
 * Static settings shared across the app: capture delay in milliseconds and image extension.
 */
package com.mirarix;

public class MyAppLibrary {
	public static long duration=5000;
	public static String extension=".png";

	public MyAppLibrary() {
	}

}
