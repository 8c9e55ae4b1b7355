/*
 * Starts main under Robolectric and watches it with a runnable that reposts itself on the main
 * looper every 50 ms. The runnable is posted before setup(), so it runs whenever the main queue is
 * processed while main starts. That includes the nested loop Msgbox.showModal runs while a dialog
 * waits. On each run it prints and saves the menu the first time the menu view reports itself
 * visible. It also answers any dialog still showing with its neutral button, which lets a modal
 * call return. After setup() it reports whether the process asked to kill itself.
 */
package com.norsara.mylauncher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start: Android (here Robolectric) starts main as on a device and runs its looper. When the
 * menu is up it prints the menu's rows and saves the screen as target/launcher.png; a dialog that
 * the app shows is printed and answered with its button, as a user would.
 * Run with: mvn -B test -Dtest=StartLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
	/**
	 * Set on the first showMenu, so the repeating poll prints and saves the menu only once.
	 */
	private boolean menuShown;

	@Test
	public void start() throws Exception {
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				// main.mostCurrent and its menu view can still be null in early runs, before main
				// has built them.
				if (!menuShown && main.mostCurrent != null && main.mostCurrent._menuhybridview != null && main.mostCurrent._menuhybridview._ismenuvisible)
					showMenu();
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				if (d != null && d.isShowing()) {
					// The neutral button is the one Msgbox.buttons gives the cancel text. Clicking
					// it closes the dialog, so showModal returns CANCEL.
					System.out.println("dialog: " + d.getButton(DialogInterface.BUTTON_NEUTRAL).getText() + " <- " + ((TextView) d.findViewById(android.R.id.message)).getText());
					d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
				}
				// Reposting keeps the poll alive for every later pass of the looper, including
				// passes inside nested dialog loops.
				handler.postDelayed(this, 50);
			}
		});
		// setup() drives main through its start-up calls. The poll above runs during these calls,
		// not after them.
		Robolectric.buildActivity(main.class).setup();
		// Reports whether the app called Process.killProcess on its own pid while starting.
		System.out.println("process end requested: " + ShadowProcess.wasKilled(Process.myPid()));
	}

	private void showMenu() {
		menuShown = true;
		menuhybrid menu = main.mostCurrent._menuhybridview;
		System.out.println("menu: " + ((TextView) menu._topbar.titleLabel.getObject()).getText());
		ListView list = menu._menulist.getObject();
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// Each row is built fresh from the adapter, with no view to reuse. Only TextViews with
			// text are printed, so empty labels and icons are skipped.
			ViewGroup row = (ViewGroup) rows.getView(i, null, list);
			for (int c = 0; c < row.getChildCount(); c++)
				if (row.getChildAt(c) instanceof TextView && ((TextView) row.getChildAt(c)).length() > 0)
					System.out.println("  row " + i + ": " + ((TextView) row.getChildAt(c)).getText());
		}
		View root = main.mostCurrent.getWindow().getDecorView();
		// The bitmap has the decor view's laid-out size. With the class's NATIVE graphics mode,
		// draw paints real pixels into it.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The path is relative to the working directory and expects a target folder to exist
		// there, as a Maven run provides.
		try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			// Rethrown unchecked, so a failed write fails the test.
			throw new RuntimeException(e);
		}
		System.out.println("picture: target/launcher.png");
	}
}
