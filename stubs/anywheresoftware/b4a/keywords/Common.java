/* Stand-in for the runtime library's keywords, written from this project's calls. */
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.Process;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Properties;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = Resources.getSystem().getDisplayMetrics().density;
	public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = null;
	public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = null;

	/** Files: the folder "AssetsDir" stands for the app's assets; maps are kept as text properties. */
	public static class File {
		private static final String ASSETS = "AssetsDir";

		public static String getDirAssets() {
			return ASSETS;
		}

		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}

		public static String getDirDefaultExternal() {
			return BA.applicationContext.getExternalFilesDir(null).toString();
		}

		private static InputStream open(String dir, String name) throws IOException {
			return dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
		}

		public static boolean Exists(String dir, String name) {
			if (!dir.equals(ASSETS))
				return new java.io.File(dir, name).exists();
			try {
				open(dir, name).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		public static String ReadString(String dir, String name) throws IOException {
			try (InputStream in = open(dir, name)) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}

		public static void WriteString(String dir, String name, String text) throws IOException {
			try (FileOutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
				out.write(text.getBytes(StandardCharsets.UTF_8));
			}
		}

		public static Map ReadMap(String dir, String name) throws IOException {
			Properties p = new Properties();
			try (InputStream in = open(dir, name)) {
				p.load(in);
			}
			Map m = new Map();
			m.Initialize();
			for (String k : p.stringPropertyNames())
				m.Put(k, p.getProperty(k));
			return m;
		}

		public static void WriteMap(String dir, String name, Map map) throws IOException {
			Properties p = new Properties();
			for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
				p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
			try (FileOutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
				p.store(out, null);
			}
		}
	}

	/** Dates as text: one date format and one time format, shared by the whole process. */
	public static class DateTime {
		private static SimpleDateFormat date = new SimpleDateFormat("MM/dd/yyyy");
		private static SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");

		public static void setDateFormat(String pattern) {
			date = new SimpleDateFormat(pattern);
		}

		public static void setTimeFormat(String pattern) {
			time = new SimpleDateFormat(pattern);
		}

		public static String getDeviceDefaultDateFormat() {
			return ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT)).toPattern();
		}

		public static String getDeviceDefaultTimeFormat() {
			return ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT)).toPattern();
		}

		public static long getNow() {
			return System.currentTimeMillis();
		}

		public static String Date(long ticks) {
			return date.format(new java.util.Date(ticks));
		}

		public static long DateTimeParse(String d, String t) throws ParseException {
			Calendar c = Calendar.getInstance();
			c.setTime(date.parse(d));
			Calendar tc = Calendar.getInstance();
			tc.setTime(time.parse(t));
			for (int f : new int[] {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND})
				c.set(f, tc.get(f));
			return c.getTimeInMillis();
		}
	}

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return text.split(pattern);
		}
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	/** Percent of the width of the activity's layout. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	/** Starts an activity given as its class or as an intent. */
	public static void StartActivity(BA ba, Object activity) {
		Context c = ba.activity != null ? ba.activity : ba.context;
		// A module given as a String fails here with a ClassCastException, because only an Intent
		// or a Class is handled, while the library's StartActivity also takes the activity's name
		// as a string.
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	/** Stops a service; an empty name is the service of this BA. */
	public static void StopService(BA ba, Object service) throws ClassNotFoundException {
		ba.context.stopService(new Intent(ba.context, Class.forName(service.equals("") ? ba.className : String.valueOf(service))));
	}

	public static void ExitApplication() {
		Process.killProcess(Process.myPid());
	}

	/** Runs the main queue's messages that are due, then returns. */
	public static void DoEvents() {
		MessageQueue q = Looper.myQueue();
		while (!q.isIdle())
			Msgbox.dispatchNext(q);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	/** A module that is not found, such as an empty name, has no subs. */
	public static boolean SubExists(BA ba, Object module, String sub) {
		try {
			BA target = BA.moduleBA(ba, module);
			return target != null && target.subExists(sub);
		} catch (RuntimeException e) {
			return false;
		}
	}

	public static Object CallSubNew(BA ba, Object module, String sub) {
		return BA.moduleBA(ba, module).raiseEvent(null, sub);
	}

	public static Object CallSubNew2(BA ba, Object module, String sub, Object arg) {
		return BA.moduleBA(ba, module).raiseEvent(null, sub, arg);
	}

	public static Object CallSubNew3(BA ba, Object module, String sub, Object arg1, Object arg2) {
		return BA.moduleBA(ba, module).raiseEvent(null, sub, arg1, arg2);
	}

	/** Calls the sub on a later message; a module that is not running is started first. */
	public static void CallSubDelayed2(final BA ba, final Object module, final String sub, final Object arg) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA target = BA.moduleBA(ba, module);
				// The library calls the sub on a paused activity only after it resumes, and on a
				// module it has to start only once that module runs; here a paused target gets the
				// sub right after StartActivity is asked, and a target that moduleBA gives as null
				// is started but never gets the sub.
				if (target == null || target.sharedProcessBA.isActivityPaused)
					StartActivity(ba, module);
				if (target != null)
					target.raiseEvent(null, sub, arg);
			}
		});
	}

	public static void ToastMessageShow(String text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void Msgbox(String text, String title, BA ba) {
		int[] result = new int[1];
		Msgbox.showModal(new AlertDialog.Builder(Msgbox.activityOf(ba)).setTitle(title).setMessage(text)
				.setPositiveButton("OK", Msgbox.answer(result)).create(), result);
	}

	/** Asks with up to three buttons; a button whose text is empty is not shown. */
	public static int Msgbox2(String text, String title, String positive, String cancel, String negative, android.graphics.Bitmap icon, BA ba) {
		int[] result = new int[1];
		AlertDialog.Builder b = new AlertDialog.Builder(Msgbox.activityOf(ba)).setTitle(title).setMessage(text);
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), icon));
		return Msgbox.showModal(Msgbox.buttons(b, positive, cancel, negative, result).create(), result);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String name) throws IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		try (InputStream in = File.open(dir, name)) {
			b.setObject(BitmapFactory.decodeStream(in));
		}
		return b;
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(Arrays.asList(array));
		return l;
	}
}
