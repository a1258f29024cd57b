package com.mirarix.actions;

import android.content.Context;

import com.mirarix.picture_edit.PaintAreaActivity;

/*
 * Does primary job of all possible actions   
 * 
 * */
public abstract class Action {
	/**
	 * Subclasses carry out one action against the given paint view and context.
	 */
	public abstract void doAction(Context context,PaintAreaActivity.PaintView view);

}
