/*
 * Robolectric tests of the launcher's settings. setUp gives each test a new process and a
 * returning user through the Launcher helpers. The tests then read stored values through
 * settingsmanager._getsetting and drive the settings page by clicking its rows by label. Each
 * dialog answer (choose, answer, cancel) is set up before the click that opens the dialog. The
 * field list is filled only by openSettings, so that must run before any clickRow on it.
 */
package com.norsara.mylauncher;

import static com.norsara.mylauncher.Launcher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.collections.List;

/** The settings: stored values, the change each row makes, and the options behind a purchase. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {
	/**
	 * Null until openSettings runs. Every test that clicks settings rows opens the page first.
	 */
	private ListView list;

	@Before
	public void setUp() throws Exception {
		newProcess();
		returningUser();
	}

	/**
	 * Reaches the page as a user would: main starts, the "Settings" row of its menu is clicked,
	 * and the activity that click started is shown.
	 */
	private settings openSettings() {
		startMain();
		clickRow(menuList(), "Settings");
		settings page = show(settings.class, shadowOf(app()).getNextStartedActivity());
		// Read after show, so that settings.mostCurrent is the page just shown and not an earlier
		// instance.
		list = settings.mostCurrent._settingslist.getObject();
		return page;
	}

	/**
	 * The null goes in the BA argument of the module's static sub.
	 */
	private static Object value(String key) throws Exception {
		return settingsmanager._getsetting(null, key);
	}

	@Test
	public void defaultsAndListValuesSurviveSaveAndReload() throws Exception {
		// A returning user with nothing stored gets these defaults. Transparency is a text "20",
		// not a number, and the app list is an empty list rather than null.
		assertEquals(settingsmanager._menu_mode_left, value(settingsmanager._menu_mode));
		assertEquals("20", value(settingsmanager._theme_transparency));
		assertEquals(Arrays.asList(), value(settingsmanager._applistkey));
		List apps = new List();
		apps.Initialize();
		apps.Add("org.example.a");
		apps.Add("org.example.b");
		// A saved list must come back from _loadsettings with the same packages in the same order.
		setting(settingsmanager._applistkey, apps.getObject());
		settingsmanager._loadsettings(null);
		assertEquals(Arrays.asList("org.example.a", "org.example.b"), value(settingsmanager._applistkey));
		assertEquals(settingsmanager._sort_order_user, value(settingsmanager._sort_order));
		// Module globals are set up again before the second save and reload. The app list asserted
		// after that reload therefore comes from what was stored, not from memory.
		settingsmanager._process_globals();
		setting(settingsmanager._sort_order, settingsmanager._sort_order_alphabetic);
		settingsmanager._loadsettings(null);
		assertEquals(Arrays.asList("org.example.a", "org.example.b"), value(settingsmanager._applistkey));
	}

	@Test
	public void rowsCycleTheirValuesAndSave() throws Exception {
		// Starting at bottom, one click gives left. Two more clicks bring it back to bottom, so
		// the row cycles through exactly three positions.
		setting(settingsmanager._menu_mode, settingsmanager._menu_mode_bottom);
		openSettings();
		clickRow(list, "launcher position");
		assertEquals(settingsmanager._menu_mode_left, value(settingsmanager._menu_mode));
		clickRow(list, "launcher position");
		clickRow(list, "launcher position");
		assertEquals(settingsmanager._menu_mode_bottom, value(settingsmanager._menu_mode));
		clickRow(list, "speed");
		clickRow(list, "speed");
		assertEquals(settingsmanager._animation_speed_slow, value(settingsmanager._animation_speed));
		// One click moves sorting order from user to alphabetic. The value survives a reload, and
		// the row's second line shows it.
		clickRow(list, "sorting order");
		settingsmanager._loadsettings(null);
		assertEquals(settingsmanager._sort_order_alphabetic, value(settingsmanager._sort_order));
		assertEquals(settingsmanager._sort_order_alphabetic, secondLine(list, "sorting order"));
	}

	@Test
	public void listChoiceSetsTheValueAndCancelKeepsIt() throws Exception {
		openSettings();
		// The list choice is queued before the click that opens the list. With choice 3 the
		// transparency changes from the default "20" to "30".
		choose(3);
		clickRow(list, "transparency");
		assertEquals("30", value(settingsmanager._theme_transparency));
		// Cancelling the same list keeps the stored "30".
		cancel();
		clickRow(list, "transparency");
		assertEquals("30", value(settingsmanager._theme_transparency));
	}

	@Test
	public void paidOptionAsksToBuyUntilItIsOwned() throws Exception {
		settings page = openSettings();
		// The first answer picks an option of the transition style list. The neutral answer
		// declines the purchase prompt that follows, so the style must stay slide.
		choose(2);
		answer(DialogInterface.BUTTON_NEUTRAL);
		clickRow(list, "transition style");
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("The ANIMATIONS feature is available as in-app purchase."));
		assertEquals(settingsmanager._animation_style_slide, value(settingsmanager._animation_style));
		// This time the prompt gets the positive answer, which leaves the settings page
		// (isFinishing).
		choose(8);
		answer(DialogInterface.BUTTON_POSITIVE);
		clickRow(list, "transition style");
		assertTrue(page.isFinishing());
		cancel();
		// idle lets posted work run before the purchase completes, and again after it, so the
		// owned state is in place before the next click.
		idle();
		iabmanager._billing.CompletePurchase(iabmanager._inapp_animations, "test");
		idle();
		// Once the animations feature is owned, the same choice 2 sets fade with no purchase
		// prompt.
		choose(2);
		clickRow(list, "transition style");
		assertEquals(settingsmanager._animation_style_fade, value(settingsmanager._animation_style));
	}

	@Test
	public void ownedCustomColorIsChosenInTheColorDialogAndMainAppliesIt() throws Exception {
		openSettings();
		iabmanager._billing.CompletePurchase(iabmanager._inapp_custom_colors, "test");
		idle();
		assertEquals("purchase successfully completed, now you can use the purchased feature/setting", ShadowToast.getTextOfLatestToast());
		assertTrue(iabmanager._ispurchased(null, iabmanager._inapp_custom_colors));
		// The purchase also writes a file to the app's external files directory. The test reads
		// the first file listed and expects it to begin with the purchase-time record.
		java.io.File[] log = app().getExternalFilesDir(null).listFiles();
		assertTrue(new String(java.nio.file.Files.readAllBytes(log[0].toPath())).startsWith("test_PurchaseTime:"));
		// A stored custom colour 0xff336699 is what the colour dialog starts from. The positive
		// answer keeps it and selects the custom background.
		setting(settingsmanager._theme_bg_custom_color, 0xff336699);
		choose(2);
		answer(DialogInterface.BUTTON_POSITIVE);
		clickRow(list, "theme");
		assertEquals(settingsmanager._theme_bg_custom, value(settingsmanager._theme_bg));
		settings.mostCurrent._okbutton.getObject().performClick();
		show(main.class, shadowOf(app()).getNextStartedActivity());
		// Main keeps the colour's RGB 0x336699 but draws it with alpha 0xcc instead of the stored
		// 0xff. The text colour becomes white.
		assertEquals(0xcc336699, main.mostCurrent._menuhybridview._getbackgroundcolor());
		assertEquals(anywheresoftware.b4a.keywords.Common.Colors.White, main.mostCurrent._menuhybridview._gettextcolor());
	}
}
