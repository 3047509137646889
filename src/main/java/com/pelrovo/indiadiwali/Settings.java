/*
 * Shows the preference screen loaded from R.layout.prefs and attaches a click handler to its
 * entries. Most entries fire an ACTION_VIEW intent at a fixed web or store address and show a
 * toast naming the choice. The refer entry opens a messaging app with text filled in, and help
 * starts the Help activity in this app. Only the refer and rate-us handlers catch
 * ActivityNotFoundException and retry with a fallback intent. Every key passed to findPreference
 * must exist in the layout, because each result is used without a null check.
 */
package com.pelrovo.indiadiwali;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class Settings extends PreferenceActivity {

	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.prefs);
		// The same default preference store that MainActivity seeds on first run.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editor = prefs.edit();	
		//Refer Friend Code Snippet
		Preference refer = findPreference("referfriend");
		// Returns true, so the click counts as handled and the preference's default click handling
		// does not run.
		refer.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference pref) {
					// ACTION_VIEW with this MIME type opens the messaging app with sms_body
					// prefilled. No recipient is set. A messaging app that does not take this type
					// takes the smsto scheme, the same way.
					Intent sendIntent = new Intent(Intent.ACTION_VIEW);
					sendIntent.putExtra("sms_body", "Check out this Android Live Wallpaper that I'm using  http://goo.gl/Pgauf5");
					sendIntent.setType("vnd.android-dir/mms-sms");
					Toast.makeText(getApplicationContext(), "You have selected Refer Friend", Toast.LENGTH_SHORT).show();
					try {
						startActivity(sendIntent);
					} catch (ActivityNotFoundException e) {
						// setData clears the MIME type.
						sendIntent.setAction(Intent.ACTION_SENDTO);
						sendIntent.setData(Uri.parse("smsto:"));
						// This second attempt has no catch, so if no app handles the smsto form
						// either, the exception propagates.
						startActivity(sendIntent);
					}
				
				return true;
			}
		});
		
		
		
		
		Preference rateus= findPreference("rateus");
		rateus.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The market scheme needs a store app. Without one, the same page opens on the
				// web.
				intent.setData(Uri.parse("market://details?id=com.pelrovo.indiadiwali"));
				Toast.makeText(getApplicationContext(), "You have selected Rate Us", Toast.LENGTH_SHORT).show();
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// Only the data changes; the action stays ACTION_VIEW, so the store page opens
					// in a browser.
					intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.pelrovo.indiadiwali"));
					startActivity(intent);
				}
				// Returning false lets the preference's default click handling go on, such as an
				// intent declared for it in the layout.
				return false;
			}
		});
		
		
		Preference katha= findPreference("katha");
		katha.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://goo.gl/TeFMxN"));
				Toast.makeText(getApplicationContext(), "You have selected Ram Katha", Toast.LENGTH_SHORT).show();
				// No catch here: if nothing handles the address, startActivity throws
				// ActivityNotFoundException.
				startActivity(intent);
				return false;
			}
		});
		
		// The handlers from here down follow the one above and differ only in key, address and
		// toast text.
		Preference krishna= findPreference("krishna");
		krishna.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://goo.gl/vEVokH"));
				Toast.makeText(getApplicationContext(), "You have selected Shri Krishna LiveWallpaper HD", Toast.LENGTH_SHORT).show();
				startActivity(intent);
				return false;
			}
		});
		Preference ganesh= findPreference("ganesh");
		ganesh.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ifree.mumbaiskyline"));
				Toast.makeText(getApplicationContext(), "You have selected Mumbai Skyline Live Wallpaper", Toast.LENGTH_SHORT).show();
				startActivity(intent);
				return false;
			}
		});
		Preference diwali= findPreference("diwali");
		diwali.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.pelrovo.sms_mazaa"));
				Toast.makeText(getApplicationContext(), "You have selected Hindi SMS Collection", Toast.LENGTH_SHORT).show();
				startActivity(intent);
				return false;
			}
		});
		Preference durga= findPreference("durga");
		durga.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ifree.durgapuja"));
				Toast.makeText(getApplicationContext(), "You have selected Durga Live Wallpaper", Toast.LENGTH_SHORT).show();
				startActivity(intent);
				return false;
			}
		});
		Preference moreapps= findPreference("moreapps");
		moreapps.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://goo.gl/CWzQo"));
				Toast.makeText(getApplicationContext(), "You have selected More app", Toast.LENGTH_SHORT).show();
				startActivity(intent);
				return false;
			}
		});
		Preference help= findPreference("help");
		help.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				
				// An explicit intent to a class in this package, so it does not depend on other
				// installed apps; unlike the other entries it shows no toast.
				Intent intent = new Intent(getApplicationContext(),com.pelrovo.indiadiwali.Help.class);
                startActivity(intent);
				return false;
			}
		});
		
	}


}
