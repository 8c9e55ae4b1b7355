/*
 * Tests the helper modules against a started main activity, whose activityBA each test hands to
 * the helpers. The tests cover transparency-to-alpha and contrast colour, the MD5 asset check, the
 * timestamp round trip, the check list used by the add-apps page, and the delayed call that runs a
 * named sub on the main looper. Because static state survives between Robolectric tests, setUp
 * first resets it.
 */
package com.norsara.mylauncher;

import static com.norsara.mylauncher.Launcher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** The helpers that the jobs rest on: colours, the asset check, dates, the check list and the delayed call. */
@RunWith(RobolectricTestRunner.class)
public class HelpersRulesTest {
	private BA ba;

	@Before
	public void setUp() throws Exception {
		// The order matters: statics are reset, then the saved version marks a returning user so
		// no first-start dialogs come up, and only then main starts.
		newProcess();
		returningUser();
		startMain();
		ba = main.mostCurrent.activityBA;
	}

	@Test
	public void transparencyMapsToAlphaAndContrastPicksTheTextColor() throws Exception {
		String[] percent = {"0", "10", "50", "90", "15"};
		// Expected alpha for each percent in turn; for example, 10 percent gives 255 * 0.9 =
		// 229.5, which rounds to 0xe6, and 50 gives 0x80. The test expects 0 for "15".
		int[] alpha = {0xff, 0xe6, 0x80, 0x1a, 0};
		for (int i = 0; i < percent.length; i++) {
			setting(settingsmanager._theme_transparency, percent[i]);
			assertEquals(percent[i], alpha[i], ui._getthemealpha(ba));
		}
		// Only the top byte is replaced: 0xff181818 with alpha 0x80 becomes 0x80181818.
		assertEquals(0x80181818, ui._applyalpha(ba, 0xff181818, 0x80));
		// A light grey (200) must get black text and a dark grey (60) white text.
		assertEquals(Common.Colors.Black, ui._getcontrasttextcolor(ba, Common.Colors.RGB(200, 200, 200)));
		assertEquals(Common.Colors.White, ui._getcontrasttextcolor(ba, Common.Colors.RGB(60, 60, 60)));
	}

	@Test
	public void assetWithItsDigestPassesTheCheck() throws Exception {
		byte[] css = Common.File.ReadString(Common.File.getDirAssets(), "dark.css").getBytes("UTF8");
		// %032x pads with zeros because BigInteger drops leading zeros from the digest.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(css)));
		// With a matching digest, the asset text comes back and no alert or process kill follows.
		assertEquals(new String(css, "UTF8"), common._verifyassetchecksum(ba, "dark.css", md5));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void timestampIsReadBackInTheDeviceFormat() throws Exception {
		long t = 1765543200000L;
		String stamp = common._formattimestamp(ba, t);
		// The stamp has eight digits, an underscore and six digits.
		assertTrue(stamp.matches("\\d{8}_\\d{6}"));
		String device = Common.DateTime.getDeviceDefaultDateFormat() + " " + Common.DateTime.getDeviceDefaultTimeFormat();
		// The stamp is parsed back and shown in the device's default date format and time format
		// joined by a space. The expected string uses the same two formats.
		assertEquals(new SimpleDateFormat(device).format(t), common._formatdatestring(ba, stamp, true));
		assertTrue(common._gettimestampforfilename(ba).matches("\\d{8}_\\d{6}"));
	}

	@Test
	public void checkListAddsRemovesRenumbersAndReportsCheckedItems() throws Exception {
		install("org.example.a", "A");
		install("org.example.b", "B");
		// Row 0 opens the add-apps page here, and that page is then started from the intent main
		// sent.
		main.mostCurrent._menuhybridview._menulist.getObject().performItemClick(null, 0, 0);
		show(addapps.class, shadowOf(app()).getNextStartedActivity());
		checkview list = addapps.mostCurrent._applist;
		int n = list._getsize();
		// The last panel and its top are kept so the renumbering and the shift can be checked
		// after item 0 is removed.
		ViewGroup last = (ViewGroup) list._itempanels.Get(n - 1);
		int lastTop = ((anywheresoftware.b4a.BALayout.LayoutParams) last.getLayoutParams()).top;
		((CheckBox) last.getChildAt(4)).setChecked(true);
		Object lastItem = list._getitemobject(n - 1);
		list._removeitem(0);
		assertEquals(n - 1, list._getsize());
		// Removing index 0 lowers each later panel's tag by one, so the last one goes from n-1 to
		// n-2.
		assertEquals(n - 2, last.getTag());
		// The panel also moves up by exactly one item height plus one divider height.
		assertEquals(lastTop - list._cv_item_height - list._cv_divider_height, ((anywheresoftware.b4a.BALayout.LayoutParams) last.getLayoutParams()).top);
		// Only the checked item is reported, even after the index shift.
		assertEquals(Arrays.asList(lastItem), list._getselecteditems().getObject());
		list._checkall();
		// Checking all selects every remaining item, which is n-1.
		assertEquals(n - 1, list._getselecteditems().getSize());
	}

	@Test
	public void delayedCallRunsOnceWithItsArgument() throws Exception {
		// With a 100 ms delay and no argument, the sub is called by module name and sub name.
		common._scheduledelayedcall(ba, 100, "Main", "mnuMore_Click", null);
		// At 50 ms the call has not run yet, so nothing has started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertNull(shadowOf(app()).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// The call runs once after the delay: one activity starts, and no second one follows.
		assertNotNull(shadowOf(app()).getNextStartedActivity());
		assertNull(shadowOf(app()).getNextStartedActivity());
		install("org.example.a", "A");
		main._pkgtype entry = new main._pkgtype();
		entry.Initialize();
		entry.pkgName = "org.example.a";
		// The entry is passed as the sub's argument, so launchApp starts that package's launcher
		// activity.
		common._scheduledelayedcall(ba, 100, "Main", "launchApp", entry);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("org.example.a", shadowOf(app()).getNextStartedActivity().getComponent().getPackageName());
	}
}
