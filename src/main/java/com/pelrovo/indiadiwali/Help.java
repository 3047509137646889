/*
 * Shows the help layout as a full screen; it holds no state and reads no input.
 */
package com.pelrovo.indiadiwali;

import android.app.Activity;
import android.os.Bundle;

/**
 * Help screen opened from Settings: it shows how to use the wallpaper.
 */
public class Help extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
