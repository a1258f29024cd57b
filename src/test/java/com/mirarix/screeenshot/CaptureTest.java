/*
 * Drives the capture path end to end. The main menu's spinners choose the delay and format, its
 * Capture button starts a service, and the test runs that service and waits for its worker thread.
 * The saved file is then checked for its folder, name pattern and format by first bytes, and for
 * its size and one pixel against stubs/screen.png. The confirmation toast and the click sound are
 * checked as well. A second case removes the target folder first and expects a failure message and
 * no sound. Native graphics mode makes the PNG and JPEG encoding and decoding really run.
 */
package com.mirarix.screeenshot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.widget.Spinner;

import com.mivinor.capture.MyappActivity;
import com.mivinor.capture.Phone;
import com.mivinor.capture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureTest {

    /** The menu with a delay of 2 seconds and the format at the given place. */
    private static MyappActivity menu(int format) {
        MyappActivity menu = Robolectric.buildActivity(MyappActivity.class).setup().get();
        ((Spinner) menu.findViewById(R.id.duration_spinner)).setSelection(1);
        ((Spinner) menu.findViewById(R.id.compression_spinner)).setSelection(format);
        // Spinner selections reach their listener through the main looper, so the looper is idled
        // before the menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    /** Presses Capture and runs the service that it starts until the capture is done. */
    private static void capture(MyappActivity menu) throws InterruptedException {
        menu.findViewById(R.id.button_capture).performClick();
        // Robolectric records started services without running them, so the service is built and
        // created here from the recorded intent.
        Intent service = shadowOf(menu).getNextStartedService();
        Rajesh rajesh = Robolectric.buildService(Rajesh.class, service).create().get();
        // Waiting on the worker thread ensures the file is written before any check.
        rajesh.thread.join();
        // Idling then delivers what the thread posted to the main thread, such as the toast and
        // the sound.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void captureSavesTheRootShellsScreenInTheChosenFormat() throws Exception {
        Phone.withCard();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The shadow of every MediaPlayer made is listed, so the last one can be checked as the
        // click.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Bitmap screen = BitmapFactory.decodeFile("stubs/screen.png");
        File folder = new File(Environment.getExternalStorageDirectory(), "SpeakAboutyourScreen");

        // Formats by position of the compression spinner, with their files' first bytes.
        String[] extensions = {".png", ".jpeg"};
        byte[][] magic = {{(byte) 0x89, 'P', 'N', 'G'}, {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}};
        for (int format = 0; format < 2; format++) {
            MyappActivity menu = menu(format);
            capture(menu);
            assertTrue(menu.isFinishing());

            File saved = new File(Rajesh.file_name);
            assertEquals(folder, saved.getParentFile());
            // The name is "a", then digits, then the extension; the dot is escaped so it matches
            // only itself.
            assertTrue(saved.getName().matches("a\\d+\\" + extensions[format]));
            byte[] bytes = Files.readAllBytes(saved.toPath());
            // PNG files open with 0x89 and "PNG", JPEG files with FF D8 FF.
            assertArrayEquals(magic[format], Arrays.copyOf(bytes, magic[format].length));
            Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            assertEquals(screen.getWidth(), image.getWidth());
            assertEquals(screen.getHeight(), image.getHeight());
            int expected = screen.getPixel(90, 160), actual = image.getPixel(90, 160);
            // The blue, green and red bytes may each differ by 2, since JPEG is lossy; the alpha
            // byte is not compared.
            for (int shift = 0; shift < 24; shift += 8) {
                assertEquals(expected >> shift & 0xFF, actual >> shift & 0xFF, 2);
            }

            assertEquals("Screen Captured.Saved in " + saved, ShadowToast.getTextOfLatestToast());
            ShadowMediaPlayer click = players.get(players.size() - 1);
            assertEquals(R.raw.click, click.getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, click.getState());
        }
        // Each of the two captures left its own file.
        assertEquals(2, folder.list().length);
    }

    @Test
    public void aCaptureThatCannotBeSavedSaysSoWithoutTheClick() throws Exception {
        Phone.withCard();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MyappActivity menu = menu(0);
        // The folder is gone before the capture.
        new File(Environment.getExternalStorageDirectory(), "SpeakAboutyourScreen").delete();
        capture(menu);

        assertEquals("Sorry! the screen could not be saved in " + Rajesh.file_name,
                ShadowToast.getTextOfLatestToast());
        // No MediaPlayer was made, so the click never played.
        assertTrue(players.isEmpty());
    }
}
