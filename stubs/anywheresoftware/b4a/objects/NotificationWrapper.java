/*
 * Stand-in for the runtime library's notification: SetInfo makes a tap open the given activity,
 * Notify and Cancel go through NotificationManager (with a channel on Android 8 and later).
 */
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private static final String CHANNEL = "notifications";
	private Notification.Builder builder;
	/**
	 * These start false and Initialize leaves them so, so a notification has no sound, light or
	 * vibration until they are set, unlike the library's Initialize, which turns all three on.
	 */
	private boolean vibrate, sound, light;

	public void Initialize() {
		Context c = BA.applicationContext;
		if (Build.VERSION.SDK_INT >= 26) {
			manager().createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(c, CHANNEL);
		} else
			builder = new Notification.Builder(c);
	}

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The icon is a drawable resource of the app, given by name. */
	public void setIcon(String name) {
		Context c = BA.applicationContext;
		builder.setSmallIcon(c.getResources().getIdentifier(name, "drawable", c.getPackageName()));
	}

	public void setVibrate(boolean on) {
		vibrate = on;
	}

	public void setSound(boolean on) {
		sound = on;
	}

	public void setLight(boolean on) {
		light = on;
	}

	public void setAutoCancel(boolean on) {
		builder.setAutoCancel(on);
	}

	public void setOnGoingEvent(boolean on) {
		builder.setOngoing(on);
	}

	public void SetInfo(BA ba, String title, String body, Object activity) {
		Intent open = new Intent(ba.context, (Class<?>) activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setContentTitle(title).setContentText(body)
				.setContentIntent(PendingIntent.getActivity(ba.context, 0, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
	}

	public void Notify(int id) {
		builder.setDefaults((vibrate ? Notification.DEFAULT_VIBRATE : 0) | (sound ? Notification.DEFAULT_SOUND : 0) | (light ? Notification.DEFAULT_LIGHTS : 0));
		manager().notify(id, builder.build());
	}

	public void Cancel(int id) {
		manager().cancel(id);
	}
}
