/*
 * Captures the screen as a Bitmap by running screencap under su, and records in CaptureLibrary
 * whether that worked.
 */
package com.mirarix.screeenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivinor.capture.CaptureLibrary;

public class ScreenShot {

	/**
	 * Takes the screen through the phone's root shell, decoding the PNG that screencap prints.
	 * When su is missing or refuses, or no image comes back, CaptureLibrary.devicenotrooted is
	 * set and null is returned.
	 */
	public static Bitmap getScreenBitmap(Context context) {
		Bitmap screen = null;
		try {
			Process su = Runtime.getRuntime().exec(new String[] { "su", "-c", "screencap -p" });
			screen = BitmapFactory.decodeStream(su.getInputStream());
			// The output is decoded before waiting, so screencap never blocks on a full pipe; a
			// non-zero exit drops any image decoded.
			if (su.waitFor() != 0) {
				screen = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The flag is written on every call, so a later success clears an earlier failure.
		CaptureLibrary.devicenotrooted = screen == null;
		return screen;
	}
}
