/*
 * Drives each menu entry of the launcher from start to finish under Robolectric. Each page is
 * started from the intent that the page before it sent, as the system would. Shared helpers reset
 * statics, install fake packages, read list rows and queue answers to dialogs. Answers must be
 * posted before the click or start that raises a modal dialog. Saved settings are reloaded from
 * the file to check what each job stored.
 */
package com.norsara.mylauncher;

import static com.norsara.mylauncher.Launcher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** One test a job of the launcher, each started from main as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * The seven fixed rows, in display order; the menu shows them after any saved apps.
	 */
	private static final String[] ENTRIES = {"Add applications", "Settings", "Donate/In-app", "Help", "More apps", "Feedback", "About/History"};

	@Before
	public void setUp() throws Exception {
		// Only the process is reset, so the first-start test can run as a new user; the other
		// tests call returningUser themselves.
		newProcess();
	}

	private static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}

	private static NotificationManager notifications() {
		return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void firstStartWritesDefaultsShowsMenuAndAsksForHistory() throws Exception {
		// Queued before main starts so that the first-start dialogs are recorded and each is
		// closed with its neutral button.
		java.util.List<String> shown = answerAll(DialogInterface.BUTTON_NEUTRAL);
		startMain();
		// The first start writes the settings file into the app's files directory.
		assertTrue(new File(app().getFilesDir(), settingsmanager._settingsfilename).exists());
		assertEquals(main._appname + " " + main._appversion, ((TextView) main.mostCurrent._menuhybridview._topbar.titleLabel.getObject()).getText().toString());
		assertEquals(Arrays.asList(ENTRIES), rows(menuList()));
		// The current version is stored, so the next start counts as a returning user.
		assertEquals(main._appversion, settingsmanager._getsetting(null, settingsmanager._mylauncher_version));
		// Exactly two dialog messages come up on a first start.
		assertEquals(2, shown.size());
	}

	@Test
	public void clickOnAppStartsItAndClosesTheMenu() throws Exception {
		install("org.example.notes", "Notes");
		returningUser();
		// The saved app list is a bracketed, comma-separated string of package names.
		setting(settingsmanager._applistkey, "[org.example.notes]");
		main m = startMain();
		clickRow(menuList(), "Notes");
		Intent started = nextStarted();
		assertEquals("org.example.notes", started.getComponent().getPackageName());
		// Starting an app also finishes main, which closes the menu.
		assertTrue(m.isFinishing());
	}

	@Test
	public void removeAskedByLongClickTakesTheAppOut() throws Exception {
		install("org.example.notes", "Notes");
		returningUser();
		setting(settingsmanager._applistkey, "[org.example.notes]");
		startMain();
		// The confirm dialog is modal, so the yes answer must be queued before the long click that
		// shows it.
		answer(DialogInterface.BUTTON_POSITIVE);
		longClickRow(menuList(), "Notes");
		assertEquals("Remove Notes from menu launcher ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Only the seven fixed rows remain after the removal.
		assertEquals(Arrays.asList(ENTRIES), rows(menuList()));
		// Reloading from the file shows the removal was saved and not only held in memory.
		settingsmanager._loadsettings(null);
		assertEquals(Arrays.asList(), settingsmanager._getsetting(null, settingsmanager._applistkey));
	}

	@Test
	public void tapOutsideClosesMenuAndDropsNotificationWhenOff() throws Exception {
		returningUser();
		main m = startMain();
		// The notification is posted directly, and the notification setting is not turned on in
		// this test.
		ui._shownotification(m.activityBA, "x");
		// A tap on the overlay outside the menu finishes main and cancels the notification.
		main.mostCurrent._menuhybridview._overlaypanel.getObject().performClick();
		assertTrue(m.isFinishing());
		assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
	}

	@Test
	public void addApplicationsAddsTheCheckedApps() throws Exception {
		install("org.example.notes", "Notes");
		install("org.example.maps", "Maps");
		returningUser();
		startMain();
		clickRow(menuList(), "Add applications");
		addapps page = show(addapps.class, nextStarted());
		checkview list = addapps.mostCurrent._applist;
		// Only the Maps row gets its checkbox (child 4) ticked.
		for (int i = 0; i < list._getsize(); i++)
			if (list._getitemobject(i).equals("org.example.maps"))
				((android.widget.CheckBox) ((android.view.ViewGroup) list._itempanels.Get(i)).getChildAt(4)).setChecked(true);
		addapps.mostCurrent._okbutton.getObject().performClick();
		assertTrue(page.isFinishing());
		// Pressing OK finishes the page and starts main again, which now lists Maps as its first
		// row.
		show(main.class, nextStarted());
		assertEquals("Maps", rows(menuList()).get(0));
	}

	@Test
	public void settingsChangeIsSavedAndAppliedByMain() throws Exception {
		returningUser();
		startMain();
		clickRow(menuList(), "Settings");
		settings page = show(settings.class, nextStarted());
		ListView list = settings.mostCurrent._settingslist.getObject();
		// Launcher position is the fourth settings row.
		assertEquals("launcher position", rows(list).get(3));
		clickRow(list, "launcher position");
		// The click saves the changed mode at once; reloading from the file shows the right-side
		// mode.
		settingsmanager._loadsettings(null);
		assertEquals(settingsmanager._menu_mode_right, settingsmanager._getsetting(null, settingsmanager._menu_mode));
		settings.mostCurrent._okbutton.getObject().performClick();
		assertTrue(page.isFinishing());
		show(main.class, nextStarted());
		// The restarted main reads the saved mode into its menu view.
		assertEquals(main.mostCurrent._menuhybridview._mh_mode_right, main.mostCurrent._menuhybridview._menumode);
	}

	@Test
	public void donateListsProductsAndDeclinedPurchaseShowsTheError() throws Exception {
		returningUser();
		// start is used rather than show so the controller can be closed later, as Android does
		// once the activity finishes.
		org.robolectric.android.controller.ActivityController<main> menu = start(main.class, null);
		clickRow(menuList(), "Donate/In-app");
		close(menu);
		org.robolectric.android.controller.ActivityController<iab> page = start(iab.class, nextStarted());
		ListView list = iab.mostCurrent._productlist.getObject();
		// The second product row is the one not yet owned.
		assertEquals("Animations (not owned)", rows(list).get(1));
		clickRow(list, "Animations (not owned)");
		close(page);
		// Closing the page and idling lets the declined purchase result go back to main.
		idle();
		// Set up before main is shown so that its error dialog is recorded and closed.
		java.util.List<String> shown = answerAll(DialogInterface.BUTTON_NEUTRAL);
		show(main.class, nextStarted());
		assertTrue(shown.get(0).startsWith("Sorry, cannot process in-app purchase"));
	}

	@Test
	public void helpIsStoppedByTheIntegrityCheck() throws Exception {
		returningUser();
		startMain();
		java.util.List<String> shown = answerAll(DialogInterface.BUTTON_NEUTRAL);
		clickRow(menuList(), "Help");
		// The help asset fails its check, so the caution dialog shows and the process is killed.
		assertTrue(shown.get(0).startsWith("CAUTION !!!"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// The output page is still started, with the operation and the body as extras.
		Intent page = nextStarted();
		assertEquals("Help", page.getStringExtra("operation"));
		show(output.class, page);
		assertEquals("Help", ((TextView) output.mostCurrent._topbar.titleLabel.getObject()).getText().toString());
		String html = shadowOf(output.mostCurrent._webview.getObject()).getLastLoadDataWithBaseURL().data;
		String css = anywheresoftware.b4a.keywords.Common.File.ReadString("AssetsDir", "dark.css");
		// The page inlines the asset CSS in a style element and wraps the body extra in html and
		// body tags.
		assertEquals("<html><head><title></title><style>" + css + "</style></head><body>" + page.getStringExtra("body") + "</body></html>", html);
	}

	@Test
	public void aboutHistoryIsStoppedByTheIntegrityCheck() throws Exception {
		returningUser();
		startMain();
		java.util.List<String> shown = answerAll(DialogInterface.BUTTON_NEUTRAL);
		clickRow(menuList(), "About/History");
		// Three dialogs come up, and the third one is the caution dialog.
		assertEquals(3, shown.size());
		assertTrue(shown.get(2).startsWith("CAUTION !!!"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void moreAppsOpensTheStorePage() throws Exception {
		returningUser();
		startMain();
		clickRow(menuList(), "More apps");
		// The store page is opened as a market search link in the intent's data.
		assertEquals("market://search?q=pub:Example+Developer", nextStarted().getDataString());
	}

	@Test
	public void feedbackOpensAMailWithDeviceInfo() throws Exception {
		returningUser();
		startMain();
		clickRow(menuList(), "Feedback");
		String mail = nextStarted().getData().toString();
		// The subject is the app name and version followed by "feedback"; the body starts right
		// after "body=".
		assertTrue(mail.startsWith("mailto:" + main._feedbackaddress + "?subject=" + main._appname + " " + main._appversion + " feedback&body="));
		// The body reports the SDK level that the test runtime gives, 35.
		assertTrue(mail.contains("SdkVersion: 35"));
	}

	@Test
	public void notificationSettingPostsAndCancels() throws Exception {
		returningUser();
		startMain();
		clickRow(menuList(), "Settings");
		show(settings.class, nextStarted());
		ListView list = settings.mostCurrent._settingslist.getObject();
		clickRow(list, "notification icon");
		// The notification uses id 0.
		Notification n = shadowOf(notifications()).getNotification(0);
		assertEquals("tap to open " + main._appname, shadowOf(n).getContentText());
		// Its content intent points back at main.
		assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		clickRow(list, "notification icon");
		// A second click turns the setting off and cancels notification 0.
		assertNull(shadowOf(notifications()).getNotification(0));
	}

	@Test
	public void bootShowsTheNotificationWhenItIsOn() throws Exception {
		setting(settingsmanager._notification_icon, settingsmanager._notification_icon_yes);
		// The boot receiver only starts the service; it has to be built and given a start command
		// before it posts the notification.
		new bootservice.bootservice_BR().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent service = shadowOf(app()).getNextStartedService();
		Robolectric.buildService(bootservice.class, service).create().startCommand(0, 1);
		assertEquals("tap to open " + main._appname, shadowOf(shadowOf(notifications()).getNotification(0)).getContentText());
	}
}
