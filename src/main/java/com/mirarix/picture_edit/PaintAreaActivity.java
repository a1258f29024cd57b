/*
 * Opens a picture for drawing. When AndroidGridLayoutActivity's static noofscreenshotszero flag is
 * clear, the picture is the path at the intent's "id" in that class's imagePaths. When the flag is
 * set, the picture comes from the phone's picker through onActivityResult. Both paths end in show,
 * which stretches the picture to Talk_Library's screen size, makes a mutable copy and hands it to
 * PaintView. PaintView draws that bitmap with the shape being dragged over it, and on lift paints
 * the shape into the bitmap itself. Finished rectangles therefore stay in the bitmap, while the
 * current one is only an overlay.
 */
package com.mirarix.picture_edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Region;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.mirarix.drawing.RectShape;
import com.mirarix.drawing.Shape;
import com.mivinor.grid_gallery.AndroidGridLayoutActivity;

import java.io.InputStream;

/**
 * The picture editor: shows a screenshot, or a picture picked from the phone's gallery when there
 * are no screenshots, at the screen's size, and draws dragged rectangles into it.
 */
public class PaintAreaActivity extends Activity {
	/**
	 * Request code of the picker started in onCreate.
	 */
	private static final int PICK_PICTURE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (AndroidGridLayoutActivity.noofscreenshotszero) {
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PICTURE);
		} else {
			// A missing "id" means the first path; an unreadable file decodes to null, and show
			// then closes the editor.
			int id = getIntent().getIntExtra("id", 0);
			show(BitmapFactory.decodeFile(AndroidGridLayoutActivity.imagePaths.get(id)));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap picture = null;
		// A cancelled pick comes back with RESULT_CANCELED and no data, leaving picture null.
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			try (InputStream in = getContentResolver().openInputStream(data.getData())) {
				picture = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		show(picture);
	}

	/** Shows the picture at the size MyappActivity published; with no picture, the editor closes. */
	private void show(Bitmap picture) {
		if (picture == null) {
			finish();
			return;
		}
		// Aspect ratio is not kept: a 200 by 300 picture on a 480 by 800 screen is stretched to
		// 480 by 800.
		Bitmap scaled = Bitmap.createScaledBitmap(picture, Talk_Library.screen_width,
				Talk_Library.screen_height, true);
		// PaintView's Canvas writes into this bitmap, which needs a mutable one; copy with true
		// gives that.
		setContentView(new PaintView(this, scaled.copy(Bitmap.Config.ARGB_8888, true)));
	}

	public static class PaintView extends View {
		private final Bitmap mBitmap;
		private final Canvas mCanvas;
		private final Paint mPaint = new Paint();
		private final Shape mShape = new RectShape();

		public PaintView(Context context, Bitmap bitmap) {
			super(context);
			mBitmap = bitmap;
			mCanvas = new Canvas(bitmap);
			mPaint.setColor(Color.RED);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(4);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawBitmap(mBitmap, 0, 0, null);
			// The rectangle being dragged shows over the picture until it is lifted.
			mShape.draw(canvas, mPaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Every action goes to the shape, with coordinates cut to whole pixels.
			mShape.onTouchEvent((int) event.getX(), (int) event.getY(), event.getAction());
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// A tap leaves the rectangle empty, and the shape frames the picture instead.
				mShape.draw(mCanvas, mPaint, new Region(0, 0, mBitmap.getWidth(), mBitmap.getHeight()));
				mShape.draw(mCanvas, mPaint);
				mShape.reset();
			}
			// Redrawing on every event makes the overlay follow the finger.
			invalidate();
			// Returning true claims the gesture, so MOVE and UP events keep arriving after DOWN.
			return true;
		}
	}
}
