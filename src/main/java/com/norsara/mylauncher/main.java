/*
 * Runs the launcher's main screen. On creation it builds or reuses a process-wide BA, polls until
 * its layout has a real size, and then raises create and resume events into the event subs further
 * down. Those subs read saved settings to build an overlay menu: one row per chosen app (label,
 * icon) followed by fixed command entries. Tapping a row launches the app, and long-pressing
 * offers to remove it. Billing callbacks keep the owned-products map current. Static mostCurrent
 * points at the live instance and is cleared on pause, and nearly every event sub dereferences it.
 */
package com.norsara.mylauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.inappbilling3.BillingManager3;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.PackageManagerWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and nulled in onPause. WaitForLayout, ResumeMessage and
	 * isAnyActivityVisible read it to tell whether an instance is live.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false on every onCreate and set by WaitForLayout, so the post-layout setup runs at
	 * most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It decides whether the
	 * process BA is built, and it is passed on as the firsttime flag.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the per-module process globals are set only once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built from the application context on the first creation and shared by every later instance,
	 * so it outlives any single activity.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. When it is still null, onCreateOptionsMenu shows no menu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing. The next onCreate finishes it if it is
     * still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;

    public static String _appname = "";
    public static String _appversion = "";
    public static String _packagename = "";
    public static String _feedbackaddress = "";
    public static String _licensekey = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation builds processBA, loads its subs and records the display
        // density.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.norsara.mylauncher", "com.norsara.mylauncher.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// On later creations, finishes the instance that was left behind, so only one copy of
			// this screen stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        if (!includeTitle) {
        	// requestFeature must be called before setContentView, or Android throws.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        // Clears the shared weak reference until afterFirstLayout supplies the new activity BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// Starts polling every 5 ms until the layout has been measured.
		BA.handler.postDelayed(wl, 5);

	}

	private static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if setup already ran or the activity paused before the layout was measured.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the layout has not been measured yet, so the runnable reposts
            // itself.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Pins the layout params to the measured pixel size before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one was waiting for layout.
        if (this != mostCurrent)
			return;
		// The activity BA is tied to this activity and its layout, with processBA as its parent.
		activityBA = new BA(this, layout, processBA, "com.norsara.mylauncher", "com.norsara.mylauncher.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this creation adds.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised only on the first creation. CREATE then hands
        // over the objects, and the activity wrapper is re-initialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.norsara.mylauncher.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before _globals and activity_create run, because both read
        // them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // activity_create receives isFirst, which is cleared right afterwards so later creations
        // get false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have paused or replaced this instance, so resume is raised only
		// if it is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called by reflection so the options menu
        // is rebuilt.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items are appended in call order, and that order is the order they appear in the options
	 * menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Returning false when no items were added keeps the options menu from being shown.
        if (menuItems == null)
			return false;
        for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
						// Called by reflection with the value 1 when the item asks to go on the
						// action bar. Failures are only logged.
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, and a click raises "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	 }
	 @Override
	 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only if a matching sub exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName; 
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender. Returning true marks the click as
			// handled.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The sub lookup is cached after the first key press; null means not yet checked.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 and above is posted to the handler and reported as consumed at once.
			// The keypress sub then decides later, and may finish the activity. Other keys are
			// handled synchronously.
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
			// A null result or true from the keypress sub means the key is consumed.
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
		// Cached the same way as onKeySubExist. A null or true result from activity_keyup consumes
		// the key.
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
		// Replaces the stored intent so getIntent returns the latest one.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the activity pauses before its first layout completes, and
        // then nothing is raised.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing(), so it is true when the activity is closing and false when
        // it is only being backgrounded.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops the pending layout and resume runnables from acting on this
        // instance.
        mostCurrent = null;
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
        	// Posted so the resume event runs after onResume returns.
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
			// Skips the event if the activity paused again or another instance became current in
			// the meantime.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Forwards results to processBA, which routes them to whichever handler started the
		// request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which creates a fresh menu view for this creation.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static boolean isAnyActivityVisible() {
        // True when any of the five screens listed below has a live instance. Each one is checked
        // through its own mostCurrent.
        boolean vis = false;
        vis = vis | (main.mostCurrent != null);
vis = vis | (settings.mostCurrent != null);
vis = vis | (addapps.mostCurrent != null);
vis = vis | (output.mostCurrent != null);
vis = vis | (iab.mostCurrent != null);
        return vis;}

public static String _activity_create(boolean _firsttime) throws Exception{
// Setup that needs the first creation only runs under firsttime: billing, then loading settings.
// Later creations rely on settings already held in the process.
mostCurrent._uihelper._disableactivitytransition(mostCurrent.activityBA);
if (_firsttime) {
// A billing initialization failure is recorded and shown to the user, and startup continues.
try {
mostCurrent._billingmanager._ownedproducts.Initialize();
mostCurrent._billingmanager._billing.Initialize(processBA,"BM",_licensekey);
mostCurrent._billingmanager._billing.setDebugLogging(Common.True);
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
mostCurrent._billingmanager._shownoiabsupport(mostCurrent.activityBA);
 };
mostCurrent._settingsmanager._loadsettings(mostCurrent.activityBA);
 };
mostCurrent._activity.setColor(Common.Colors.Transparent);
// The app list is built, which also configures the menu, before the menu is shown.
_populateapplist();
mostCurrent._menuhybridview._showmenu();
// A notification is shown unless the notification setting equals the "no" option.
if ((mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._notification_icon)).equals(mostCurrent._settingsmanager._notification_icon_no) == false) { 
mostCurrent._uihelper._shownotification(mostCurrent.activityBA,""+_appname);
 };
if (_firsttime) {
 // a version change shows the about/history page once
if ((_appversion).equals(BA.ObjectToString(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._mylauncher_version))) == false) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._mylauncher_version,(Object)(_appversion));
mostCurrent._settingsmanager._savesettings(mostCurrent.activityBA);
// Schedules the sub named "delayed_showAboutHistory" after 500 ms; it runs
// _delayed_showabouthistory.
mostCurrent._commonhelper._scheduledelayedcall(mostCurrent.activityBA,(long) (500),"Main","delayed_showAboutHistory",Common.Null);
 };
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._uihelper._disableactivitytransition(mostCurrent.activityBA);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _bm_billingsupported(boolean _succeeded,String _errorcode) throws Exception{
// On success, requests the owned products, which arrive in _bm_ownedproducts. On failure, shows
// the no-billing message.
if (_succeeded) {
mostCurrent._billingmanager._billing.GetOwnedProducts(processBA);
 }else {
mostCurrent._billingmanager._shownoiabsupport(mostCurrent.activityBA);
 };
return "";
}
public static String  _bm_ownedproducts(boolean _success,Map _products) throws Exception{
if (_success) {
// Replaces the whole map with the result. On failure, the map is emptied and a restore error is
// shown.
mostCurrent._billingmanager._ownedproducts = _products;
 }else {
mostCurrent._billingmanager._ownedproducts.Clear();
mostCurrent._billingmanager._showrestoreerror(mostCurrent.activityBA);
 };
return "";
}
public static String  _bm_purchasecompleted(boolean _success,BillingManager3.Prchase _prchase) throws Exception{
// The decision rests on the purchase object, not on _success: only a non-null purchase whose state
// is 0 is recorded.
if (_prchase!= null && _prchase.getPurchaseState()==0) { 
// The map may never have been initialized if the owned products were not loaded yet.
if (Common.Not(mostCurrent._billingmanager._ownedproducts.IsInitialized())) { 
mostCurrent._billingmanager._ownedproducts.Initialize();};
mostCurrent._billingmanager._ownedproducts.Put((Object)(_prchase.getProductId()),(Object)(_prchase));
// Logs the payload and time, for example "abc_PurchaseTime:1234".
mostCurrent._billingmanager._writelogfile(mostCurrent.activityBA,_prchase.getDeveloperPayload()+"_PurchaseTime:"+BA.NumberToString(_prchase.getPurchaseTime()));
mostCurrent._uihelper._showtoast(mostCurrent.activityBA,"purchase successfully completed, now you can use the purchased feature/setting",Common.True);
 }else {
mostCurrent._billingmanager._showpurchaseerror(mostCurrent.activityBA);
 };
return "";
}
public static String  _populateapplist() throws Exception{
main._pkgtype _pe = null;
List _applist = null;
List _peloadedlist = null;
boolean _passed = false;
int _i = 0;
int _ii = 0;
String _pkg_name = "";
_applist = new List();
_peloadedlist = new List();
_passed = false;
// configuremenu re-initializes the menu view, so every row below is added to an empty menu.
_configuremenu();
_applist.setObject((java.util.List)(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._applistkey)));
// The list stays uninitialized when no saved list exists. In that case only the fixed entries are
// added.
if ((_applist.IsInitialized())) { 
_peloadedlist.Initialize();
// Starts as true, and any package that fails to load sets it to false.
_passed = Common.True;
{
final int step39 = 1;
final int limit39 = (int) ((_applist.getSize()-1));
_i = (int) (0) ;
// The limit is size-1 and inclusive, so an empty saved list runs zero iterations.
for (;_i <= limit39 ;_i = _i + step39 ) {
_pkg_name = BA.ObjectToString(_applist.Get(_i));
_pe = new main._pkgtype();
try {
_pe.pkgName = _pkg_name;
// The lookup throws for a package that is no longer installed. The catch drops that package and
// keeps looping.
_pe.pkgLabel = mostCurrent._pkgmanager._getapplabel(mostCurrent.activityBA,mostCurrent._pkgmanager._getapplicationinfo(mostCurrent.activityBA,mostCurrent._pkgmanager._getpackageinfo(mostCurrent.activityBA,_pkg_name,(int) (0))));
_pe.pkgIcon = mostCurrent._pkgmanager._getappicon(mostCurrent.activityBA,_pkg_name,mostCurrent._uihelper._icon_size);
// Lowercasing makes the sort ignore case: "calendar" sorts before "Maps".
_pe.sortableName = _pe.pkgLabel.toLowerCase();
_peloadedlist.Add((Object)(_pe));
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
_passed = Common.False;
 }
;
 }
};
 // some packages could not be loaded: store only the ones that still exist
if ((_passed==Common.False)) { 
// Example: the saved list is [a,b,c] and b is gone, so [a,c] is stored. If nothing loaded at all,
// the string "[]" is stored instead of a list.
if (_peloadedlist.getSize()>0) { 
_applist.Initialize();
{
final int step41 = 1;
final int limit41 = (int) ((_peloadedlist.getSize()-1));
_ii = (int) (0) ;
for (;_ii <= limit41 ;_ii = _ii + step41 ) {
_applist.Add((Object)(((main._pkgtype)(_peloadedlist.Get(_ii))).pkgName));
 }
};
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._applistkey,_applist.getObject());
 }else {
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._applistkey,(Object)("[]"));
 };
mostCurrent._settingsmanager._savesettings(mostCurrent.activityBA);
 };
// With the alphabetic sort order the rows are sorted by sortableName ascending; otherwise they
// keep their saved order.
if ((mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._sort_order)).equals(mostCurrent._settingsmanager._sort_order_alphabetic)) { 
_peloadedlist.SortType("sortableName",Common.True);
};
{
final int step51 = 1;
final int limit51 = (int) ((_peloadedlist.getSize()-1));
_ii = (int) (0) ;
for (;_ii <= limit51 ;_ii = _ii + step51 ) {
_pe = (main._pkgtype)(_peloadedlist.Get(_ii));
// Each row raises "mnuAction" events with the package name as its value; _mnuaction_click uses
// that value to launch the app.
mostCurrent._menuhybridview._addtwolinesbitmapitem(_pe.pkgLabel,"mnuAction",_pe.pkgName,(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _pe.pkgIcon.getBitmap())));
 }
};
 };
// The fixed entries always follow the app rows, and each event prefix has matching _click and
// _itemlongclick subs below.
mostCurrent._menuhybridview._addtextitem("Add applications","mnuAdd");
mostCurrent._menuhybridview._addtextitem("Settings","mnuSettings");
mostCurrent._menuhybridview._addtextitem("Donate/In-app","mnuDonateInapp");
mostCurrent._menuhybridview._addtextitem("Help","mnuHelp");
mostCurrent._menuhybridview._addtextitem("More apps","mnuMore");
mostCurrent._menuhybridview._addtextitem("Feedback","mnuFeedback");
mostCurrent._menuhybridview._addtextitem("About/History","mnuAboutHistory");
return "";
}
public static String  _delayed_showabouthistory() throws Exception{
// Shows the history page with true, where the menu entry passes false, and then closes the menu.
mostCurrent._uihelper._showhistory(mostCurrent.activityBA,Common.True);
_dismissmenu();
return "";
}
public static String  _dismissmenu() throws Exception{
// Closing the menu goes through the shared back-press handler, with both flags false.
mostCurrent._commonhelper._handlebackpress(mostCurrent.activityBA,mostCurrent._activity,Common.False,Common.False);
return "";
}
public static void initializeProcessGlobals() {
    // Runs the process-globals sub of every module once per process, with main first. Any
    // exception is rethrown as a RuntimeException.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
iabmanager._process_globals();
settings._process_globals();
settingsmanager._process_globals();
ui._process_globals();
common._process_globals();
addapps._process_globals();
output._process_globals();
iab._process_globals();
pkgmanager._process_globals();
bootservice._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _globals() throws Exception{
// A new menu view is created on every activity creation. configuremenu initializes it before use.
mostCurrent._menuhybridview = new menuhybrid();
return "";
}
public static String  _configuremenu() throws Exception{
int _overlaymode = 0;
int _animstyle = 0;
int _animspeed = 0;
int _themebackground = 0;
int _themeforeground = 0;
int _themealpha = 0;
int _themeborders = 0;
// The theme alpha is read once and feeds both derived colors below.
_themealpha = mostCurrent._uihelper._getthemealpha(mostCurrent.activityBA);
mostCurrent._menuhybridview._initialize(mostCurrent.activityBA);
// switchObjectToInt returns the index of the first option equal to the setting. The bottom option
// gives 0 and the right option gives 1, and any other value falls through to the left mode.
switch (BA.switchObjectToInt(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._menu_mode),mostCurrent._settingsmanager._menu_mode_bottom,mostCurrent._settingsmanager._menu_mode_right)) {
case 0: {
_overlaymode = mostCurrent._menuhybridview._mh_mode_bottom;
 break; }
case 1: {
_overlaymode = mostCurrent._menuhybridview._mh_mode_right;
 break; }
default: {
_overlaymode = mostCurrent._menuhybridview._mh_mode_left;
 break; }
}
;
// Clicks outside the menu raise "invisiblePanelMenu" on Main, which lands in
// _invisiblepanelmenu_click. The title is the app name and version separated by a space.
mostCurrent._menuhybridview._setupmenu(_overlaymode,(Object)(mostCurrent._activity.getObject()),"Main","invisiblePanelMenu",Common.True,_appname+" "+_appversion,mostCurrent._uihelper._loadiconbitmap(mostCurrent.activityBA));
if ((mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._row_size)).equals(mostCurrent._settingsmanager._row_size_small)) { 
mostCurrent._menuhybridview._setsmallrowstyle();
 };
// Eight named styles map one to one. An unmatched setting gives no animation.
switch (BA.switchObjectToInt(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._animation_style),mostCurrent._settingsmanager._animation_style_slide,mostCurrent._settingsmanager._animation_style_fade,mostCurrent._settingsmanager._animation_style_grow,mostCurrent._settingsmanager._animation_style_diagonal,mostCurrent._settingsmanager._animation_style_rotate_left,mostCurrent._settingsmanager._animation_style_rotate_right,mostCurrent._settingsmanager._animation_style_upsidedown_left,mostCurrent._settingsmanager._animation_style_upsidedown_right)) {
case 0: {
_animstyle = mostCurrent._menuhybridview._mh_anim_style_slide;
 break; }
case 1: {
_animstyle = mostCurrent._menuhybridview._mh_anim_style_fade;
 break; }
case 2: {
_animstyle = mostCurrent._menuhybridview._mh_anim_style_grow;
 break; }
case 3: {
_animstyle = mostCurrent._menuhybridview._mh_anim_style_diagonal;
 break; }
case 4: {
_animstyle = mostCurrent._menuhybridview._mh_anim_style_rotate_left;
 break; }
case 5: {
_animstyle = mostCurrent._menuhybridview._mh_anim_style_rotate_right;
 break; }
case 6: {
_animstyle = mostCurrent._menuhybridview._mh_anim_style_upsidedown_left;
 break; }
case 7: {
_animstyle = mostCurrent._menuhybridview._mh_anim_style_upsidedown_right;
 break; }
default: {
_animstyle = mostCurrent._menuhybridview._mh_anim_style_none;
 break; }
}
;
// Fast and slow map directly; any other value gives normal speed.
switch (BA.switchObjectToInt(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._animation_speed),mostCurrent._settingsmanager._animation_speed_fast,mostCurrent._settingsmanager._animation_speed_slow)) {
case 0: {
_animspeed = mostCurrent._menuhybridview._mh_anim_speed_fast;
 break; }
case 1: {
_animspeed = mostCurrent._menuhybridview._mh_anim_speed_slow;
 break; }
default: {
_animspeed = mostCurrent._menuhybridview._mh_anim_speed_normal;
 break; }
}
;
mostCurrent._menuhybridview._setanimation(_animstyle,_animspeed);
// Both base colors are recomputed with the current alpha, for example alpha 200 gives
// ARGB(200,24,24,24).
mostCurrent._uihelper._c_darkgray_alpha = Common.Colors.ARGB(_themealpha,(int) (24),(int) (24),(int) (24));
mostCurrent._uihelper._c_dirtywhite_alpha = Common.Colors.ARGB(_themealpha,(int) (230),(int) (230),(int) (230));
// A custom background has the theme alpha applied. The holo-light option uses dirty white, and
// anything else uses dark gray.
switch (BA.switchObjectToInt(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_bg),mostCurrent._settingsmanager._theme_bg_custom,mostCurrent._settingsmanager._theme_bg_holo_light)) {
case 0: {
_themebackground = mostCurrent._uihelper._applyalpha(mostCurrent.activityBA,(int) (BA.ObjectToNumber(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_bg_custom_color))),mostCurrent._uihelper._getthemealpha(mostCurrent.activityBA));
 break; }
case 1: {
_themebackground = mostCurrent._uihelper._c_dirtywhite_alpha;
 break; }
default: {
_themebackground = mostCurrent._uihelper._c_darkgray_alpha;
 break; }
}
;
// A custom text color wins. Otherwise the text gets a color contrasting with a custom background,
// or holo blue for the built-in backgrounds.
switch (BA.switchObjectToInt(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_fg),mostCurrent._settingsmanager._theme_fg_custom)) {
case 0: {
_themeforeground = (int) (BA.ObjectToNumber(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_fg_custom_color)));
 break; }
default: {
switch (BA.switchObjectToInt(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_bg),mostCurrent._settingsmanager._theme_bg_custom)) {
case 0: {
_themeforeground = mostCurrent._uihelper._getcontrasttextcolor(mostCurrent.activityBA,(int) (BA.ObjectToNumber(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_bg_custom_color))));
 break; }
default: {
_themeforeground = mostCurrent._uihelper._c_blue_holo;
 break; }
}
;
 break; }
}
;
// Custom and none are explicit. Otherwise the borders follow the same fallback as the text color.
switch (BA.switchObjectToInt(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_borders),mostCurrent._settingsmanager._theme_borders_custom,mostCurrent._settingsmanager._theme_borders_none)) {
case 0: {
_themeborders = (int) (BA.ObjectToNumber(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_borders_custom_color)));
 break; }
case 1: {
_themeborders = Common.Colors.Transparent;
 break; }
default: {
switch (BA.switchObjectToInt(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_bg),mostCurrent._settingsmanager._theme_bg_custom)) {
case 0: {
_themeborders = mostCurrent._uihelper._getcontrasttextcolor(mostCurrent.activityBA,(int) (BA.ObjectToNumber(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_bg_custom_color))));
 break; }
default: {
_themeborders = mostCurrent._uihelper._c_blue_holo;
 break; }
}
;
 break; }
}
;
mostCurrent._menuhybridview._setbackgroundcolor(_themebackground);
mostCurrent._menuhybridview._settextcolor(_themeforeground);
// The divider uses the border color and is 1 dip thick.
mostCurrent._menuhybridview._setdivider(_themeborders,Common.DipToCurrent((int) (1)));
mostCurrent._menuhybridview._drawborders(_themeborders);
return "";
}
public static String  _invisiblepanelmenu_click() throws Exception{
_dismissmenu();
return "";
}
public static String  _launchapp(main._pkgtype _pe) throws Exception{
PackageManagerWrapper _pmw = null;
IntentWrapper _pkg_intent = null;
_pmw = new PackageManagerWrapper();
// The intent stays uninitialized when the package has no launch intent, and then nothing starts.
_pkg_intent = _pmw.GetApplicationIntent(_pe.pkgName);
if (_pkg_intent.IsInitialized()) { 
Common.StartActivity(mostCurrent.activityBA,(Object)(_pkg_intent.getObject()));
 };
return "";
}
public static String  _mnuabouthistory_click() throws Exception{
mostCurrent._uihelper._showhistory(mostCurrent.activityBA,Common.False);
_dismissmenu();
return "";
}
public static String  _mnuabouthistory_itemlongclick() throws Exception{
_dismissmenu();
return "";
}
public static String  _mnuaction_click(int _position,Object _value) throws Exception{
main._pkgtype _pe = null;
_pe = new main._pkgtype();
// Only pkgName is needed to launch. On failure, the user sees a toast and the menu is shown again.
_pe.pkgName = BA.ObjectToString(_value);
try {
_launchapp(_pe);
_dismissmenu();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._uihelper._showtoast(mostCurrent.activityBA,"sorry, it seems not possible to execute that app...",Common.True);
mostCurrent._menuhybridview._showmenu();
 };
return "";
}
public static String  _mnuaction_itemlongclick(int _position,Object _value) throws Exception{
List _loc_applist = null;
_loc_applist = new List();
// Only a POSITIVE answer from the dialog removes the app. The label lookup also runs for the
// dialog text.
if (mostCurrent._uihelper._showmessagechoice(mostCurrent.activityBA,"Remove "+mostCurrent._pkgmanager._getapplabel(mostCurrent.activityBA,mostCurrent._pkgmanager._getapplicationinfo(mostCurrent.activityBA,mostCurrent._pkgmanager._getpackageinfo(mostCurrent.activityBA,BA.ObjectToString(_value),(int) (0))))+" from menu launcher ?","Remove","","Cancel")==Common.DialogResponse.POSITIVE) { 
_loc_applist.setObject((java.util.List)(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._applistkey)));
// Removes the saved entry that equals the row's package name, then saves the list and rebuilds the
// rows.
_loc_applist.RemoveAt(_loc_applist.IndexOf(_value));
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._applistkey,_loc_applist.getObject());
mostCurrent._settingsmanager._savesettings(mostCurrent.activityBA);
_populateapplist();
 };
// The menu is shown again whether or not the app was removed.
mostCurrent._menuhybridview._showmenu();
return "";
}
public static String  _mnuadd_click() throws Exception{
// Opens the add-apps screen and closes the menu.
Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._addappspage.getObject()));
_dismissmenu();
return "";
}
/**
 * Long clicks on the fixed entries only close the menu.
 */
public static String  _mnuadd_itemlongclick() throws Exception{
_dismissmenu();
return "";
}
public static String  _mnudonateinapp_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._iabpage.getObject()));
_dismissmenu();
return "";
}
public static String  _mnudonateinapp_itemlongclick() throws Exception{
_dismissmenu();
return "";
}
public static String  _mnufeedback_click() throws Exception{
mostCurrent._commonhelper._sendfeedbackemail(mostCurrent.activityBA,Common.Null);
_dismissmenu();
return "";
}
public static String  _mnufeedback_itemlongclick() throws Exception{
_dismissmenu();
return "";
}
public static String  _mnuhelp_click() throws Exception{
mostCurrent._uihelper._showhelp(mostCurrent.activityBA);
_dismissmenu();
return "";
}
public static String  _mnuhelp_itemlongclick() throws Exception{
_dismissmenu();
return "";
}
public static String  _mnumore_click() throws Exception{
mostCurrent._commonhelper._openmarketpage(mostCurrent.activityBA);
_dismissmenu();
return "";
}
public static String  _mnumore_itemlongclick() throws Exception{
_dismissmenu();
return "";
}
public static String  _mnusettings_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._settingspage.getObject()));
_dismissmenu();
return "";
}
public static String  _mnusettings_itemlongclick() throws Exception{
_dismissmenu();
return "";
}
public static String  _process_globals() throws Exception{
// Sets the five process-wide strings that the menu title, notification, feedback and billing setup
// read. It runs once, through initializeProcessGlobals.
_appname = BA.__b(new byte[]{}, 700831);
_appversion = BA.__b(new byte[]{}, 800462);
_packagename = BA.__b(new byte[]{}, 621836);
_feedbackaddress = BA.__b(new byte[]{}, 445016);
_licensekey = BA.__b(new byte[]{}, 48160);
return "";
}
public static String  _purchaseitem(String _item) throws Exception{
// Delegates the purchase to the billing module. The outcome arrives in _bm_purchasecompleted.
mostCurrent._billingmanager._purchaseitem(mostCurrent.activityBA,_item);
return "";
}
/**
 * Holds one app row: the package name, its label, its icon and a lowercased sort key.
 */
public static class _pkgtype{
public boolean IsInitialized;
public String sortableName;
public String pkgName;
public String pkgLabel;
public BitmapDrawable pkgIcon;
public void Initialize() {
IsInitialized = true;
sortableName = "";
pkgName = "";
pkgLabel = "";
pkgIcon = new BitmapDrawable();
}
@Override
		public String toString() {
			// Formats the record with BA.TypeToString for logging.
			return BA.TypeToString(this, false);
		}}

public Common __c = null;
/**
 * Replaced with a fresh instance by _globals on each activity creation.
 */
public menuhybrid _menuhybridview = null;
public iabmanager _billingmanager = null;
public settings _settingspage = null;
public settingsmanager _settingsmanager = null;
public ui _uihelper = null;
public common _commonhelper = null;
public addapps _addappspage = null;
public output _outputpage = null;
public iab _iabpage = null;
public pkgmanager _pkgmanager = null;
public bootservice _bootservice = null;
}
