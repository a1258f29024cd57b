/*
 * Checks the video list screen, VideoFromSdcard, opened from the main menu's videos button. setUp
 * starts the menu, which creates the SpeakAboutyourScreenvideos folder. It then puts two videos in
 * that folder with chosen sizes and lengths, so each row's size and time text can be checked. The
 * options dialog's three items are exercised in order: play, share and delete. Delete goes through
 * a confirmation and an AsyncTask run inline, then shows a toast, sends a media-scanner broadcast
 * and shortens the list. A last case removes the folder and expects a toast and no adapter.
 */
package com.mivinor.grid_gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivinor.capture.MyappActivity;
import com.mivinor.capture.Phone;
import com.mivinor.capture.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private File videos;
    private MyappActivity menu;

    @Before
    public void setUp() throws IOException {
        Phone.withCard();
        menu = Robolectric.buildActivity(MyappActivity.class).setup().get();
        videos = new File(Environment.getExternalStorageDirectory(), "SpeakAboutyourScreenvideos");
        // 1600000 bytes is 1.526 MB of 1048576 bytes, shown as 1.52, so the value is cut, not
        // rounded; 125000 ms shows as 2:05.
        video("first.flv", 1600000, 125000);
        // 524288 bytes is exactly 0.5 MB; 3725000 ms is 62 minutes 5 seconds, and the minutes do
        // not roll into hours.
        video("second.flv", 524288, 3725000);
    }

    /** A video file of the given size, whose length the phone's decoder gives as the given one. */
    private void video(String name, int bytes, int milliseconds) throws IOException {
        File file = new File(videos, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file its size without writing any content.
            out.setLength(bytes);
        }
        // Registers the length that the shadow decoder reports for this exact path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(milliseconds, 0));
    }

    private VideoFromSdcard openVideos() {
        menu.findViewById(R.id.button_videos).performClick();
        return Robolectric.buildActivity(VideoFromSdcard.class, shadowOf(menu).getNextStartedActivity())
                .setup().get();
    }

    /**
     * Returns a row's size and time joined by a space, or null when no row has the name.
     */
    private static String row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.video_name)).getText().equals(name)) {
                return ((TextView) row.findViewById(R.id.video_size)).getText() + " "
                        + ((TextView) row.findViewById(R.id.video_time)).getText();
            }
        }
        return null;
    }

    @Test
    public void listShowsEachVideosNameSizeAndLength() {
        ListView list = openVideos().findViewById(R.id.Listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("1.52 MB 2:05", row(list, "first.flv"));
        assertEquals("0.5 MB 62:05", row(list, "second.flv"));
    }

    /** Taps the video's row and picks the option at the given place in the options dialog. */
    private static void option(VideoFromSdcard screen, String name, int which) {
        // The screen's fileList order is the list's order, so a name's index is its row position.
        int position = Arrays.asList(screen.fileList).indexOf(name);
        ((ListView) screen.findViewById(R.id.Listview)).performItemClick(null, position, position);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Video options", shadowOf(options).getTitle().toString());
        // The items are 0 for play, 1 for share and 2 for delete.
        shadowOf(options).clickOnItem(which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void optionsPlayShareAndDeleteAVideo() {
        VideoFromSdcard screen = openVideos();
        Uri first = Uri.fromFile(new File(videos, "first.flv"));

        option(screen, "first.flv", 0);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(first, play.getData());

        option(screen, "first.flv", 1);
        // Sharing goes through a chooser, and the SEND intent inside carries the file as
        // EXTRA_STREAM.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(first, share.getParcelableExtra(Intent.EXTRA_STREAM));

        option(screen, "first.flv", 2);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete first.flv", shadowOf(confirm).getMessage().toString());
        // Running AsyncTask work inline makes the delete finish during the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(videos, "first.flv").exists());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(screen).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(first, scan.getData());
        ListView list = screen.findViewById(R.id.Listview);
        // The list is rebuilt without the deleted video.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("0.5 MB 62:05", row(list, "second.flv"));
    }

    @Test
    public void missingFolderSaysThereIsNoFile() {
        // The folder's files go first, since File.delete removes only an empty folder.
        for (File file : videos.listFiles()) {
            file.delete();
        }
        videos.delete();
        ListView list = openVideos().findViewById(R.id.Listview);
        assertEquals("There is no file", ShadowToast.getTextOfLatestToast());
        // With no folder, the list gets no adapter at all.
        assertNull(list.getAdapter());
    }
}
