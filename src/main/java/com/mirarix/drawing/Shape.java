/*
 * Base for touch-driven shapes. Subclasses track input through onTouchEvent, paint either inside a
 * given region or from their own state, and clear that state in reset.
 */
package com.mirarix.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

public abstract class Shape {
	protected static final int DEFAULT_MARGIN = 15;	
	
	/**
	 * Insets the region's bounding box by DEFAULT_MARGIN on each side, so bounds 0,0,100,80 give
	 * 15,15,85,65.
	 */
	public Rect getRectWithDefaultMargins(Region region) {
		Rect r = new Rect();		
		r.set( region.getBounds().left + DEFAULT_MARGIN, region.getBounds().top + DEFAULT_MARGIN,
			   region.getBounds().left + region.getBounds().width( ) - DEFAULT_MARGIN,
			   region.getBounds().top + region.getBounds().height( ) - DEFAULT_MARGIN );
		return r;
	}
	public abstract String getName() ;
	public abstract void draw( Canvas canvas, Paint paint, Region region ) ;
	public abstract void draw( Canvas canvas, Paint paint ) ;
	public abstract void onTouchEvent(int x, int y, int action);
	public abstract void reset();
}
