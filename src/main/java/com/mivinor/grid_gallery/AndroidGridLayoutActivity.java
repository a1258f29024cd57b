/*
 * Lists every entry in the SpeakAboutyourScreen folder on external storage, shows them in a grid,
 * and opens PaintAreaActivity for the picture tapped. onCreate asks the media scanner to scan that
 * folder, clears imagePaths, refills it through getImagesFromFolder and only then sets the
 * adapter. When the folder yields nothing, a dialog offers to open the editor anyway with
 * noofscreenshotszero set true, while a grid tap sets it false and passes the tapped position. The
 * three fields are public static, so their values persist across instances of this activity.
 */
package com.mivinor.grid_gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.mirarix.picture_edit.PaintAreaActivity;
import com.mivinor.capture.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndroidGridLayoutActivity extends Activity {
  /**
   * Replaced wholesale on each scan, so it always reflects the most recent folder listing.
   */
  public static List<File> listOfFiles;
    public static List<String> imagePaths = new ArrayList<String>();

    /**
     * True only when the editor was opened from the empty-folder dialog rather than from a grid
     * tap.
     */
    public static boolean noofscreenshotszero = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_layout);

        // Ask the media scanner to rescan the screenshots folder
        sendBroadcast( new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/SpeakAboutyourScreen/" ))));
        final GridView gridView = (GridView) findViewById(R.id.grid_view);

        // imagePaths is static and outlives this activity, so it is cleared here; otherwise each new
        // onCreate would append the same paths again.
        if(imagePaths.size()!=0){
            imagePaths.clear();
        }

        // Must run before the adapter is created and before the emptiness check below, since both
        // depend on imagePaths being filled.
        getImagesFromFolder();
        gridView.setAdapter(new ImageAdapter(this));

        Toast.makeText(getApplicationContext(), "Select any picture to edit", Toast.LENGTH_LONG).show();
        if(imagePaths.size()==0){
            Toast.makeText(getApplicationContext(), "You dont have any screenshots ", Toast.LENGTH_LONG).show();
            AlertDialog.Builder alert = new AlertDialog.Builder(AndroidGridLayoutActivity.this);
            alert.setTitle("Alert");
            alert.setCancelable(false);
            alert.setMessage("you want to speak with your gallery pictures.");

            alert.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Intent i = new Intent(AndroidGridLayoutActivity.this,
                                    PaintAreaActivity.class);
                            // Set before startActivity so the flag is already true when the editor
                            // opens.
                            noofscreenshotszero = true;
                            startActivity(i);

                        }
                    });

            alert.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {

                        }

                    });
            alert.show();

        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent i = new Intent(getApplicationContext(), PaintAreaActivity.class);
                // Reset here because the static flag may still be true from an earlier dialog
                // launch.
                noofscreenshotszero= false;
                    // The grid position goes out under the key "id"; for example, tapping the
                    // third cell sends 2.
                    i.putExtra("id", position);

                startActivity(i);
            }
        });

    }

    void getImagesFromFolder() {

         String targetPath = Environment.getExternalStorageDirectory().getPath() + "/SpeakAboutyourScreen/";
        File targetDirectory = new File(targetPath);
        File[] files = targetDirectory.listFiles();
        // listFiles returns null when the folder is missing or unreadable, so that case becomes an
        // empty list and the empty-folder dialog appears.
        listOfFiles= files != null ? Arrays.asList(files) : new ArrayList<File>();
        System.out.println(" tttttttttttttttttttttttt "+listOfFiles.size());
        if(listOfFiles.size()>0){
            for (int i = 0; i < listOfFiles.size(); i++) {
                System.out.println(" j "+listOfFiles.get(i).getAbsolutePath());
                System.out.println(" length .................. "+imagePaths.size());
                // Nothing is filtered, so subfolders and non-image files are added as paths too,
                // in the order listFiles returned them.
                imagePaths.add(listOfFiles.get(i).getAbsolutePath());
            }
            System.out.println(" 00000000000000000000000000000000000000000 "+imagePaths.size());
        }




    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish after the default back handling.
        finish();

    }
}
