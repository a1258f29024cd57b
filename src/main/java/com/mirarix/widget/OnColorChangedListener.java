/*
 * Callback for color changes and picks, each passed the source view.
 */
package com.mirarix.widget;

import android.view.View;

public interface OnColorChangedListener {
    void onColorChanged(View view, int color);
    void onColorPicked(View view, int color);
}
