/* Stand-in for the runtime library's activity wrapper: the activity's root layout. */
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper() {
	}

	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		setObject(ba.vg);
		innerInitialize(ba, eventName);
	}

	/** Finishes the activity that shows this layout; an empty wrapper has none. */
	public void Finish() {
		if (getObject() != null)
			((Activity) getObject().getContext()).finish();
	}

	public IntentWrapper GetStartingIntent() {
		return AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), ((Activity) getObject().getContext()).getIntent());
	}
}
