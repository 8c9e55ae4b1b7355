/*
 * Stand-in for the runtime library's modal dialogs: a dialog is shown and the main message queue
 * runs in a nested loop until the dialog is answered, so the caller gets the answer as a return
 * value. When no message is due the loop waits 10 ms (SystemClock.sleep).
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Method;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog current;
	private static Method next;

	/** Closes the modal dialog that is open, which then answers CANCEL. */
	public static void dismiss(boolean closing) {
		if (current != null && current.isShowing()) {
			isDismissing = true;
			current.dismiss();
		}
	}

	/** The activity a dialog of this BA's module is shown on. */
	public static Activity activityOf(BA ba) {
		return ba.activity != null ? ba.activity : ba.sharedProcessBA.activityBA.get().activity;
	}

	/** A button listener that stores the button's answer. */
	public static DialogInterface.OnClickListener answer(final int[] result) {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
			}
		};
	}

	/** Adds the buttons whose text is not empty: positive, cancel and negative. */
	public static AlertDialog.Builder buttons(AlertDialog.Builder b, String positive, String cancel, String negative, int[] result) {
		if (positive.length() > 0)
			b.setPositiveButton(positive, answer(result));
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, answer(result));
		if (negative.length() > 0)
			b.setNegativeButton(negative, answer(result));
		return b;
	}

	/** Shows the dialog and returns once it is closed; result[0] stays CANCEL unless a button set it. */
	public static int showModal(Dialog d, int[] result) {
		result[0] = DialogResponse.CANCEL;
		final boolean[] closed = {false};
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface x) {
				closed[0] = true;
			}
		});
		Dialog outer = current;
		current = d;
		d.show();
		MessageQueue q = Looper.myQueue();
		while (!closed[0]) {
			if (q.isIdle())
				SystemClock.sleep(10);
			else
				dispatchNext(q);
		}
		current = outer;
		return result[0];
	}

	/** Runs the next message of the queue, as the looper would. */
	public static void dispatchNext(MessageQueue q) {
		try {
			if (next == null) {
				next = MessageQueue.class.getDeclaredMethod("next");
				next.setAccessible(true);
			}
			Message m = (Message) next.invoke(q);
			m.getTarget().dispatchMessage(m);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
