/*
 * Drives the gallery and the picture editor as a user would. The main menu opens the grid, a tap
 * opens PaintAreaActivity, and touches draw into it. The fixtures are solid 200 by 300 PNGs
 * written into the screenshots folder that the menu's start creates. Static state links the
 * screens: AndroidGridLayoutActivity's imagePaths and noofscreenshotszero, and Talk_Library's
 * screen size. That is why setUp resets the flag and starts the menu first. Transparent pixels
 * past the picture's edge prove its exact size.
 */
package com.mivinor.grid_gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.mirarix.picture_edit.PaintAreaActivity;
import com.mirarix.picture_edit.Talk_Library;
import com.mivinor.capture.MyappActivity;
import com.mivinor.capture.Phone;
import com.mivinor.capture.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    private File screenshots;

    /** Starts the menu, which makes the folders and publishes the screen size, as the app does. */
    @Before
    public void setUp() {
        Phone.withCard();
        // The flag is static and the no-screenshots test leaves it set, which would send the
        // editor to the picker.
        AndroidGridLayoutActivity.noofscreenshotszero = false;
        Robolectric.buildActivity(MyappActivity.class).setup();
        screenshots = new File(Environment.getExternalStorageDirectory(), "SpeakAboutyourScreen");
    }

    private static File picture(File folder, String name, int color) throws IOException {
        File file = new File(folder, name);
        // A picture of 200 by 300 is larger than a 100 pixel cell both ways, so the grid decodes
        // it subsampled.
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static AndroidGridLayoutActivity openGallery() {
        MyappActivity menu = Robolectric.buildActivity(MyappActivity.class).setup().get();
        menu.findViewById(R.id.button_gallery).performClick();
        // The gallery is built from the intent the menu sent, so it starts exactly as the button
        // would start it.
        Intent gallery = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(AndroidGridLayoutActivity.class, gallery).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Robolectric only records the start, so the target class is checked and then built with
        // that intent, keeping extras such as "id".
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static View paintView(PaintAreaActivity editor) {
        // setContentView puts the PaintView as the content frame's only child.
        return ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** What the editor's view shows, on a canvas 10 pixels larger than the screen each way. */
    private static Bitmap shown(PaintAreaActivity editor) {
        Bitmap drawn = Bitmap.createBitmap(Talk_Library.screen_width + 10, Talk_Library.screen_height + 10,
                Bitmap.Config.ARGB_8888);
        // Drawing the view directly gives its onDraw output, overlay included.
        paintView(editor).draw(new Canvas(drawn));
        return drawn;
    }

    private PaintAreaActivity editorOn(int color) throws IOException {
        picture(screenshots, "a1.png", color);
        AndroidGridLayoutActivity gallery = openGallery();
        GridView grid = gallery.findViewById(R.id.grid_view);
        // With a single screenshot, position 0 is a1.png.
        grid.performItemClick(null, 0, 0);
        return open(PaintAreaActivity.class, gallery);
    }

    private static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal; a metaState of 0 means no modifier keys.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void gridShowsEachScreenshotAndATapEditsItAtScreenSize() throws IOException {
        picture(screenshots, "a1.png", Color.BLUE);
        picture(screenshots, "a2.png", Color.GREEN);
        AndroidGridLayoutActivity gallery = openGallery();
        GridView grid = gallery.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        // 200 by 300 pictures in cells of 100 pixels are decoded at half size.
        ImageView cell = (ImageView) grid.getAdapter().getView(1, null, grid);
        // Cells are 100 pixels at Robolectric's default density of 1, so an inSampleSize of 2
        // gives a width of 100.
        assertEquals(100, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
        assertEquals("Select any picture to edit", ShadowToast.getTextOfLatestToast());
        // The gallery asks the media scanner to rescan the screenshots folder.
        Intent scan = shadowOf(gallery).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(screenshots), scan.getData());

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent edit = shadowOf(gallery).peekNextStartedActivity();
        // The tapped position goes to the editor as "id", its index into imagePaths.
        assertEquals(1, edit.getIntExtra("id", -1));
        Bitmap shown = shown(open(PaintAreaActivity.class, gallery));
        // The order of imagePaths is not fixed by file name, so the expected colour follows
        // whichever file sits at index 1.
        int color = AndroidGridLayoutActivity.imagePaths.get(1).endsWith("a1.png") ? Color.BLUE : Color.GREEN;
        // Both far corners of the screen show the picture's colour and the pixel just past them is
        // transparent, so the picture is stretched to exactly the screen size.
        assertEquals(color, shown.getPixel(0, 0));
        assertEquals(color, shown.getPixel(Talk_Library.screen_width - 1, Talk_Library.screen_height - 1));
        assertEquals(0, shown.getPixel(Talk_Library.screen_width, Talk_Library.screen_height));
    }

    @Test
    public void noScreenshotsOffersAPictureFromThePhonesGallery() throws IOException {
        AndroidGridLayoutActivity gallery = openGallery();
        assertTrue(ShadowToast.showedToast("You dont have any screenshots "));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's positive button sets the flag and opens the editor.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AndroidGridLayoutActivity.noofscreenshotszero);

        PaintAreaActivity editor = open(PaintAreaActivity.class, gallery);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        File photo = picture(Environment.getExternalStorageDirectory(), "photo.png", Color.YELLOW);
        // A file URI opens through the content resolver, as a gallery result would.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Color.YELLOW, shown(editor).getPixel(100, 100));
        assertFalse(editor.isFinishing());

        // Started with no intent while the flag is still set, this editor asks for a picture
        // again; a cancel with null data finishes it.
        PaintAreaActivity nothingPicked = Robolectric.buildActivity(PaintAreaActivity.class).setup().get();
        shadowOf(nothingPicked).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(nothingPicked.isFinishing());
    }

    @Test
    public void aDraggedRectangleIsDrawnIntoThePicture() throws IOException {
        PaintAreaActivity editor = editorOn(Color.WHITE);
        View paintView = paintView(editor);
        touch(paintView, MotionEvent.ACTION_DOWN, 40, 50);
        touch(paintView, MotionEvent.ACTION_MOVE, 100, 120);
        // Mid-drag, the left edge at x 40 between y 50 and 120 shows only in onDraw's overlay.
        assertEquals(Color.RED, shown(editor).getPixel(40, 80));
        // Lifting at 140, 150 fixes the rectangle from 40, 50 to 140, 150 into the bitmap.
        touch(paintView, MotionEvent.ACTION_UP, 140, 150);

        Bitmap shown = shown(editor);
        // The left, right and bottom edges are red; the rectangle's middle and the picture's
        // corner stay white.
        assertEquals(Color.RED, shown.getPixel(40, 100));
        assertEquals(Color.RED, shown.getPixel(140, 100));
        assertEquals(Color.RED, shown.getPixel(90, 150));
        assertEquals(Color.WHITE, shown.getPixel(90, 100));
        assertEquals(Color.WHITE, shown.getPixel(0, 0));
    }

    @Test
    public void aTapFramesThePictureInsetByTheMargin() throws IOException {
        PaintAreaActivity editor = editorOn(Color.WHITE);
        View paintView = paintView(editor);
        touch(paintView, MotionEvent.ACTION_DOWN, 60, 60);
        // Down and up at one point make an empty rectangle.
        touch(paintView, MotionEvent.ACTION_UP, 60, 60);

        Bitmap shown = shown(editor);
        // The expected frame lies 15 pixels in from every edge of the screen-sized picture.
        int right = Talk_Library.screen_width - 15, bottom = Talk_Library.screen_height - 15;
        assertEquals(Color.RED, shown.getPixel(15, 100));
        assertEquals(Color.RED, shown.getPixel(right, 100));
        assertEquals(Color.RED, shown.getPixel(100, 15));
        assertEquals(Color.RED, shown.getPixel(100, bottom));
        // Neither the tap point itself nor the margin outside the frame is marked.
        assertEquals(Color.WHITE, shown.getPixel(60, 60));
        assertEquals(Color.WHITE, shown.getPixel(5, 5));
        assertEquals(Color.WHITE, shown.getPixel(0, 0));
    }
}
