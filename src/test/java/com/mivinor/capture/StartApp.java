/*
 * Resolves the activity that the manifest marks as the launcher, then runs it through its full
 * start under Robolectric with a card in place. It records what the activity shows by drawing the
 * decor view into a bitmap and writing that bitmap as a PNG. It then walks the views depth-first
 * to print each visible label. Native graphics mode is what makes the drawing produce real pixels.
 */
package com.mivinor.capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host: resolves the launcher activity through the package
 * manager, runs it, writes its screen to target/start-screen.png and prints its controls' labels.
 * Not a test; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Phone.withCard();
        Context context = RuntimeEnvironment.getApplication();
        // Restricting the intent to this package keeps resolution to the app's own launcher.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // A manifest without a launcher activity gives null, and the next line then throws.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        // Making the intent explicit hands the activity the same component it was resolved to.
        launch.setClassName(context, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

        View screen = activity.getWindow().getDecorView();
        // setup has laid out the decor view, so its size is the window's; a zero size makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so a quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " shows, drawn in target/start-screen.png:");
        printLabels(screen);
    }

    private static void printLabels(View view) {
        // TextView is checked first, so buttons, which are TextViews, print their text.
        if (view instanceof TextView) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof Spinner) {
            System.out.println("  [" + ((Spinner) view).getSelectedItem() + " v]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printLabels(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
