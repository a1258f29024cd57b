/*
 * Rectangle drawn by touch: a down event fixes one corner at the finger, and move and up events
 * stretch the opposite corner to it. Drawing into a region uses that region's inset bounds only
 * while no rectangle is held, and then resets.
 */
package com.mirarix.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;

public class RectShape extends Shape {

	protected Rect _rect = new Rect();
	private int _x;
	private int _y;
	@Override
	public String getName() {
		return "Rectangle";
	}

	@Override
	public void draw(Canvas canvas,Paint paint, Region region) {
		if (_rect.isEmpty()) {
			_rect.set(getRectWithDefaultMargins(region));
			draw(canvas,paint);
			reset();
		}
	}

	@Override
	public void draw(Canvas canvas,Paint paint) {
		canvas.drawRect(_rect, paint);
		
	}

	@Override
	public void onTouchEvent(int x, int y, int action) {
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			_rect.set(x, y, x, y);
			_x = x;
			_y = y;
			break;
		case MotionEvent.ACTION_MOVE:
			_rect.set(_x, _y, x, y);
			break;
		case MotionEvent.ACTION_UP:
			_rect.set(_x, _y, x, y);
			break;
		}
	}

	@Override
	public void reset() {
		// Clears the anchor and collapses the rectangle to an empty one at the origin.
		_x = _y = 0;
		_rect.set(_x, _y, _x, _y);
		
	}

}
