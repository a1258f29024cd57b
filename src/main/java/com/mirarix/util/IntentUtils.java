package com.mirarix.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class IntentUtils {

    /**
     * Returns a boolean indicating if the given intent is responded by some app
     * 
     * @param context
     * @param intent
     * @return
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
    	final PackageManager packageManager = context.getPackageManager();
    	// MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, the ones
    	// startActivity can reach.
    	List<ResolveInfo> list = packageManager.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
    	
        return list.size() > 0;
    }
	
}
