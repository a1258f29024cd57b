/*
 * Main menu of the capture app. On creation it stops any pending capture service, creates the
 * image and video folders on external storage, and wires buttons to share, help, videos, gallery
 * and capture. Two spinners write the delay and file extension into MyAppLibrary statics, which
 * the capture service reads when it runs. It then checks storage state and free space, stores the
 * screen size in Talk_Library, and greets the user through text-to-speech.
 */
package com.mivinor.capture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.mirarix.MyAppLibrary;
import com.mirarix.picture_edit.Talk_Library;
import com.mirarix.screeenshot.Rajesh;
import com.mivinor.grid_gallery.AndroidGridLayoutActivity;
import com.mivinor.grid_gallery.VideoFromSdcard;

import java.io.File;

public class MyappActivity extends Activity  implements TextToSpeech.OnInitListener
{
	Button button_gallery;
	Button button_capture;
	Button button_videos;
	Button button_help;
	Button button_sharemyapp;
	Spinner duration_spinner;
	Spinner compression_spinner;
	boolean mExternalStorageAvailable = false;
	boolean mExternalStorageWriteable = false;
	TextToSpeech talker;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // The engine starts asynchronously and calls onInit on this activity once it is ready.
        talker = new TextToSpeech(this, this);
        Intent i = new Intent(this, Rajesh.class);
       // stopService has no effect when the service is not running.
       stopService(i);
        // mkdirs creates any missing parents; its result is not checked, so an existing folder
        // causes no problem.
        File ssDir = new File(Environment.getExternalStorageDirectory().getPath(), "/SpeakAboutyourScreen/");
        ssDir.mkdirs();
        File videosDir = new File(Environment.getExternalStorageDirectory().getPath(), "/SpeakAboutyourScreenvideos/");
        videosDir.mkdirs();
        button_gallery=(Button)findViewById(R.id.button_gallery);
        button_capture=(Button)findViewById(R.id.button_capture);
        button_videos=(Button)findViewById(R.id.button_videos);
        button_help=(Button)findViewById(R.id.button_help);
        button_sharemyapp=(Button)findViewById(R.id.button_sharemyapp);
    
    duration_spinner=(Spinner)findViewById(R.id.duration_spinner);
    compression_spinner=(Spinner)findViewById(R.id.compression_spinner);
 
       
    
    button_sharemyapp.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
		    Intent intent = new Intent(Intent.ACTION_SEND);
		    intent.setType("text/plain");
		    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.mivinor.capture&feature=search_result#?t=W251bGwsMSwxLDEsImNvbS5yYWplc2guY2FwdHVyZSJd");//description
		    startActivity(Intent.createChooser(intent, "Share with"));		
			
		}
	});  
    
    button_help.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
            Intent help= new Intent(MyappActivity.this,HelpPage2.class);
            startActivity(help);
		}
	});
    
    
    button_videos.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
            Intent videos= new Intent(MyappActivity.this,VideoFromSdcard.class);
            startActivity(videos);
		}
	});
    
    button_gallery.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
            Intent grid= new Intent(MyappActivity.this,AndroidGridLayoutActivity.class);
            startActivity(grid);
		}
	});
    
    button_capture.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		       // The menu is closed before the service starts, so it is off screen when the
		       // delayed capture runs.
		       finish();
		        Intent i = new Intent(MyappActivity.this, Rajesh.class);
		       startService(i);
		     
		}
	});
    
    duration_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          // Maps position to a delay in milliseconds: 0 and 4 give 5000, 1 to 3 give 2000 to 4000,
          // and 5 to 8 give 10000, 15000, 20000 and 30000. Position 0 is tested apart from the
          // else-if chain, and any other position keeps the last value.
          if(position==0)
          {
          	MyAppLibrary.duration=5000;
          }
		    if(position==1)
		    {
		    	MyAppLibrary.duration=2000;
		    }
		    else if(position==2)
		    {
		    	MyAppLibrary.duration=3000;
		    }
		    else if(position==3)
		    {
		    	MyAppLibrary.duration=4000;
		    }
		    else if(position==4)
		    {
		    	MyAppLibrary.duration=5000;
		    }
		    else if(position==5)
		    {
		    	MyAppLibrary.duration=10000;
		    }
		    else if(position==6)
		    {
		    	MyAppLibrary.duration=15000;
		    }
		    else if(position==7)
		    {
		    	MyAppLibrary.duration=20000;
		    }
		    else if(position==8)
		    {
		    	MyAppLibrary.duration=30000;
		    }
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	});

    compression_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          // Position 0 selects ".png" and 1 selects ".jpeg"; the service compresses as PNG only
          // for ".png" and as JPEG otherwise.
          if(position==0)
          {
        	  MyAppLibrary.extension=".png";
          }
		    if(position==1)
		    {
		    	MyAppLibrary.extension=".jpeg";
		    }
		    
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	});

    // Any alert shown here does not block, so the screen metrics below are still recorded.
    check_sdcard(); 
    DisplayMetrics displaymetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
 
   Talk_Library.screen_width = displaymetrics.widthPixels;
   Talk_Library.screen_height = displaymetrics.heightPixels;
   }
	
	   public void say(String text2say)
	    {
		   // QUEUE_FLUSH drops any speech already in progress.
		   talker.speak(text2say, TextToSpeech.QUEUE_FLUSH, null);
	    }
	    
	    /**
	     * Called when the engine started in onCreate is ready, and speaks a fixed greeting.
	     */
	    public void onInit(int status) 
	    {
			say("Hello World");
	    }
		@Override
		public void onDestroy() 
		{
			// stop ends any speech in progress before shutdown releases the engine.
			if (talker != null)
			{
				talker.stop();
				talker.shutdown();
			}
			super.onDestroy();
		}
		/**
		 * Sets the two flags from the storage state: mounted means readable and writable, and
		 * read-only means readable only. Any other state shows an alert whose button ends the
		 * process, and skips the free-space check.
		 */
		void check_sdcard()
				{
					    String state = Environment.getExternalStorageState();
					    if (Environment.MEDIA_MOUNTED.equals(state)) 
					    {
					        mExternalStorageAvailable = mExternalStorageWriteable = true;
					    }   
					    else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
					    {
					        mExternalStorageAvailable = true;
					        mExternalStorageWriteable = false;
					    } 
					    else 
					    {
					        mExternalStorageAvailable = mExternalStorageWriteable = false;
					      AlertDialog alertDialog = new AlertDialog.Builder(this).create();
					        alertDialog.setTitle("Wolf");
					        alertDialog.setMessage("Pleasde insert SD Card. we need sdcard to store images and videos.  ");
					        alertDialog.setButton("OK", new DialogInterface.OnClickListener()
					        {
					            public void onClick(DialogInterface dialog, int whichButton)
					            {
					               // Ends the whole process, not only this activity.
					               System.exit(0);
					             	finish();
					            }
					        });
					        alertDialog.show();
					        return;
					         }           
					    Findthespace();
				}
		 /**
		  * Warns when free space is 50 MB or less. Free bytes are available blocks times block
		  * size: 25,600 blocks of 4096 bytes are 104,857,600 bytes, which is 0.09765625 GB or 100
		  * MB, so no alert appears.
		  */
		 public void Findthespace(){

			 StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			    // Both ints are cast to double before multiplying, so the product cannot overflow
			    // on large cards.
			    double sdAvailSize = (double)stat.getAvailableBlocks()
			                       * (double)stat.getBlockSize();
			   //One binary gigabyte equals 1,073,741,824 bytes.
			   double gigaAvailable = sdAvailSize / 1073741824;
			   double megaAvailable = gigaAvailable * 1024;
			   
			   if(megaAvailable<=50)
			   {
			     AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			        alertDialog.setTitle("Wolf ");
			        alertDialog.setMessage("Your SDCard Contains very  Low Space"); 
			        // The OK button only dismisses the dialog.
			        alertDialog.setButton("OK", new DialogInterface.OnClickListener()
			        {
			            public void onClick(DialogInterface dialog, int whichButton)
			            {
			            	
			            }
			        });
			        alertDialog.show();
			   }
		    }
		 

}
