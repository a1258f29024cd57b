/*
 * Service that waits for the chosen delay and then saves a screenshot to external storage.
 * onCreate starts a thread that sleeps for MyAppLibrary.duration milliseconds and then sends an
 * empty message to the handler, which runs on the main thread; onDestroy interrupts the sleep. The
 * handler builds a path from the SpeakAboutyourScreen folder, "a", the current time in
 * milliseconds and the extension. screenshot() then writes the image and reports the result.
 */
package com.mirarix.screeenshot;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.mirarix.MyAppLibrary;
import com.mivinor.capture.CaptureLibrary;
import com.mivinor.capture.R;

import java.io.FileOutputStream;
import java.util.Timer;

public class Rajesh extends Service {
	
	 private Timer timer;
	 /**
	  * Initialised once when the class loads, not each time the service starts.
	  */
	 public static long startTime = System.currentTimeMillis();
	 
	 static String file_name;
	 
	 Thread thread;
	public IBinder onBind(Intent intent)
	  {
	    return null;
	  }
	 
	
	
	 public void onCreate()
	  {
	    super.onCreate();
	    this.thread = new Thread()
	    {
	      public void run()
	      {
	        try
	        {
	          sleep(MyAppLibrary.duration);
	          Rajesh.this.handler.sendEmptyMessage(0);
	        }
	        catch (InterruptedException e)
	        {
	          // Reached when onDestroy interrupts the sleep; no message is sent, so no capture
	          // happens.
	          e.printStackTrace();
	        }
	      }
	    };
	    this.thread.start();
	  }

	 // Stopping the service, as the menu does when it opens, cancels a capture that is still waiting.
	 public void onDestroy()
	  {
	    this.thread.interrupt();
	    super.onDestroy();
	  }
	 
	 final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				System.out
						.println("uiouuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuu ");

							file_name = Environment.getExternalStorageDirectory().getPath() + "/SpeakAboutyourScreen/" + "a" +System.currentTimeMillis()+ MyAppLibrary.extension;
								screenshot();
					
			};
		};
		void screenshot() {
			System.out
					.println(" ssssssssssssssssssssssssssssssssssssssssssssssssssssss  ");
			boolean saved = false;
			try {
				Bitmap bt = ScreenShot.getScreenBitmap(Rajesh.this);
				// try-with-resources closes the stream even when compress or flush throws, and any
				// exception marks the save as failed.
				try (FileOutputStream out = new FileOutputStream(file_name)) {
					// The format follows the extension: only ".png" gives PNG and anything else
					// gives JPEG; quality 100 matters only for JPEG.
					saved = bt.compress(MyAppLibrary.extension.equals(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
				}
			} catch (Exception e) {
				saved = false;
				e.printStackTrace();
			}
			// A false flag plays the click and reports the path once the file is saved; otherwise
			// openoption is set to true for other screens to read.
			if (CaptureLibrary.devicenotrooted == false && saved) {
				MediaPlayer mPlayer = MediaPlayer.create(Rajesh.this,R.raw.click);
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				mPlayer.start();
				Toast.makeText(Rajesh.this,"Screen Captured.Saved in " + file_name, Toast.LENGTH_LONG) .show();
			} else if (CaptureLibrary.devicenotrooted == false) {
				Toast.makeText(Rajesh.this, "Sorry! the screen could not be saved in " + file_name,
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(Rajesh.this, "Sorry! your device is not rooted.",
						Toast.LENGTH_LONG).show();
				CaptureLibrary.openoption = true;

			}
		}

	 

	
}
