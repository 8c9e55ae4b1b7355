/*
 * Shows the launcher's settings screen: a scrolling list of setting rows grouped under section
 * headers, where a tap either cycles the stored value or opens a chooser, then saves and redraws
 * the list. The lifecycle methods build a process-wide context once, poll until the root layout
 * has a size, and then create an activity context. After that they raise events named globals,
 * activity_create and activity_resume, whose names match the _globals, _activity_create and
 * _activity_resume methods further down. Those static methods reach the instance only through
 * mostCurrent, which onCreate and onResume set and onPause clears, so they work only while an
 * instance is current. Values are read and written through the settingsmanager module, and premium
 * choices are gated by iabmanager purchase checks.
 */
package com.norsara.mylauncher;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import com.maximus.id.id;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class settings extends Activity implements B4AActivity{
	/**
	 * The instance that the static handlers act on. WaitForLayout, afterFirstLayout and
	 * ResumeMessage check it so that work posted for an older or paused instance is dropped.
	 */
	public static settings mostCurrent;
	/**
	 * Set once the root layout has a nonzero width and setup has started. onCreate resets it, so
	 * each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. It decides whether
	 * onCreate builds processBA or instead finishes a leftover earlier instance, and it is passed
	 * on to activity_create.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    /**
     * Null from onCreate until afterFirstLayout runs; onResume relies on that null to skip posting
     * a resume that afterFirstLayout raises itself.
     */
    BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled by addMenuItem and left null when nothing was added, in which case
	 * onCreateOptionsMenu shows no menu.
	 */
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so a later onCreate can finish
     * it without this field keeping it alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached results of the first subExists lookup for the key handlers; null means the lookup has
     * not run yet for this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public topbar _topbar = null;
    public ListViewWrapper _settingslist = null;
    public statusbar _statusbar = null;
    public ButtonWrapper _okbutton = null;
    public main _main = null;
    public iabmanager _iabmanager = null;
    public settingsmanager _settingsmanager = null;
    public ui _uimodule = null;
    public common _common = null;
    public addapps _addapps = null;
    public output _output = null;
    public iab _iab = null;
    public pkgmanager _pkgmanager = null;
    public bootservice _bootservice = null;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and loads this class's handler
        // methods; every later creation reuses that same processBA.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.norsara.mylauncher", "com.norsara.mylauncher.settings");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (settings).");
				p.finish();
			}
		}
        // The title feature must be requested before setContentView below, because the platform
        // rejects requestFeature once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Drops the link to any earlier activity context until afterFirstLayout installs the one
        // for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // The activity context needs the layout's real size, so the rest of the setup is deferred
        // to WaitForLayout, first tried 5 ms after creation.
        WaitForLayout wl = new WaitForLayout();
	    BA.handler.postDelayed(wl, 5);

	}
    /**
     * Re-posts itself every 5 ms until the current instance's root layout has been measured. It
     * stops early if setup already ran or no instance is current, for example after onPause
     * cleared mostCurrent.
     */
    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the layout params to the measured size; a layout measured at 720 by 1280 keeps
            // exactly those dimensions from here on.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Runs once per instance after layout and raises the events in a fixed order. globals creates
     * the view wrappers that activity_create's _buildlayout then initializes, and resume is raised
     * last.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while the layout poll was pending; only the
        // current one performs setup.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.norsara.mylauncher", "com.norsara.mylauncher.settings");
        
        // Shared with processBA through a weak reference, so the process context does not keep a
        // destroyed activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.norsara.mylauncher.settings", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, through main's static initializeProcessGlobals; then this
        // screen's globals event fills the view wrapper fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (settings) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If running the create handler left a different instance current, resume is not raised
		// for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (settings) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection. It makes
        // the platform call onCreateOptionsMenu again with the items added during create; any
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Only collects items; onCreateOptionsMenu turns them into platform menu items.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false keeps the options menu from showing when no item was added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // setShowAsAction exists only from API 11, hence the version check and
                    // reflection. It is applied only to items flagged addToBar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased, so an item whose event name is Save raises save_click
			// when tapped.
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
/**
 * Routes a click on a menu item to the event <name>_click with the item's title as the sender, and
 * always reports the click as handled.
 */
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	@Override
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
/**
 * Returns the class object that StartActivity takes, as _okbutton_click does with
 * main.getObject().
 */
public static Class<?> getObject() {
		return settings.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lookup runs once per instance and is then read from the cache.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // From API 18 the back key is handled one message later through the handler and
            // reported as consumed at once. Other keys are handled inline and go to the default
            // handling only when the handler declines them.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
    /**
     * Raises activity_keypress either later from the handler queue through run, with kc holding
     * the key, or inline through runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result counts as consumed. _activity_keypress below always returns
            // false, so a back press goes on to finish() after the handler has already started
            // main and finished.
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            // the sub declined the back key: close the activity here
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same lazy, per-instance lookup as in onKeyDown, cached in onKeyUpSubExist.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Null or true from the handler consumes the key; false passes it on to the default
            // handling.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so a later getIntent returns the newest intent rather than
		// the one that created the activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before afterFirstLayout ran; there is then
        // nothing to report.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is isFinishing(): true when finish() was called, as it is by the back key or
        // the OK button, and false when this screen is only being paused.
        BA.LogInfo("** Activity (settings) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes any pending WaitForLayout or ResumeMessage return without
        // acting.
        mostCurrent = null;
        // An instance that may still come back is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;

	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference whichever instance it pointed to.
		previousOne = null;
	}

    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;        
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised inline; ResumeMessage checks that this instance
        	// is still current when the message runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }

	}
    /**
     * Holds the instance only weakly, so a queued message does not keep a finished activity alive.
     * It raises activity_resume only if that same instance is still mostCurrent when the message
     * runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            settings mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (settings) Resume **");
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    	
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Found by reflection on <package>.main. Any failure, including a missing class or method, is
     * rethrown unchecked and aborts the setup.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Raised once per instance from afterFirstLayout, on first and later creations alike. The
     * firsttime flag is ignored, and the whole layout is built every time.
     */
    public static String _activity_create(boolean _firsttime) throws Exception{
_buildlayout();
return "";
}
/**
 * Back returns to main and closes this screen, the same as the OK button. Returning false leaves
 * the key unconsumed for runDirectly.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(main.getObject()));
mostCurrent._activity.Finish();
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Adds one two-line row with the title from _getsettingtitle, the stored value beneath it, and the
 * setting key as the row's value; that key is what cfglistview_itemclick receives.
 */
public static String  _addsettingrow(String _settingkey) throws Exception{
mostCurrent._settingslist.AddTwoLines2(_getsettingtitle(_settingkey),_getsettingvalue(_settingkey),(Object)(_settingkey));
return "";
}
/**
 * Handles a tap on a settings row and changes the chosen setting, then saves all settings and
 * rebuilds the list so the row shows its new value. Case numbers follow the order of keys in the
 * switch list, which _getsettingtitle repeats, so a new setting must go at the same position in
 * both. Rows are matched by key, not by position, so reordering rows in _loadsettinglist is
 * harmless. Header rows carry their label text instead of a key.
 */
public static String  _cfglistview_itemclick(int _index,Object _value) throws Exception{
id _id = null;
List _options = null;
int _menuresult = 0;
InputDialog.ColorDialog _cd = null;
String _choice = "";
// the row's value is the setting key
switch (BA.switchObjectToInt(_value,(Object)(mostCurrent._settingsmanager._notification_icon),(Object)(mostCurrent._settingsmanager._menu_mode),(Object)(mostCurrent._settingsmanager._theme_bg),(Object)(mostCurrent._settingsmanager._theme_fg),(Object)(mostCurrent._settingsmanager._theme_borders),(Object)(mostCurrent._settingsmanager._theme_transparency),(Object)(mostCurrent._settingsmanager._animation_style),(Object)(mostCurrent._settingsmanager._animation_speed),(Object)(mostCurrent._settingsmanager._row_size),(Object)(mostCurrent._settingsmanager._sort_order))) {
case 0: {
// Any stored value other than the off value counts as on, so this tap turns it off. Turning it on
// calls _shownotification with the text tap to open followed by the app name.
if (mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._notification_icon).equals(mostCurrent._settingsmanager._notification_icon_no)) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._notification_icon,mostCurrent._settingsmanager._notification_icon_yes);
mostCurrent._uimodule._shownotification(mostCurrent.activityBA,"tap to open "+mostCurrent._main._appname);
 }else {
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._notification_icon,mostCurrent._settingsmanager._notification_icon_no);
mostCurrent._uimodule._cancelmainnotification(mostCurrent.activityBA);
 };
 break; }
case 1: {
// cycles bottom -> left -> right -> bottom
if (mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._menu_mode).equals(mostCurrent._settingsmanager._menu_mode_bottom)) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._menu_mode,mostCurrent._settingsmanager._menu_mode_left);
 }else 
{ 
// Any value other than bottom or left, right included, goes back to bottom.
if (mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._menu_mode).equals(mostCurrent._settingsmanager._menu_mode_left)) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._menu_mode,mostCurrent._settingsmanager._menu_mode_right);
 }else {
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._menu_mode,mostCurrent._settingsmanager._menu_mode_bottom);
 }};
 break; }
case 2: {
// The chooser result indexes the options in the order they are added: 0 dark, 1 light, 2 custom
// color. Any other result changes nothing, though settings are still saved and the list rebuilt.
_id = new id();
_options = new List();
_options.Initialize();
_options.Add((Object)("dark"));
_options.Add((Object)("light"));
_options.Add((Object)("custom color"));
_menuresult = _id.InputList1(_options,"Choose theme:",mostCurrent.activityBA);
switch (_menuresult) {
case 0: {
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_bg,mostCurrent._settingsmanager._theme_bg_holo_dark);
 break; }
case 1: {
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_bg,mostCurrent._settingsmanager._theme_bg_holo_light);
 break; }
case 2: {
// custom colors are an in-app purchase; without it the purchase is offered
if (mostCurrent._iabmanager._ispurchased(mostCurrent.activityBA,mostCurrent._iabmanager._inapp_custom_colors)) { 
_cd = new InputDialog.ColorDialog();
// The dialog starts at the stored custom color, read as a number. Mode and color are stored only
// after OK, so Cancel keeps both the old mode and the old color.
_cd.setRGB((int) (anywheresoftware.b4a.BA.ObjectToNumber(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_bg_custom_color))));
if (_cd.Show("Choose theme color:","OK","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_bg,mostCurrent._settingsmanager._theme_bg_custom);
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_bg_custom_color,_cd.getRGB());
 };
 }else {
// Without the purchase the setting stays unchanged. A positive answer only starts the purchase, so
// the row must be tapped again afterwards to apply the choice.
if (mostCurrent._iabmanager._askpurchase(mostCurrent.activityBA,"custom colors")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._iabmanager._purchase(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._iabmanager._inapp_custom_colors);
 };
 };
 break; }
}
;
 break; }
case 3: {
// 0 automatic is free; 1 custom color uses the same custom colors purchase check, and saves only
// after OK, as the theme color does.
_id = new id();
_options = new List();
_options.Initialize();
_options.Add((Object)("automatic"));
_options.Add((Object)("custom color"));
_menuresult = _id.InputList1(_options,"Choose text:",mostCurrent.activityBA);
switch (_menuresult) {
case 0: {
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_fg,mostCurrent._settingsmanager._theme_fg_auto);
 break; }
case 1: {
if (mostCurrent._iabmanager._ispurchased(mostCurrent.activityBA,mostCurrent._iabmanager._inapp_custom_colors)) { 
_cd = new InputDialog.ColorDialog();
_cd.setRGB((int) (anywheresoftware.b4a.BA.ObjectToNumber(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_fg_custom_color))));
if (_cd.Show("Choose text color:","OK","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_fg,mostCurrent._settingsmanager._theme_fg_custom);
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_fg_custom_color,_cd.getRGB());
 };
 }else {
if (mostCurrent._iabmanager._askpurchase(mostCurrent.activityBA,"custom colors")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._iabmanager._purchase(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._iabmanager._inapp_custom_colors);
 };
 };
 break; }
}
;
 break; }
case 4: {
// 0 automatic is free, while 1 none and 2 custom color both require the custom colors purchase.
_id = new id();
_options = new List();
_options.Initialize();
_options.Add((Object)("automatic"));
_options.Add((Object)("none"));
_options.Add((Object)("custom color"));
_menuresult = _id.InputList1(_options,"Choose borders:",mostCurrent.activityBA);
switch (_menuresult) {
case 0: {
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_borders,mostCurrent._settingsmanager._theme_borders_auto);
 break; }
case 1: {
if (mostCurrent._iabmanager._ispurchased(mostCurrent.activityBA,mostCurrent._iabmanager._inapp_custom_colors)) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_borders,mostCurrent._settingsmanager._theme_borders_none);
 }else {
if (mostCurrent._iabmanager._askpurchase(mostCurrent.activityBA,"custom colors")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._iabmanager._purchase(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._iabmanager._inapp_custom_colors);
 };
 };
 break; }
case 2: {
if (mostCurrent._iabmanager._ispurchased(mostCurrent.activityBA,mostCurrent._iabmanager._inapp_custom_colors)) { 
_cd = new InputDialog.ColorDialog();
_cd.setRGB((int) (anywheresoftware.b4a.BA.ObjectToNumber(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_borders_custom_color))));
if (_cd.Show("Choose borders color:","OK","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_borders,mostCurrent._settingsmanager._theme_borders_custom);
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_borders_custom_color,_cd.getRGB());
 };
 }else {
if (mostCurrent._iabmanager._askpurchase(mostCurrent.activityBA,"custom colors")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._iabmanager._purchase(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._iabmanager._inapp_custom_colors);
 };
 };
 break; }
}
;
 break; }
case 5: {
// Ten steps from 0% to 90%; the chosen label is stored without its percent sign.
_id = new id();
_options = new List();
_options.Initialize();
_options.Add((Object)("0%"));
_options.Add((Object)("10%"));
_options.Add((Object)("20%"));
_options.Add((Object)("30%"));
_options.Add((Object)("40%"));
_options.Add((Object)("50%"));
_options.Add((Object)("60%"));
_options.Add((Object)("70%"));
_options.Add((Object)("80%"));
_options.Add((Object)("90%"));
_menuresult = _id.InputList1(_options,"Choose transparency:",mostCurrent.activityBA);
// dialog cancelled: nothing to save
if (_menuresult<0) { 
return "";
 };
// Index 3 gives "30%", which is stored as "30"; the row later shows 30 as its value.
_choice = BA.ObjectToString(_options.Get(_menuresult));
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._theme_transparency,_choice.replace("%",""));
 break; }
case 6: {
// Indexes 0 none and 1 slide are free; indexes 2 through 8 each check the animations purchase
// before storing their style.
_id = new id();
_options = new List();
_options.Initialize();
_options.Add((Object)("none"));
_options.Add((Object)("slide"));
_options.Add((Object)("fade"));
_options.Add((Object)("grow"));
_options.Add((Object)("diagonal"));
_options.Add((Object)("rotate left"));
_options.Add((Object)("rotate right"));
_options.Add((Object)("upsidedown left"));
_options.Add((Object)("upsidedown right"));
_menuresult = _id.InputList1(_options,"Choose animation:",mostCurrent.activityBA);
switch (_menuresult) {
case 0: {
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._animation_style,mostCurrent._settingsmanager._animation_style_none);
 break; }
case 1: {
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._animation_style,mostCurrent._settingsmanager._animation_style_slide);
 break; }
case 2: {
if (mostCurrent._iabmanager._ispurchased(mostCurrent.activityBA,mostCurrent._iabmanager._inapp_animations)) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._animation_style,mostCurrent._settingsmanager._animation_style_fade);
 }else {
if (mostCurrent._iabmanager._askpurchase(mostCurrent.activityBA,"animations")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._iabmanager._purchase(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._iabmanager._inapp_animations);
 };
 };
 break; }
case 3: {
if (mostCurrent._iabmanager._ispurchased(mostCurrent.activityBA,mostCurrent._iabmanager._inapp_animations)) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._animation_style,mostCurrent._settingsmanager._animation_style_grow);
 }else {
if (mostCurrent._iabmanager._askpurchase(mostCurrent.activityBA,"animations")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._iabmanager._purchase(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._iabmanager._inapp_animations);
 };
 };
 break; }
case 4: {
if (mostCurrent._iabmanager._ispurchased(mostCurrent.activityBA,mostCurrent._iabmanager._inapp_animations)) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._animation_style,mostCurrent._settingsmanager._animation_style_diagonal);
 }else {
if (mostCurrent._iabmanager._askpurchase(mostCurrent.activityBA,"animations")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._iabmanager._purchase(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._iabmanager._inapp_animations);
 };
 };
 break; }
case 5: {
if (mostCurrent._iabmanager._ispurchased(mostCurrent.activityBA,mostCurrent._iabmanager._inapp_animations)) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._animation_style,mostCurrent._settingsmanager._animation_style_rotate_left);
 }else {
if (mostCurrent._iabmanager._askpurchase(mostCurrent.activityBA,"animations")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._iabmanager._purchase(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._iabmanager._inapp_animations);
 };
 };
 break; }
case 6: {
if (mostCurrent._iabmanager._ispurchased(mostCurrent.activityBA,mostCurrent._iabmanager._inapp_animations)) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._animation_style,mostCurrent._settingsmanager._animation_style_rotate_right);
 }else {
if (mostCurrent._iabmanager._askpurchase(mostCurrent.activityBA,"animations")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._iabmanager._purchase(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._iabmanager._inapp_animations);
 };
 };
 break; }
case 7: {
if (mostCurrent._iabmanager._ispurchased(mostCurrent.activityBA,mostCurrent._iabmanager._inapp_animations)) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._animation_style,mostCurrent._settingsmanager._animation_style_upsidedown_left);
 }else {
if (mostCurrent._iabmanager._askpurchase(mostCurrent.activityBA,"animations")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._iabmanager._purchase(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._iabmanager._inapp_animations);
 };
 };
 break; }
case 8: {
if (mostCurrent._iabmanager._ispurchased(mostCurrent.activityBA,mostCurrent._iabmanager._inapp_animations)) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._animation_style,mostCurrent._settingsmanager._animation_style_upsidedown_right);
 }else {
if (mostCurrent._iabmanager._askpurchase(mostCurrent.activityBA,"animations")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._iabmanager._purchase(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._iabmanager._inapp_animations);
 };
 };
 break; }
}
;
 break; }
case 7: {
// cycles slow -> normal -> fast -> slow
if (mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._animation_speed).equals(mostCurrent._settingsmanager._animation_speed_slow)) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._animation_speed,mostCurrent._settingsmanager._animation_speed_normal);
 }else 
{ 
// Any value that is neither slow nor normal, fast included, wraps round to slow.
if (mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._animation_speed).equals(mostCurrent._settingsmanager._animation_speed_normal)) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._animation_speed,mostCurrent._settingsmanager._animation_speed_fast);
 }else {
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._animation_speed,mostCurrent._settingsmanager._animation_speed_slow);
 }};
 break; }
case 8: {
// Toggles between normal and small. Only the switch to small needs the row size purchase, and any
// value other than normal resets to normal.
if (mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._row_size).equals(mostCurrent._settingsmanager._row_size_normal)) { 
if (mostCurrent._iabmanager._ispurchased(mostCurrent.activityBA,mostCurrent._iabmanager._inapp_row_size_small)) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._row_size,mostCurrent._settingsmanager._row_size_small);
 }else {
if (mostCurrent._iabmanager._askpurchase(mostCurrent.activityBA,"Small row size")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._iabmanager._purchase(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._iabmanager._inapp_row_size_small);
 };
 };
 }else {
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._row_size,mostCurrent._settingsmanager._row_size_normal);
 };
 break; }
case 9: {
// Alphabetic switches to user order; any other value, user included, switches to alphabetic.
if (mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._sort_order).equals(mostCurrent._settingsmanager._sort_order_alphabetic)) { 
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._sort_order,mostCurrent._settingsmanager._sort_order_user);
 }else {
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,mostCurrent._settingsmanager._sort_order,mostCurrent._settingsmanager._sort_order_alphabetic);
 };
 break; }
}
;
// Reached by every path except a cancelled transparency choice, which returns early. The save runs
// even when no setting changed.
mostCurrent._settingsmanager._savesettings(mostCurrent.activityBA);
_loadsettinglist();
return "";
}
/**
 * Maps a setting key to its row title using the same key order as cfglistview_itemclick; a key
 * that matches none of them gets an empty string.
 */
public static String  _getsettingtitle(String _settingkey) throws Exception{
String _ret = "";
switch (BA.switchObjectToInt(_settingkey,(Object)(mostCurrent._settingsmanager._notification_icon),(Object)(mostCurrent._settingsmanager._menu_mode),(Object)(mostCurrent._settingsmanager._theme_bg),(Object)(mostCurrent._settingsmanager._theme_fg),(Object)(mostCurrent._settingsmanager._theme_borders),(Object)(mostCurrent._settingsmanager._theme_transparency),(Object)(mostCurrent._settingsmanager._animation_style),(Object)(mostCurrent._settingsmanager._animation_speed),(Object)(mostCurrent._settingsmanager._row_size),(Object)(mostCurrent._settingsmanager._sort_order))) {
case 0: {
_ret = "notification icon";
 break; }
case 1: {
_ret = "launcher position";
 break; }
case 2: {
_ret = "theme";
 break; }
case 3: {
_ret = "text";
 break; }
case 4: {
_ret = "borders and separators";
 break; }
case 5: {
_ret = "transparency";
 break; }
case 6: {
_ret = "transition style";
 break; }
case 7: {
_ret = "speed";
 break; }
case 8: {
_ret = "row and icon size";
 break; }
case 9: {
_ret = "sorting order";
 break; }
}
;
return _ret;
}
/**
 * Shows the stored value as text, exactly as settingsmanager returns it; a 30% transparency shows
 * as 30.
 */
public static String  _getsettingvalue(String _settingkey) throws Exception{
return BA.ObjectToString(mostCurrent._settingsmanager._getsetting(mostCurrent.activityBA,_settingkey));
}
/**
 * Raised as the globals event from afterFirstLayout, before activity_create. It creates new
 * wrapper objects that _buildlayout then initializes.
 */
public static String  _globals() throws Exception{
mostCurrent._topbar = new topbar();
mostCurrent._settingslist = new ListViewWrapper();
mostCurrent._statusbar = new statusbar();
mostCurrent._okbutton = new ButtonWrapper();
return "";
}
/**
 * Builds the screen in order: top bar, then status bar with the OK button, then the settings list.
 * The list goes between the two bars, so both heights must be set before it is placed.
 */
public static String  _buildlayout() throws Exception{
int _mainbg = 0;
int _mainfg = 0;
ColorDrawable _separatordrawable = null;
mostCurrent._topbar._initialize(mostCurrent.activityBA,mostCurrent._activity.getObject(),"settings","",mostCurrent._main._appname+" - Settings",mostCurrent._uimodule._loadiconbitmap(mostCurrent.activityBA));
mostCurrent._statusbar._initialize(mostCurrent.activityBA,(Object)(mostCurrent._activity.getObject()),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
// Fixed at 60 dip before the button and the list are placed from it. The OK button, placed at 20
// dip with a height of 40 dip, ends exactly at this 60 dip.
mostCurrent._statusbar._sb_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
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
mostCurrent._statusbar._setsublabeltext("scroll for more settings, click to change");
mostCurrent._statusbar._setprogressvisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._statusbar._setsublabeltextcolor(_mainfg);
// The button sits 10 dip from the left with a width of 100%x minus 20 dip, leaving 10 dip on each
// side; on a 360 dip wide screen it is 340 dip wide.
mostCurrent._statusbar._addview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._okbutton.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._statusbar._attachtoparent();
// The event prefix cfgListView matches the name of _cfglistview_itemclick, which receives the row
// taps.
mostCurrent._settingslist.Initialize(mostCurrent.activityBA,"cfgListView");
mostCurrent._settingslist.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._settingslist.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Section headers use the two-lines-and-bitmap style and setting rows use the two-lines style, so
// each style is set up separately: headers are 28 dip high with a dark gray background, and rows
// show a bold title above a white value.
_separatordrawable = new ColorDrawable();
_separatordrawable.Initialize(anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (0));
mostCurrent._settingslist.getTwoLinesAndBitmap().Background = (android.graphics.drawable.Drawable)(_separatordrawable.getObject());
mostCurrent._settingslist.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
mostCurrent._settingslist.getTwoLinesAndBitmap().Label.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._settingslist.getTwoLinesAndBitmap().Label.setTextSize((float) (14));
mostCurrent._settingslist.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._settingslist.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._settingslist.getTwoLinesLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._settingslist.getTwoLinesLayout().Label.setTextSize((float) (12));
mostCurrent._settingslist.getTwoLinesLayout().Label.setTextColor(_mainfg);
mostCurrent._settingslist.getTwoLinesLayout().SecondLabel.setTextSize((float) (14));
mostCurrent._settingslist.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_loadsettinglist();
// The list starts below the top bar and fills the height left between the bars; on a 640 dip tall
// screen with a 48 dip top bar it gets 640 - 48 - 60 = 532 dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._settingslist.getObject()),(int) (0),mostCurrent._topbar._tb_height,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._topbar._tb_height-mostCurrent._statusbar._sb_height);
return "";
}
/**
 * Clears and rebuilds every row from the current settings, which is why it is called both while
 * building the layout and after every change. Four headers group the rows, and each header's value
 * is its own label.
 */
public static String  _loadsettinglist() throws Exception{
CanvasWrapper.BitmapWrapper _emptybitmap = null;
// section headers use a 1x1 placeholder bitmap
_emptybitmap = new CanvasWrapper.BitmapWrapper();
// The same bitmap object is passed to all four header rows.
_emptybitmap.InitializeMutable((int) (1),(int) (1));
mostCurrent._settingslist.Clear();
mostCurrent._settingslist.AddTwoLinesAndBitmap2("GENERAL","",(android.graphics.Bitmap)(_emptybitmap.getObject()),(Object)("GENERAL"));
_addsettingrow(mostCurrent._settingsmanager._notification_icon);
mostCurrent._settingslist.AddTwoLinesAndBitmap2("APPEARENCE","",(android.graphics.Bitmap)(_emptybitmap.getObject()),(Object)("APPEARENCE"));
_addsettingrow(mostCurrent._settingsmanager._menu_mode);
_addsettingrow(mostCurrent._settingsmanager._theme_bg);
_addsettingrow(mostCurrent._settingsmanager._theme_fg);
_addsettingrow(mostCurrent._settingsmanager._theme_borders);
_addsettingrow(mostCurrent._settingsmanager._theme_transparency);
mostCurrent._settingslist.AddTwoLinesAndBitmap2("ANIMATION","",(android.graphics.Bitmap)(_emptybitmap.getObject()),(Object)("ANIMATION"));
_addsettingrow(mostCurrent._settingsmanager._animation_style);
_addsettingrow(mostCurrent._settingsmanager._animation_speed);
mostCurrent._settingslist.AddTwoLinesAndBitmap2("APPS LIST","",(android.graphics.Bitmap)(_emptybitmap.getObject()),(Object)("APPS LIST"));
_addsettingrow(mostCurrent._settingsmanager._row_size);
_addsettingrow(mostCurrent._settingsmanager._sort_order);
return "";
}
/**
 * Same exit as the back key: start main, then finish this screen.
 */
public static String  _okbutton_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(main.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
