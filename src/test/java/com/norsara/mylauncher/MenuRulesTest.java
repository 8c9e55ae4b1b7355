/*
 * Checks the rules that main's menu applies when it starts. Saved packages that are no longer
 * installed are dropped, and apps keep the saved order or are sorted by name. A launch that fails
 * keeps the menu open, and a removal that is cancelled keeps the app. The menu's place and size
 * follow its mode, and its look follows the settings. Each test begins in a fresh process as a
 * returning user, so main opens with no first-start dialogs. Settings are saved before startMain
 * because main reads them when it starts.
 */
package com.norsara.mylauncher;

import static com.norsara.mylauncher.Launcher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;

/** The rules that main's menu rests on: the saved list, sorting, the layout and the settings it follows. */
@RunWith(RobolectricTestRunner.class)
public class MenuRulesTest {
	@Before
	public void setUp() throws Exception {
		newProcess();
		returningUser();
	}

	@Test
	public void uninstalledAppIsDroppedFromTheSavedList() throws Exception {
		install("org.example.notes", "Notes");
		setting(settingsmanager._applistkey, "[org.example.gone, org.example.notes]");
		startMain();
		assertEquals("Notes", rows(menuList()).get(0));
		// One app row plus the seven fixed rows makes 8.
		assertEquals(8, rows(menuList()).size());
		settingsmanager._loadsettings(null);
		// The list without the missing package is also written back to the file.
		assertEquals(Arrays.asList("org.example.notes"), settingsmanager._getsetting(null, settingsmanager._applistkey));
	}

	@Test
	public void appsKeepTheUserOrderOrSortAlphabetically() throws Exception {
		install("org.example.zeta", "Zeta");
		install("org.example.alpha", "alpha");
		setting(settingsmanager._applistkey, "[org.example.zeta, org.example.alpha]");
		startMain();
		// By default the saved order holds: Zeta before alpha.
		assertEquals(Arrays.asList("Zeta", "alpha"), rows(menuList()).subList(0, 2));
		setting(settingsmanager._sort_order, settingsmanager._sort_order_alphabetic);
		startMain();
		// The sort ignores case. A case-sensitive order would put "Zeta" first, since 'Z' comes
		// before 'a'.
		assertEquals(Arrays.asList("alpha", "Zeta"), rows(menuList()).subList(0, 2));
	}

	@Test
	public void appThatCannotStartShowsToastAndTheMenuAgain() throws Exception {
		// With activity checks on, starting an intent that no activity handles fails, and that
		// failure is what the launch path meets.
		shadowOf(app()).checkActivities(true);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "org.example.broken";
		launcher.activityInfo.name = "org.example.broken.Start";
		install("org.example.broken", "Broken");
		shadowOf(app().getPackageManager()).removeActivity(new ComponentName("org.example.broken", "org.example.broken.Start"));
		// The launcher activity is removed while a ResolveInfo is still returned for the launch
		// intent, so the app looks launchable but cannot start.
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("org.example.broken"), launcher);
		setting(settingsmanager._applistkey, "[org.example.broken]");
		main m = startMain();
		clickRow(menuList(), "Broken");
		// The failure shows a toast and leaves the menu visible, and main is not finishing.
		assertEquals("sorry, it seems not possible to execute that app...", ShadowToast.getTextOfLatestToast());
		assertTrue(main.mostCurrent._menuhybridview._ismenuvisible);
		assertFalse(m.isFinishing());
	}

	@Test
	public void cancelledRemoveKeepsTheApp() throws Exception {
		install("org.example.notes", "Notes");
		setting(settingsmanager._applistkey, "[org.example.notes]");
		startMain();
		// The no answer is queued before the long click because the confirm dialog is modal.
		answer(DialogInterface.BUTTON_NEGATIVE);
		longClickRow(menuList(), "Notes");
		assertEquals("Notes", rows(menuList()).get(0));
		assertTrue(main.mostCurrent._menuhybridview._ismenuvisible);
		// The in-memory saved list still holds the package.
		assertEquals(Arrays.asList("org.example.notes"), settingsmanager._getsetting(null, settingsmanager._applistkey));
	}

	@Test
	public void bottomMenuFitsItsRowsAndSidesTakeTheFullHeight() throws Exception {
		setting(settingsmanager._menu_mode, settingsmanager._menu_mode_bottom);
		startMain();
		menuhybrid menu = main.mostCurrent._menuhybridview;
		int width = Common.PerXToCurrent(100, main.mostCurrent.activityBA), height = Common.PerYToCurrent(100, main.mostCurrent.activityBA);
		// The bottom menu's height is the content height plus the border width plus the top bar
		// height.
		assertEquals(menu._contentheight + menu._mh_border_width + menu._topbarheight, menu._menuheight);
		assertTrue(menu._menuheight < Common.PerYToCurrent(90, main.mostCurrent.activityBA));
		// It sits on the bottom edge, so its top plus its height equals the screen height.
		assertEquals(height, menu._menutop + menu._menuheight);
		// It is centred across the width. With a 480 px screen and a 300 px menu, left is (480 -
		// 300) / 2 = 90.
		assertEquals((width - menu._mh_width) / 2, menu._menuleft);
		setting(settingsmanager._menu_mode, settingsmanager._menu_mode_right);
		startMain();
		menu = main.mostCurrent._menuhybridview;
		// The right mode puts the menu flush with the right edge at full height; the left mode
		// below puts it at 0.
		assertEquals(width - menu._mh_width, menu._menuleft);
		assertEquals(height, menu._menuheight);
		setting(settingsmanager._menu_mode, settingsmanager._menu_mode_left);
		startMain();
		menu = main.mostCurrent._menuhybridview;
		assertEquals(0, menu._menuleft);
		assertEquals(height, menu._menuheight);
	}

	@Test
	public void startFollowsTheLookSettings() throws Exception {
		setting(settingsmanager._theme_bg, settingsmanager._theme_bg_holo_light);
		setting(settingsmanager._theme_borders, settingsmanager._theme_borders_none);
		setting(settingsmanager._theme_transparency, "50");
		setting(settingsmanager._row_size, settingsmanager._row_size_small);
		setting(settingsmanager._animation_style, settingsmanager._animation_style_fade);
		setting(settingsmanager._animation_speed, settingsmanager._animation_speed_fast);
		setting(settingsmanager._notification_icon, settingsmanager._notification_icon_yes);
		startMain();
		menuhybrid menu = main.mostCurrent._menuhybridview;
		// A transparency of 50 gives alpha 0x80 on the light background's grey of 230.
		assertEquals(Common.Colors.ARGB(0x80, 230, 230, 230), menu._getbackgroundcolor());
		assertEquals(ui._c_blue_holo, menu._gettextcolor());
		// With no borders, the divider is transparent.
		assertEquals(Common.Colors.Transparent, menu._getdividercolor());
		assertEquals(menu._mh_row_height_small, menu._menulist.getTwoLinesAndBitmap().getItemHeight());
		assertEquals(menu._mh_anim_style_fade, menu._animstyle);
		assertEquals(menu._mh_anim_speed_fast, menu._animspeed);
		android.app.NotificationManager nm = (android.app.NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// With the notification setting on, starting main posts notification 0, whose text is the
		// app name.
		assertEquals(main._appname, shadowOf(shadowOf(nm).getNotification(0)).getContentText());
	}

	@Test
	public void titleBarForwardsTapsToAModuleObjectAndKeepsOneDivider() throws Exception {
		startMain();
		topbar bar = new topbar();
		// The bar gets main's module object and "mnuMore" as its event name, so taps on its panel
		// are forwarded to that module.
		bar._initialize(main.mostCurrent.activityBA, main.mostCurrent._activity.getObject(), main.getObject(), "mnuMore", "t", ui._loadiconbitmap(main.mostCurrent.activityBA));
		// The forwarded tap makes main start an activity.
		bar._topbarpanel_click();
		assertNotNull(shadowOf(app()).getNextStartedActivity());
		bar._setdarktheme(true);
		bar._setdarktheme(false);
		// Switching the theme twice and then attaching still leaves three children, so the divider
		// is not added twice; the bar is 42 dip high.
		bar._attachtoparent();
		assertEquals(Common.DipToCurrent(42), bar.topBarPanel.getHeight());
		assertEquals(3, bar.topBarPanel.getObject().getChildCount());
	}
}
