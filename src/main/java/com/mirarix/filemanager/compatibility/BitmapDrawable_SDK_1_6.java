package com.mirarix.filemanager.compatibility;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class BitmapDrawable_SDK_1_6 {
	
	/**
	 * Creates a BitmapDrawable using the given resources.
	 * 
	 * @param res
	 * @param bitmap
	 * @return
	 */
	public static BitmapDrawable getNewBitmapDrawable(Resources res, Bitmap bitmap) {
		// Kept in its own class so a missing constructor fails verification here, where the caller
		// can catch it.
		return new BitmapDrawable(res, bitmap);
	}

}
