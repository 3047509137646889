/*
 * Tests the Settings preference screen. Its checkboxes start at the defaults the launcher writes
 * and store under the keys the wallpaper reads, link entries start view intents and toast their
 * titles, refer friend opens messaging, and help opens the Help screen. Clicks go straight to each
 * preference's click listener, and started intents are read from the application's shadow.
 */
package com.pelrovo.indiadiwali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Settings settings;

	@Before
	public void openSettings() {
		// The launcher runs first so the defaults exist before the checkboxes read them.
		Robolectric.buildActivity(MainActivity.class).setup();
		settings = Robolectric.buildActivity(Settings.class).setup().get();
		// Drops any toast from setup, so each test sees only the toasts its own clicks show.
		ShadowToast.reset();
	}

	private Intent click(String key) {
		Preference pref = settings.findPreference(key);
		// A preference without a click listener would throw NullPointerException here.
		pref.getOnPreferenceClickListener().onPreferenceClick(pref);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void checkBoxesShowTheLaunchersDefaultsAndWriteTheWallpapersKeys() {
		String[] keys = { "time", "tap", "tapf", "conti", "rocket", "eid" };
		boolean[] defaults = { true, false, true, false, false, true };
		for (int k = 0; k < keys.length; k++) {
			CheckBoxPreference box = (CheckBoxPreference) settings.findPreference(keys[k]);
			assertEquals(keys[k], defaults[k], box.isChecked());
			// setChecked persists, so the stored value must then be the opposite of its default.
			box.setChecked(!defaults[k]);
			assertEquals(keys[k], !defaults[k], PreferenceManager
					.getDefaultSharedPreferences(settings).getBoolean(keys[k], defaults[k]));
		}
	}

	@Test
	public void eachLinkOpensItsAddressAndShowsItsToast() {
		String[][] links = {
				{ "rateus", "market://details?id=com.pelrovo.indiadiwali", "Rate Us" },
				{ "katha", "http://goo.gl/TeFMxN", "Ram Katha" },
				{ "krishna", "http://goo.gl/vEVokH", "Shri Krishna LiveWallpaper HD" },
				{ "ganesh", "https://play.google.com/store/apps/details?id=com.ifree.mumbaiskyline", "Mumbai Skyline Live Wallpaper" },
				{ "diwali", "https://play.google.com/store/apps/details?id=com.pelrovo.sms_mazaa", "Hindi SMS Collection" },
				{ "durga", "https://play.google.com/store/apps/details?id=com.ifree.durgapuja", "Durga Live Wallpaper" },
				{ "moreapps", "http://goo.gl/CWzQo", "More app" } };
		// Each row holds the key, the expected address and the title the toast names.
		for (String[] link : links) {
			Intent started = click(link[0]);
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(link[1], started.getDataString());
			assertEquals("You have selected " + link[2], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void referFriendOpensMessagingWithTheText() {
		Intent started = click("referfriend");
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The MIME type selects a messaging app; the text travels in the sms_body extra.
		assertEquals("vnd.android-dir/mms-sms", started.getType());
		assertTrue(started.getStringExtra("sms_body").contains("Android Live Wallpaper"));
		assertEquals("You have selected Refer Friend", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateUsAndReferFriendFallBackWhenNoAppTakesTheirFirstIntent() {
		// With checking on, starting an intent that nothing resolves fails; only the web store
		// page and the smsto: send intent are registered, so both entries must fall back to them.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShadowPackageManager packages = shadowOf(settings.getPackageManager());
		String web = "https://play.google.com/store/apps/details?id=com.pelrovo.indiadiwali";
		packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
		packages.addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")), new ResolveInfo());

		// Rate us ends on the web page rather than on its market link.
		assertEquals(web, click("rateus").getDataString());
		Intent refer = click("referfriend");
		assertEquals(Intent.ACTION_SENDTO, refer.getAction());
		assertEquals("smsto:", refer.getDataString());
		assertTrue(refer.getStringExtra("sms_body").contains("Android Live Wallpaper"));
	}

	@Test
	public void helpOpensTheHelpScreenWithoutToast() {
		Intent started = click("help");
		assertEquals(Help.class.getName(), started.getComponent().getClassName());
		// Help is the one entry that shows no toast.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void helpShowsHowToUseTheWallpaper() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		String text = ((TextView) help.findViewById(R.id.help_text)).getText().toString();
		// The text must explain the sun tap, the two-second double tap and the fireworks.
		assertTrue(text.contains("sun"));
		assertTrue(text.contains("twice within two seconds"));
		assertTrue(text.contains("fireworks"));
	}
}
