/*
 * Builds a screen that lists the installed packages that have a launch intent, each with a check
 * box, and on OK merges the checked package names into the saved app list and returns to main. The
 * Activity lifecycle is bridged to named event subs through processBA. onCreate defers work until
 * the first layout, then afterFirstLayout raises globals, activity_create and activity_resume in
 * that order. Key, menu, pause and resume callbacks raise further events. The static subs reach
 * their views through mostCurrent, which onPause clears, so posted runnables and subs act only on
 * the instance in front.
 */
package com.norsara.mylauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.PackageManagerWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class addapps extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; WaitForLayout, ResumeMessage and the
	 * static subs all read it, so it must name the live instance.
	 */
	public static addapps mostCurrent;
	/**
	 * Reset in each onCreate and set by WaitForLayout, so afterFirstLayout runs once per instance
	 * even if the poll was posted more than once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; that same value is
	 * passed as the firsttime argument.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that was paused without finishing; the next non-first onCreate finishes it
     * so that at most one instance of this screen is left running.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The process-wide BA, its event subs and the device scale are set up only on the first
        // creation; later instances reuse processBA.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.norsara.mylauncher", "com.norsara.mylauncher.addapps");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The weak reference may be cleared, or may point at this same object, and neither
			// should be finished.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (addapps).");
				p.finish();
			}
		}
        // Android accepts requestFeature only before content is set, so the title is removed ahead
        // of setContentView.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        // Drops the previous instance's activity BA until afterFirstLayout installs the one for
        // this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// The layout has no size until it is measured, so the rest of creation waits for
		// WaitForLayout.
		BA.handler.postDelayed(wl, 5);

	}

	/**
	 * Polls every 5 ms until the layout reports a nonzero width, then pins its layout params to
	 * the measured size so views are placed against fixed bounds. It does nothing if the work is
	 * already done or the activity was paused first, which clears mostCurrent.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited; only the current one
        // goes on to raise events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.norsara.mylauncher", "com.norsara.mylauncher.addapps");
        
        // Kept weak so the shared process BA does not hold this activity in memory after it is
        // gone.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.norsara.mylauncher.addapps", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before globals, and globals (which runs _globals) before
        // activity_create, because _buildlayout uses the objects that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (addapps) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the create event, so only the first create of the process receives
		// true.
		isFirst = false;
		// If this instance stopped being current during the create event, resume is not raised for
		// it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (addapps) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is requested again through reflection, so items
        // added while creating are shown; a failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items collect here, with the list made on the first add; onCreateOptionsMenu turns each one
	 * into a platform menu item.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Returning false with no items tells Android to show no menu.
        if (menuItems == null)
			return false;
        for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
						// The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes in the
						// action bar when it fits.
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so an item whose event is "Save" raises
			// save_click, with the item title passed as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	 }
	 @Override
	 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName; 
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return addapps.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Whether activity_keypress exists is looked up on the first key and cached for this
		// instance.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above back is reported as handled at once and posted to the handler;
			// the posted runnable then decides whether the activity finishes.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the sub consumed the key; for example, false for a
			// non-back key returns false here and onKeyDown falls through to the platform default.
			if (res == null || res == true)
				return true;
			// the handler declined the key: back still closes the activity
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// activity_keyup works like activity_keypress: a null or true result consumes the key,
		// otherwise the platform handles it.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that getIntent returns it instead of the intent that first
		// started the activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the pause comes before afterFirstLayout has run, and no
        // pause event is raised then.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (addapps) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The finishing flag is passed as UserClosed: true when the activity is closing, false
        // when it only goes to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent keeps a pending WaitForLayout or ResumeMessage from acting on this
        // paused instance.
        mostCurrent = null;
        // Only an instance left running in the background is remembered, for a later onCreate to
        // finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting makes the resume event run after onResume returns; ResumeMessage drops it if
        	// another instance is current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// The runnable holds its activity weakly and compares it with mostCurrent, so a resume
			// queued for a replaced instance is skipped.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (addapps) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static void initializeProcessGlobals() {
        try {
            // Finds the main class by package name and invokes its initializeProcessGlobals; any
            // failure, a missing class included, becomes a RuntimeException that stops creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Raised on every create, not only the first, so each new instance builds its own views.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_buildlayout();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back opens main and finishes this screen; the false result then goes to runDirectly, which for
// back also calls finish.
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
Common.StartActivity(mostCurrent.activityBA,(Object)(main.getObject()));
mostCurrent._activity.Finish();
 };
return false;
}
public static String  _buildlayout() throws Exception{
int _mainbg = 0;
int _mainfg = 0;
mostCurrent._topbar._initialize(mostCurrent.activityBA,mostCurrent._activity.getObject(),"addapps","",mostCurrent._main._appname+" - Add applications",mostCurrent._uimodule._loadiconbitmap(mostCurrent.activityBA));
mostCurrent._statusbar._initialize(mostCurrent.activityBA,(Object)(mostCurrent._activity.getObject()),Common.True,Common.True);
// The status bar height is fixed at 60 dip before the list is placed, because the list's height is
// derived from it.
mostCurrent._statusbar._sb_height = Common.DipToCurrent((int) (60));
_mainbg = mostCurrent._uimodule._c_darkgray;
_mainfg = mostCurrent._uimodule._c_blue_holo;
mostCurrent._topbar._settopbarpanelcolor(_mainbg);
mostCurrent._statusbar._setpanelcolor(_mainbg);
mostCurrent._activity.setColor(_mainbg);
mostCurrent._topbar._settitletextcolor(_mainfg);
mostCurrent._topbar._attachtoparent();
mostCurrent._okbutton.Initialize(mostCurrent.activityBA,"okButton");
mostCurrent._okbutton.setText("OK");
mostCurrent._statusbar._setlabeltext("");
mostCurrent._statusbar._setsublabeltext("check the applications to add, then OK");
mostCurrent._statusbar._setprogressvisible(Common.False);
mostCurrent._statusbar._setsublabeltextcolor(_mainfg);
// The OK button sits inside the status bar, 10 dip from the left and 20 dip from the top, with a
// width of 100%x minus 20 dip; on a 1080 px wide screen at density 3 that is 1080 - 60 = 1020 px,
// leaving 30 px on each side.
mostCurrent._statusbar._addview((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._okbutton.getObject()))),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (20)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (40)));
mostCurrent._statusbar._attachtoparent();
// the list sits between the two bars; its rows are as wide as the list, so it is placed before they are added
mostCurrent._activity.AddView((View)(mostCurrent._applist._initialize(mostCurrent.activityBA,mostCurrent._activity.getObject(),"addapps","appList").getObject()),(int) (0),mostCurrent._topbar._tb_height,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._topbar._tb_height-mostCurrent._statusbar._sb_height);
_loadapplist();
return "";
}
public static String  _globals() throws Exception{
// New wrappers are made on each create, so views from an earlier instance are not reused.
mostCurrent._topbar = new topbar();
mostCurrent._statusbar = new statusbar();
mostCurrent._okbutton = new ButtonWrapper();
mostCurrent._applist = new checkview();
return "";
}
/**
 * Lists the installed packages that can be launched: icon, label and package name, each with a check box.
 */
public static String  _loadapplist() throws Exception{
PackageManagerWrapper _pm = null;
List _packages = null;
String _pkg_name = "";
int _i = 0;
_pm = new PackageManagerWrapper();
_packages = _pm.GetInstalledPackages();
{
final int step5 = 1;
// The loop runs from 0 to size - 1, so an empty package list adds no rows.
final int limit5 = (int) (_packages.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_pkg_name = BA.ObjectToString(_packages.Get(_i));
// Only packages that return an initialized launch intent are listed; all others are skipped.
if (_pm.GetApplicationIntent(_pkg_name).IsInitialized()) { 
// The label comes through the chain of package info, application info and app label; the package
// name is both the row value and its second text line, and the icon is loaded at the icon size
// from the ui module.
mostCurrent._applist._add((Object)(_pkg_name),mostCurrent._pkgmanager._getapplabel(mostCurrent.activityBA,mostCurrent._pkgmanager._getapplicationinfo(mostCurrent.activityBA,mostCurrent._pkgmanager._getpackageinfo(mostCurrent.activityBA,_pkg_name,(int) (0)))),_pkg_name,"",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), mostCurrent._pkgmanager._getappicon(mostCurrent.activityBA,_pkg_name,mostCurrent._uimodule._icon_size).getBitmap())));
 };
 }
};
return "";
}
/**
 * Adds the checked packages that are not yet in the saved list, saves, and returns to main.
 */
public static String  _okbutton_click() throws Exception{
List _saved = null;
List _checked = null;
int _i = 0;
_saved = new List();
// The stored app list is read back from settings under the app list key, and the new names are
// appended to it.
_saved.setObject((java.util.List)(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._applistkey)));
_checked = mostCurrent._applist._getselecteditems();
{
final int step5 = 1;
final int limit5 = (int) (_checked.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// IndexOf keeps names already saved from being added twice; for example, saved [a, b] with checked
// [b, c] becomes [a, b, c].
if (_saved.IndexOf(_checked.Get(_i))==-1) { 
_saved.Add(_checked.Get(_i));
 };
 }
};
// The merged list is stored under the same key and the settings are written out before main is
// started again.
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._applistkey,_saved.getObject());
mostCurrent._settingsmanager._savesettings(mostCurrent.activityBA);
Common.StartActivity(mostCurrent.activityBA,(Object)(main.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}

public Common __c = null;
/**
 * The four view objects below are created by _globals on each create.
 */
public topbar _topbar = null;
public statusbar _statusbar = null;
public ButtonWrapper _okbutton = null;
public checkview _applist = null;
public main _main = null;
public settingsmanager _settingsmanager = null;
public ui _uimodule = null;
public pkgmanager _pkgmanager = null;
}
