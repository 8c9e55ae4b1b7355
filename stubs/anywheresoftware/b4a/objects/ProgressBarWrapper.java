/* Stand-in for the runtime library's horizontal progress bar. */
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	public void Initialize(BA ba, String eventName) {
		setObject(new ProgressBar(ba.context, null, android.R.attr.progressBarStyleHorizontal));
		innerInitialize(ba, eventName);
	}

	public void setProgress(int progress) {
		getObject().setProgress(progress);
	}
}
