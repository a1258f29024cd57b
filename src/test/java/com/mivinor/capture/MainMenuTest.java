/*
 * Checks MyappActivity's start and its controls. The start must create the screenshots and videos
 * folders on the card, publish the display size to Talk_Library and greet through TextToSpeech. It
 * must also warn about a missing card or low space. The spinners must map their choices into
 * MyAppLibrary's delay and extension, and the buttons must start the share and help screens. Every
 * test begins from Phone.withCard, and several idle the main looper so posted callbacks run before
 * the checks.
 */
package com.mivinor.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.mirarix.MyAppLibrary;
import com.mirarix.picture_edit.Talk_Library;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Before
    public void setUp() {
        Phone.withCard();
    }

    private static MyappActivity start() {
        return Robolectric.buildActivity(MyappActivity.class).setup().get();
    }

    @Test
    public void startMakesFoldersPublishesScreenSizeAndGreets() {
        // Zeroing the sizes first proves that this start writes them.
        Talk_Library.screen_width = Talk_Library.screen_height = 0;
        MyappActivity menu = start();

        File card = Environment.getExternalStorageDirectory();
        assertTrue(new File(card, "SpeakAboutyourScreen").isDirectory());
        assertTrue(new File(card, "SpeakAboutyourScreenvideos").isDirectory());
        DisplayMetrics display = menu.getResources().getDisplayMetrics();
        assertEquals(display.widthPixels, Talk_Library.screen_width);
        assertEquals(display.heightPixels, Talk_Library.screen_height);

        ShadowTextToSpeech talker = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The activity itself is the listener, and the shadow never calls it, so onInit is invoked
        // by hand.
        assertEquals(menu, talker.getOnInitListener());
        talker.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Hello World", talker.getLastSpokenText());
    }

    /** The messages of the dialogs that a start shows. */
    private static List<String> dialogsOfAStart() {
        // Clearing the record drops dialogs from earlier starts, so only this start's messages are
        // returned.
        ShadowDialog.reset();
        start();
        List<String> messages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            messages.add(shadowOf((AlertDialog) dialog).getMessage().toString());
        }
        return messages;
    }

    @Test
    public void storageChecksAskForACardAndWarnAtFiftyMegabytes() {
        // Phone.withCard leaves about 390 MB free, so no dialog appears.
        assertEquals(List.of(), dialogsOfAStart());

        // 12800 blocks of 4096 bytes are 50 MB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 12800, 12800);
        assertEquals(List.of("Your SDCard Contains very  Low Space"), dialogsOfAStart());

        // Without a card its space is not asked for.
        ShadowStatFs.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(List.of("Pleasde insert SD Card. we need sdcard to store images and videos.  "),
                dialogsOfAStart());
    }

    @Test
    public void spinnersSetTheDelayAndTheFormatThatTheyName() {
        MyappActivity menu = start();
        Spinner duration = menu.findViewById(R.id.duration_spinner);
        // Duration labels read "N seconds" and MyAppLibrary.duration holds milliseconds, so 2000
        // pairs with "2 seconds". Each position differs from the one before, because a Spinner
        // reports only a change.
        for (int position = 8; position >= 0; position--) {
            duration.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(MyAppLibrary.duration / 1000 + " seconds", duration.getSelectedItem());
        }

        Spinner compression = menu.findViewById(R.id.compression_spinner);
        // Going from 1 to 0 likewise makes both selections changes.
        for (int position : new int[] {1, 0}) {
            compression.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            // The extension is the label with a leading dot, such as ".jpeg".
            assertEquals("." + compression.getSelectedItem(), MyAppLibrary.extension);
        }
    }

    @Test
    public void shareOffersTheStoreLink() {
        MyappActivity menu = start();
        menu.findViewById(R.id.button_sharemyapp).performClick();

        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("https://play.google.com/store/apps/details?id=com.mivinor.capture"));
    }

    @Test
    public void helpOpensTheHelpScreen() {
        MyappActivity menu = start();
        menu.findViewById(R.id.button_help).performClick();

        Intent help = shadowOf(menu).getNextStartedActivity();
        HelpPage2 page = Robolectric.buildActivity(HelpPage2.class, help).setup().get();
        // The help page's content holds a TextView as its first child.
        TextView text = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("Press Capture"));
    }
}
