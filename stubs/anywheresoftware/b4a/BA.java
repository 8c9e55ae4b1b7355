/*
 * Stand-in for the runtime library's BA (the "basic4android" context object), written from this
 * project's calls: it holds a module's context, layout and subs, and raises events by sub name.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public static Context applicationContext;

	public final Context context;
	public final BALayout vg;
	public final Activity activity;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public final Object eventsTarget;
	public final String className;

	/** What the BAs of one module share: its current activity BA, pause state and waiting events. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public boolean isActivityPaused;
		public Throwable lastException;
		public final ArrayList<Runnable> waiting = new ArrayList<Runnable>();
	}

	/** A module's process BA (processBA null) or an activity's BA (sharing the process BA's subs). */
	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.htSubs = processBA == null ? null : processBA.htSubs;
		this.eventsTarget = null;
		this.className = className;
		applicationContext = context.getApplicationContext();
	}

	/** A class instance's BA: it shares its parent's context, layout, activity and pause state. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.vg = parent.vg;
		this.activity = parent.activity;
		this.processBA = parent.processBA != null ? parent.processBA : parent;
		this.sharedProcessBA = parent.sharedProcessBA;
		this.htSubs = htSubs;
		this.eventsTarget = eventsTarget;
		this.className = className;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub named event; while the module's activity is paused the call waits for resume. */
	public Object raiseEvent2(final Object sender, boolean allowDuringPause, final String event, final boolean throwErrorIfMissingSub, final Object... params) {
		if (sharedProcessBA.isActivityPaused && !allowDuringPause) {
			sharedProcessBA.waiting.add(new Runnable() {
				public void run() {
					raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
				}
			});
			return null;
		}
		String sub = event.toLowerCase(cul);
		Object[] args = params == null ? new Object[0] : params;
		try {
			if (eventsTarget instanceof SubDelegator) {
				Object r = ((SubDelegator) eventsTarget).callSub(sub, sender, args);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs == null ? null : htSubs.get(sub);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + sub + " was not found.");
				return null;
			}
			senderHolder.set(sender);
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Pausing holds the module's events; resuming runs the ones that waited, in order. */
	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
		while (!paused && !sharedProcessBA.isActivityPaused && !sharedProcessBA.waiting.isEmpty())
			sharedProcessBA.waiting.remove(0).run();
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
		Log.w("B4A", "caught: " + e);
	}

	/** No project code starts an activity for a result, so no callback waits for one. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** The module's BA that events of a module given by name, class or class instance go to. */
	public static BA moduleBA(BA ba, Object module) {
		try {
			if (module instanceof B4AClass.ImplB4AClass)
				return ((B4AClass.ImplB4AClass) module).ba;
			Class<?> cls = module instanceof Class ? (Class<?>) module
					: Class.forName(ba.className.substring(0, ba.className.lastIndexOf('.') + 1) + String.valueOf(module).toLowerCase(cul));
			return (BA) cls.getField("processBA").get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	/**
	 * Hidden strings are not decoded here: the text is made only of the arguments, equal for equal
	 * arguments and different for different keys.
	 */
	public static String __b(byte[] data, int key) {
		return "h" + data.length + "k" + key;
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number
					? ((Number) test).doubleValue() == ((Number) values[i]).doubleValue()
					: String.valueOf(test).equals(String.valueOf(values[i])))
				return i;
		}
		return -1;
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
	}

	public static long ObjectToLongNumber(Object o) {
		return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o).trim());
	}

	public static String NumberToString(long n) {
		return String.valueOf(n);
	}

	/** "[name=value, ...]" of a type's public fields. */
	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}
}
