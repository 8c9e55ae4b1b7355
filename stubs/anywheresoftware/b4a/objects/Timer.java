/*
 * Stand-in for the runtime library's timer: while enabled it raises <prefix>_tick every interval,
 * with the timer as sender. A tick that falls while the module's activity is paused waits for the
 * resume, and the timer goes on after it.
 */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String event;
	private long interval;
	private Runnable ticker;

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}

	public void setEnabled(boolean enabled) {
		BA.handler.removeCallbacks(ticker);
		ticker = null;
		if (!enabled)
			return;
		ticker = new Runnable() {
			public void run() {
				if (ticker != this)
					return;
				if (ba.sharedProcessBA.isActivityPaused) {
					ba.sharedProcessBA.waiting.add(this);
					return;
				}
				ba.raiseEvent(Timer.this, event);
				if (ticker == this)
					BA.handler.postDelayed(this, interval);
			}
		};
		BA.handler.postDelayed(ticker, interval);
	}
}
