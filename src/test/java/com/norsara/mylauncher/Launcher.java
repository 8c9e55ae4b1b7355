package com.norsara.mylauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.BA;

/** Test helper: a fresh process state, apps to install, the menu's rows and dialog answers. */
final class Launcher {
	private Launcher() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Robolectric keeps static fields between tests: each test starts as a new process. */
	static void newProcess() throws Exception {
		// With isFirst true, each activity runs its process-wide setup again, as in a new process.
		main.isFirst = settings.isFirst = addapps.isFirst = iab.isFirst = output.isFirst = true;
		// Set before the process globals are built, which may use the application context.
		BA.applicationContext = app();
		// Answers left over from an earlier test would otherwise go to this test's dialogs.
		answers.clear();
		answered = null;
		// Gives the launcher its own icon, so loading it finds one.
		shadowOf(app().getPackageManager()).setApplicationIcon(app().getPackageName(), new ColorDrawable(Color.BLUE));
		main.initializeProcessGlobals();
		main._process_globals();
		settingsmanager._process_globals();
		iabmanager._process_globals();
		ui._process_globals();
	}

	/** A user who started this version before: the saved settings hold the app's version. */
	static void returningUser() throws Exception {
		setting(settingsmanager._mylauncher_version, main._appversion);
	}

	static void setting(String key, Object value) throws Exception {
		// Saved on every call, so a later reload or a new main reads the value back from the file.
		settingsmanager._setsetting(null, key, value);
		settingsmanager._savesettings(null);
	}

	static main startMain() {
		return show(main.class, null);
	}

	/** As Android does once an activity has finished: pause, stop and destroy it. */
	static void close(org.robolectric.android.controller.ActivityController<?> c) {
		c.pause().stop().destroy();
	}

	/** Starts an activity as Android does and lets its looper run past the first layout. */
	static <T extends android.app.Activity> T show(Class<T> activity, Intent intent) {
		return start(activity, intent).get();
	}

	static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> start(Class<T> activity, Intent intent) {
		org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(activity, intent).setup();
		// Runs the work due within 50 ms, including dialogs posted at start; anything delayed
		// longer stays queued.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		return c;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void install(String pkg, String label) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		// getApplicationLabel returns this label, which becomes the menu row's text.
		p.applicationInfo.nonLocalizedLabel = label;
		shadowOf(app().getPackageManager()).installPackage(p);
		shadowOf(app().getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.BLUE));
		// A MAIN/LAUNCHER activity lets the package be resolved and started.
		ComponentName c = new ComponentName(pkg, pkg + ".Start");
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(c);
		IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
		f.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(c, f);
	}

	static ListView menuList() {
		return main.mostCurrent._menuhybridview._menulist.getObject();
	}

	/** The label of each row that a list view shows. */
	static ArrayList<String> rows(ListView list) {
		ArrayList<String> labels = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
			for (int c = 0; c < row.getChildCount(); c++)
				if (row.getChildAt(c) instanceof TextView) {
					labels.add(((TextView) row.getChildAt(c)).getText().toString());
					break;
				}
		}
		return labels;
	}

	/** The second line of the row that shows the label. */
	static String secondLine(ListView list, String label) {
		ViewGroup row = (ViewGroup) list.getAdapter().getView(rows(list).indexOf(label), null, list);
		// The last child of the row holds the second line.
		return ((TextView) row.getChildAt(row.getChildCount() - 1)).getText().toString();
	}

	static void clickRow(ListView list, String label) {
		// A missing label gives -1, which is still clicked.
		int i = rows(list).indexOf(label);
		list.performItemClick(null, i, i);
	}

	static void longClickRow(ListView list, String label) {
		int i = rows(list).indexOf(label);
		// Called directly on the listener; this fails if no long-click listener is set.
		list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
	}

	private static final ArrayDeque<Consumer<AlertDialog>> answers = new ArrayDeque<Consumer<AlertDialog>>();
	private static AlertDialog answered;

	/** Queued before the calls that show modal dialogs: each answer goes to the next new dialog. */
	static void onNextDialog(Consumer<AlertDialog> answer) {
		// Only one poller runs: it starts when the queue is empty and reposts itself every 10 ms
		// while answers remain.
		if (answers.isEmpty())
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
					// answered makes sure a dialog still showing at the next poll is not given a
					// second answer.
					if (d != null && d.isShowing() && d != answered) {
						answered = d;
						answers.poll().accept(d);
					}
					if (!answers.isEmpty())
						new Handler(Looper.getMainLooper()).postDelayed(this, 10);
				}
			});
		answers.add(answer);
	}

	static void answer(final int button) {
		onNextDialog(d -> d.getButton(button).performClick());
	}

	static void choose(final int item) {
		onNextDialog(d -> shadowOf(d).clickOnItem(item));
	}

	static void cancel() {
		onNextDialog(AlertDialog::cancel);
	}

	/**
	 * Posts the answers of the dialogs that come up: each one is noted and closed with that button,
	 * or cancelled when it has no such button.
	 */
	static ArrayList<String> answerAll(final int button) {
		final ArrayList<String> messages = new ArrayList<String>();
		final Handler h = new Handler(Looper.getMainLooper());
		h.post(new Runnable() {
			public void run() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				if (d != null && d.isShowing()) {
					messages.add(shadowOf(d).getMessage().toString());
					// A dialog without that button is cancelled instead.
					if (d.getButton(button).getVisibility() == android.view.View.VISIBLE)
						d.getButton(button).performClick();
					else
						d.cancel();
				}
				// Polls every 20 ms for the rest of the test; messages fills as dialogs appear.
				h.postDelayed(this, 20);
			}
		});
		return messages;
	}
}
