/*
 * Prepares Robolectric's environment the same way for every test and for StartApp, so the app sees
 * a card and can play media.
 */
package com.mivinor.capture;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

/** Sets Robolectric's phone up as a phone with a card in it, for the start and the tests. */
public final class Phone {

    /** A mounted card with about 390 MB free, and a decoder that gives any media a length. */
    public static void withCard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The arguments are total, free and available blocks, at Robolectric's default of 4096
        // bytes each.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // Every source reports 40 ms and no preparation delay; without this, Robolectric's
        // MediaPlayer rejects a source it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(40, 0));
    }
}
