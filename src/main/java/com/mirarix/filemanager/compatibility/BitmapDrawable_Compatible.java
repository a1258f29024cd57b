package com.mirarix.filemanager.compatibility;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class BitmapDrawable_Compatible {
	private static boolean use_SDK_1_6=true;
	
	/**
	 * Creates a BitmapDrawable, falling back to the resource-less
	 * constructor when the newer one cannot be verified.
	 * 
	 * @param res
	 * @param bitmap
	 * @return
	 */
	public static BitmapDrawable getNewBitmapDrawable (Resources res, Bitmap bitmap) {
		BitmapDrawable result;
		// After one VerifyError the flag stays false for the process, so later calls go straight
		// to the resource-less constructor.
		if (use_SDK_1_6) {
			try {
				result = BitmapDrawable_SDK_1_6.getNewBitmapDrawable(res, bitmap);
			} catch (VerifyError error) {
				use_SDK_1_6 = false;
				result = new BitmapDrawable(bitmap);
			}
		} else {
			result = new BitmapDrawable(bitmap);
		}
		
		return result;
	}
}
