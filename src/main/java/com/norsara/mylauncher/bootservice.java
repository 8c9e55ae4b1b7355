/*
 * Runs as a short-lived service when the device finishes booting: the nested receiver starts it,
 * and on start it shows the app's notification unless the notification setting holds the "no"
 * value, then it stops itself.
 */
package com.norsara.mylauncher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;

/**
 * Started by the BOOT_COMPLETED receiver: shows the notification when its setting is on, then stops.
 */
public class bootservice extends Service {
	public static class bootservice_BR extends android.content.BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The service is started with an explicit intent for this class; the received
			// broadcast intent is not passed on.
			context.startService(new Intent(context, bootservice.class));
		}
	}
	public static BA processBA;

	@Override
	public void onCreate() {
		super.onCreate();
		processBA = new BA(this, null, null, "com.norsara.mylauncher", "com.norsara.mylauncher.bootservice");
		processBA.loadHtSubs(this.getClass());
		// Process globals from main are set up here so that the settings read in service_start are
		// available.
		main.initializeProcessGlobals();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		processBA.raiseEvent(null, "service_start", AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent));
		// START_NOT_STICKY means Android does not recreate the service if it is killed after this
		// call.
		return android.app.Service.START_NOT_STICKY;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
if ((settingsmanager._getsetting(processBA,settingsmanager._notification_icon)).equals(settingsmanager._notification_icon_no) == false) { 
ui._shownotification(processBA,"tap to open "+main._appname);
 };
Common.StopService(processBA,"");
return "";
}
}
