/*
 * Checks three helpers through Robolectric. It covers MimeTypes' lookup order and case handling,
 * and IntentUtils.isIntentAvailable against the app's manifest. It also checks that
 * BitmapDrawable_Compatible wraps a bitmap unchanged.
 */
package com.mirarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.mirarix.filemanager.compatibility.BitmapDrawable_Compatible;
import com.mirarix.filemanager.util.MimeTypes;
import com.mirarix.util.IntentUtils;
import com.mivinor.capture.HelpPage2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The classes that the app holds for callers. */
@RunWith(RobolectricTestRunner.class)
public class HeldClassesTest {

    @Test
    public void mimeTypesAskThePlatformFirstThenTheirOwnEntriesWhateverTheirCase() {
        MimeTypes types = new MimeTypes();
        // Extensions are registered in upper case to show that lookups ignore case; ".PNG" also
        // collides with a platform type.
        types.put("image/x-own", ".PNG");
        types.put("application/x-capture", ".SHOT");

        // The platform's image/png wins over the app's own entry for the same extension.
        assertEquals("image/png", types.getMimeType("shots/a1.png"));
        assertEquals("application/x-capture", types.getMimeType("shots/a1.Shot"));
        // Unknown extensions and names with no dot both give null.
        assertNull(types.getMimeType("shots/a1.unknown"));
        assertNull(types.getMimeType("shots/README"));
    }

    @Test
    public void anIntentIsAvailableOnlyWhenAnActivityAnswersIt() {
        Context context = RuntimeEnvironment.getApplication();
        // HelpPage2 is an activity the app declares, so the explicit intent resolves; no activity
        // answers the invented action.
        assertTrue(IntentUtils.isIntentAvailable(context, new Intent(context, HelpPage2.class)));
        assertFalse(IntentUtils.isIntentAvailable(context, new Intent("com.mivinor.capture.NO_SUCH_ACTION")));
    }

    @Test
    public void bitmapDrawableHoldsTheGivenBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // assertSame demands the very instance, not an equal copy.
        assertSame(bitmap, BitmapDrawable_Compatible.getNewBitmapDrawable(
                RuntimeEnvironment.getApplication().getResources(), bitmap).getBitmap());
    }
}
