/*
 * Lists the files in a fixed folder on external storage and shows each one as a row with a
 * thumbnail, name, size in MB and play time. onCreate calls SDCARD_VIDEO_GETIITEMS, which fills
 * fileList through updateVideoList and builds an ImageAdapter over it. Tapping a row opens an
 * options dialog to view, share or delete that file. Deletion runs in VideoDeletingAsyncTask,
 * which reads the path the dialog stored in videoFilePath, then dismisses progressDialog and
 * rebuilds the list. fileList, videoFilePath and progressDialog are the state these pieces share.
 */
package com.mivinor.grid_gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivinor.capture.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoFromSdcard extends Activity
{

	ListView Listview;
	/**
	 * Holds bare file names, not full paths, so FILE_PATH is prepended wherever a file is opened;
	 * stays null until a directory listing succeeds.
	 */
	String fileList[] = null;
	Cursor cursor;

	/**
	 * Ends in a slash so that appending a name from fileList yields a full path; used only for
	 * listing the folder, while FILE_PATH, with the same value, is used for per-file work.
	 */
	private final String MEDIA_PATH = Environment.getExternalStorageDirectory().getPath() + "/SpeakAboutyourScreenvideos/";
	String FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/SpeakAboutyourScreenvideos/";
	/**
	 * Passed as the type of the ACTION_VIEW intent when the user chooses to view a video.
	 */
	String MIME_TYPE = "video/.flv";

	private ProgressDialog progressDialog;
	private VideoDeletingAsyncTask deletingTask;

	/**
	 * Set by the options dialog before a share or a delete; the delete task reads it in the
	 * background, so it must be assigned before the task is executed.
	 */
	private String videoFilePath = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_from_sdcard);
		SDCARD_VIDEO_GETIITEMS();
	}

	public void SDCARD_VIDEO_GETIITEMS() {
		updateVideoList();
		Listview = (ListView) findViewById(R.id.Listview);

		// When the folder is missing or unreadable no adapter is set and the list stays empty, but
		// the click listener below is still attached.
		if (fileList != null) {
			Listview.setAdapter(new ImageAdapter(VideoFromSdcard.this, fileList));
		}

		/**
		 * On Click event for a single list item
		 * */
		Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View v, final int position, long id) {

				openVideoOptionsDialog(position);
			}
		});
	}

	public class ImageAdapter extends BaseAdapter
	{
		private Context context;
		private final String[] VideoValues;

		public ImageAdapter(Context context, String[] VideoValues) {
			this.context = context;
			this.VideoValues = VideoValues;

		}

		/**
		 * The row count comes from the array passed to the constructor, while getView reads the
		 * activity's fileList; here both refer to the same array when the adapter is built.
		 */
		public int getCount() {
			return VideoValues.length;
		}

		/**
		 * Clicks are handled by position alone, so no item object or id is needed.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			System.out.println("***********IngetView************");
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ViewHolder viewHolder = null;

			// A recycled row keeps its ViewHolder as its tag; a fresh row gets a new holder
			// attached before the views are looked up.
			if (convertView == null)
			{
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.videos_list_item, null);
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.video_name = (TextView) convertView.findViewById(R.id.video_name);
			viewHolder.video_name.setText(fileList[position]);

			System.out.println("value of fileList[position]" + fileList[0]);
			ImageView imageThumbnail = (ImageView) convertView.findViewById(R.id.video_icon);

			viewHolder.video_size = (TextView) convertView.findViewById(R.id.video_size);
			viewHolder.Video_Mins = (TextView) convertView.findViewById(R.id.video_time);
			viewHolder.video_res = (TextView) convertView.findViewById(R.id.video_res);

			System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>> file path>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + fileList[position]);

			// MICRO_KIND, size: 96 x 96 thumbnail
			Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(FILE_PATH + fileList[position], MediaStore.Video.Thumbnails.MICRO_KIND);
			// createVideoThumbnail returns null when no frame can be read from the file, so the
			// row falls back to the videothumb drawable.
			if (bmThumbnail != null)
			{
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>> THUMB NAIL>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
				imageThumbnail.setImageBitmap(bmThumbnail);
			} else {
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>NO THUMB NAIL>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
				imageThumbnail.setBackgroundResource(R.drawable.videothumb);
			}

			File f = new File(FILE_PATH + fileList[position]);

			if (f.exists()) {
				// Only fill in the details for files that still exist

				System.out.println("Name " + f.getName());

				long datetime = f.lastModified();
				Date d = new Date(datetime);
				// hh is a 12-hour clock with no AM/PM marker; the string is only logged.
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
				String dateString = sdf.format(d);
				System.out.println("The file was last modified on: " + dateString);

				System.out.println("Length " + f.length() + "bytes long."); // f.length() returns the length of the file in bytes

				// 1 MB of => 1048576.0 bytes
				// that the file size in megabytes is its size in bytes divided by 1048576.0

				double filebytes = f.length() / 1048576.0;
				System.out.println("File size in MB is :" + filebytes);
				// Truncate to two decimal places

				int ix = (int) (100 * filebytes);
				// Truncates to two decimals: 5,500,000 bytes / 1048576.0 = 5.245..., times 100 =
				// 524.5, cast to 524, divided by 100 = 5.24.
				double fileroundedMB = ((double) ix) / 100;

				System.out.println(fileroundedMB + "=" + fileroundedMB);
				viewHolder.video_size.setText(fileroundedMB + " MB");

				// >>>>>>>>>>>minutes<<<<<<<<<<<<
				String[] ss = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION };

				// getDurationOfSound returns 0 when the file cannot be prepared, which shows as
				// 0:00.
				long Duration = VideoFromSdcard.getDurationOfSound(context, FILE_PATH + fileList[position]);
				// Minutes are not wrapped at the hour: 125,000 ms gives 2 and 5, shown as 2:05;
				// 3,725,000 ms shows as 62:05.
				viewHolder.Video_Mins.setText(Duration / 60000 + ":" + String.format("%02d", Duration / 1000 % 60));
				System.out.println("6666666666666666666666666666666666666666666 " + (float) (Duration / 100000l));
				// minutes and totalMinutes are only logged; the label above is what the row shows.
				float minutes = (Duration / 1000 / 60) % 60;
				System.out.println("7777777777777777777777777777777777777777777777  " + minutes);
				float totalMinutes = Duration / 1000 / 60;
				System.out.println("888888888888888888888888888  " + totalMinutes);
				System.out.println("999999999999999999999999999999999  " + convertMillis(5000l));

			}

			return convertView;
		}
	}

	/**
	 * The index which follows the order of R.array.Options: 0 views, 1 shares, 2 asks to confirm a
	 * delete; position is captured at the click and fileList is read when the option is picked.
	 */
	private void openVideoOptionsDialog(final int position)
	{
		new AlertDialog.Builder(this).setTitle(R.string.videosoptions).setItems(R.array.Options, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0)
				{
					String videoPath = FILE_PATH + fileList[position];
					System.out.println("******************************videoFilePath****************" + videoPath);
					System.out.println("******************************MIME_TYPE****************" + MIME_TYPE);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					File file = new File(videoPath);
					intent.setDataAndType(Uri.fromFile(file), MIME_TYPE);
					startActivity(intent);
				}

				if (which == 1)
				{
					videoFilePath = FILE_PATH + fileList[position];
					sharetoall(videoFilePath);
				}
				if (which == 2)
				{
					videoFilePath = FILE_PATH + fileList[position];

					AlertDialog.Builder builder = new AlertDialog.Builder(VideoFromSdcard.this);

					builder.setTitle("Delete!");
					builder.setMessage("Are you sure you want to delete " + fileList[position]);
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)
						{
							// Shown before the task starts and not cancelable, so the user waits
							// until onPostExecute dismisses it.
							progressDialog = ProgressDialog.show(VideoFromSdcard.this, "Deleting Video...", "Please wait....", true);
							progressDialog.setCancelable(false);

							deletingTask = new VideoDeletingAsyncTask();
							deletingTask.execute((Void[]) null);
						}
					});
					builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)
						{

						}
					});
					AlertDialog d = builder.create();
					d.show();
				}

			}
		}).show();
	}

	class VideoDeletingAsyncTask extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Stays false when the file no longer exists or File.delete fails, and then no success
		 * toast is shown.
		 */
		boolean deleted = false;

		@Override
		protected Void doInBackground(Void... params) {

			File file = new File(videoFilePath);

			if (file.exists()) {
				deleted = file.delete();
			}

			// Sent whether or not the delete succeeded, so the media scanner rechecks the path
			// either way.
			VideoFromSdcard.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			// onPostExecute runs on the UI thread, so the dialog and list can be touched here.
			progressDialog.dismiss();

			if (deleted)
			{
				Toast.makeText(getApplicationContext(), "Deleted Successfully", Toast.LENGTH_LONG).show();

			}

			// This adapter still uses the old listing; SDCARD_VIDEO_GETIITEMS then rereads the
			// folder and sets a new adapter in its place.
			if (fileList != null) {
				Listview.setAdapter(new ImageAdapter(VideoFromSdcard.this, fileList));
			}
			SDCARD_VIDEO_GETIITEMS();

		}

	}

	/********************************** Share the video to all *************************************/

	public void sharetoall(String filename_toshare)
	{
		// Shares one file through ACTION_SEND with the file URI as EXTRA_STREAM, letting the user
		// pick the receiving app from a chooser.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("video/flv");
		File file = new File(filename_toshare);

		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Video");
		sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		sendIntent.putExtra(Intent.EXTRA_TEXT, "My Wolf Video ");

		startActivity(Intent.createChooser(sendIntent, "Email:"));
	}

	/**
	 * Reads the names in MEDIA_PATH into fileList; when the path is not a directory, fileList
	 * keeps whatever it held before, and File.list returns null on an I/O error.
	 */
	public void updateVideoList()
	{
		File home = new File(MEDIA_PATH);

		Log.d("*********Value of videoFiles******", home.toString());
		if (home.isDirectory())
		{
			fileList = home.list();
		}
		if (fileList == null)
		{
			System.out.println("File doesnot exit");

			Toast.makeText(VideoFromSdcard.this, "There is no file", Toast.LENGTH_SHORT).show();
		} else {
			System.out.println("fileList****************" + fileList);

			for (int i = 0; i < fileList.length; i++) {
				Log.e("Video:" + i + " File name", fileList[i]);
			}
		}

	}

	/**
	 * Not zero-padded and prefixed with a label: 3,725,000 ms gives 1 hour, 2 minutes, 5 seconds
	 * and returns "Your conversion is: 1:2:5".
	 */
	public static String convertMillis(long milliseconds)
	{
		long sec = (milliseconds / 1000) % 60;
		long min = (milliseconds / 1000 / 60) % 60;
		long hrs = milliseconds / 1000 / 60 / 60;
		return "Your conversion is: " + hrs + ":" + min + ":" + sec;
	}

	// Takes a raw resource id (Integer), a path (String) or a File
	// This method return the duration of input file in millisecond
	public static long getDurationOfSound(Context context, Object path)
	{
		// The result stays 0 when the argument is of another type, when preparing the player
		// fails, or when any other exception is thrown, since the catch swallows everything.
		int i = 0;
		// Media Player To Retrieve Duration
		MediaPlayer mp = new MediaPlayer();

		try {
			// Configure Media Player According To The Given Object
			Class<? extends Object> currentArgClass = path.getClass();
			if (currentArgClass == Integer.class) {
				// A raw resource is read through its descriptor with offset and length, since the
				// resource can live inside a larger file; the descriptor is closed once the data
				// source is set.
				AssetFileDescriptor afd = context.getResources().openRawResourceFd((Integer) path);
				mp.setDataSource( // Setting File Path
						afd.getFileDescriptor(), // Setting File Descriptor
						afd.getStartOffset(), // Setting Starting Point
						afd.getLength()); // Setting Length Of File
				afd.close(); // Closing File
			} else if (currentArgClass == String.class)
				mp.setDataSource((String) path);
			else if (currentArgClass == File.class)
				mp.setDataSource(((File) path).getAbsolutePath());

			// Assign and return duration time
			mp.prepare();
			// getDuration is read only after prepare succeeds, and the player is released in
			// finally on every path.
			i = mp.getDuration();
		} catch (Exception e) {
			/* Do nothing */
		} finally {
			// Release Media Player Resources
			mp.release();
		}

		return i;
	}

	/**
	 * Asks MediaStore for the 96 x 96 micro thumbnail of the video with the given media id.
	 */
	private Bitmap flvThumbnail(int id)
	{
		return MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
	}

	/**
	 * Kept as each row's tag so a recycled row reuses its holder instead of getting a new one.
	 */
	public class ViewHolder
	{
		TextView Video_Mins;
		TextView Video_Created_Date;
		TextView video_name;
		TextView video_size;
		TextView video_res;
	}

}
