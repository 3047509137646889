/*
 * Seeds the default preferences on first run, then sends the user to the system's live wallpaper
 * picker and closes itself right away. The "set" flag in the default shared preferences records
 * that the defaults are stored, so later launches go straight to the picker. Above API level 15
 * the picker opens with ParallaxBackgroundAnim from this package preselected; on older levels only
 * the general chooser can open, so a toast tells the user which entry to pick.
 */
package com.pelrovo.indiadiwali;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class MainActivity extends Activity {

	SharedPreferences preferences;

	SharedPreferences.Editor editor;
	boolean set = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		editor = preferences.edit();
		// A missing key reads as false, so a fresh install or cleared app data takes the first-run
		// branch.
		set = preferences.getBoolean("set", false);

		// First launch: store the default settings
		if (!set) {
			// commit() writes synchronously; each call stores every key put since the previous
			// commit.
			editor.putBoolean("set", true);
			editor.commit();
			editor.putBoolean("time", true);
			editor.commit();
			editor.putBoolean("tap", false);
			editor.commit();
			editor.putBoolean("tapf", true);
			editor.commit();
			editor.putBoolean("conti", false);
			editor.commit();
			editor.putBoolean("rocket", false);
			editor.commit();

		}
		// Main code for Live wallpaper;
		if (Build.VERSION.SDK_INT > 15) {
			Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			ComponentName component = new ComponentName("com.pelrovo.indiadiwali",
					"com.pelrovo.indiadiwali.ParallaxBackgroundAnim");
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					component);
			startActivity(intent);
			// finish() keeps this screen off the back stack, so leaving the picker does not return
			// to an empty activity.
			finish();
		} else {
			final Intent intent = new Intent();
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			Toast.makeText(getApplicationContext(),
					"Please select Taste of India Live Wall !",
					Toast.LENGTH_SHORT).show();
			startActivity(intent);
			finish();
		}
	}
}
