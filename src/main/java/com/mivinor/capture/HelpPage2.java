/*
 * Activity that only displays the help2 layout and closes itself when back is pressed.
 */
package com.mivinor.capture;

import android.app.Activity;
import android.os.Bundle;

public class HelpPage2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help2);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
