/*
 * Shared helper routines, each called with a BA context by other modules. They cover reading and
 * checksumming an asset, leaving the activity or the whole app, formatting dates, reading device
 * identity, opening store pages, URLs and a feedback email, and scheduling a delayed sub call.
 * Other modules are reached through the static mostCurrent instance: the settings manager for
 * stored options, the UI module for dialogs, toasts and the notification, and the main module for
 * app name, version and feedback address. Every date helper writes the global DateTime format
 * before formatting, so each call leaves that format changed for later callers.
 */
package com.norsara.mylauncher;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.phone.Phone;

public class common {
    /**
     * Static instance whose module fields give the static subs their access to other modules.
     */
    private static common mostCurrent = new common();

	public Common __c = null;
	public main mainModule = null;
	public iabmanager iabManagerModule = null;
	public settings settingsModule = null;
	public settingsmanager settingsManagerModule = null;
	public ui uiModule = null;
	public addapps addAppsModule = null;
	public output outputModule = null;
	public iab iabModule = null;
	public pkgmanager pkgManagerModule = null;
	public bootservice bootServiceModule = null;

    public static Object getObject() {
		// A code module has no object instance, so asking for one always throws.
		throw new RuntimeException("Code module does not support this method.");
	}
public static String  _hidenotificationiconifdisabled(BA ba) throws Exception{
// The icon is cancelled only when the stored setting equals the "no" value; any other value leaves
// it shown.
if ((mostCurrent.settingsManagerModule._getsetting(ba,mostCurrent.settingsManagerModule._notification_icon)).equals((Object)(mostCurrent.settingsManagerModule._notification_icon_no))) { 
mostCurrent.uiModule._cancelmainnotification(ba);
 };
return "";
}
public static String  _computedigest(BA ba,byte[] _bytes,String _algorithm) throws Exception{
digitalhash _dh = null;
String _result = "";
_dh = new digitalhash();
// Uses the process-wide BA when there is one, else the given BA; the delayer below is set up the
// same way.
_dh._initialize(ba.processBA != null ? ba.processBA : ba,_algorithm);
_dh._updatebytes(_bytes);
_result = "";
// The result is the digest of all the given bytes as a hex string.
_result = _dh._gethexhash();
return _result;
}
public static String  _verifyassetchecksum(BA ba,String _assetfilename,String _expecteddigest) throws Exception{
String _s = "";
_s = "";
// The asset is read as text and its UTF-8 bytes are hashed, so the expected digest must match that
// encoding; the comparison ignores hex letter case.
_s = Common.File.ReadString(Common.File.getDirAssets(),_assetfilename);
// a mismatching MD5 of the asset means the app was modified: warn and quit
if (Common.Not(_expecteddigest.equalsIgnoreCase(_computedigest(ba,_s.getBytes("UTF8"),"MD5")))) { 
mostCurrent.uiModule._showmessagechoice(ba,"CAUTION !!!\n\n"+mostCurrent.mainModule._appname+" has been tampered or corrupted !!!\n\nIt's highly recommended that you uninstall the app and reinstall the only truly secure and verified version from Google Play !!!","","OK","");
mostCurrent.uiModule._cancelmainnotification(ba);
// Called without confirmation and with exit set, so the app exits once the notification is
// cancelled; no real activity is passed.
_handlebackpress(ba,(ActivityWrapper) (AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(Common.Null))),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 };
return _s;
}
public static String  _scheduledelayedcall(BA ba,long _delay,Object _mymodule,String _mymethod,Object _myargument) throws Exception{
delayer _del = null;
// A new delayer per call gives each scheduled call its own state and timer, so overlapping
// requests don't overwrite each other.
_del = new delayer();
_del._initialize(ba.processBA != null ? ba.processBA : ba);
_del._schedulecall(_delay,_mymodule,_mymethod,_myargument);
return "";
}
public static boolean  _handlebackpress(BA ba,ActivityWrapper _act,boolean _confirm,boolean _exit) throws Exception{
if (_confirm) { 
// returns True when the user chose to stay
if (mostCurrent.uiModule._showmessagechoice(ba,"Exit (back again to exit) ?","Exit","","Cancel")==DialogResponse.NEGATIVE) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
// Reached when no confirmation was asked or the user didn't cancel; the notification is dropped
// before leaving.
_hidenotificationiconifdisabled(ba);
if (_exit) { 
Common.ExitApplication();
 };
// Returning False tells the caller that the activity is being closed.
_act.Finish();
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _getcurrentdatetime(BA ba,boolean _includetime) throws Exception{
if (_includetime) { 
// The device's default date and time formats are joined by one space.
Common.DateTime.setDateFormat(Common.DateTime.getDeviceDefaultDateFormat()+" "+Common.DateTime.getDeviceDefaultTimeFormat());
 }else {
Common.DateTime.setDateFormat(Common.DateTime.getDeviceDefaultDateFormat());
 };
return Common.DateTime.Date(Common.DateTime.getNow());
}
public static String  _gettimestampforfilename(BA ba) throws Exception{
// Fixed-width sortable form: 8 date digits, an underscore at index 8 and 6 time digits, 15
// characters in all.
Common.DateTime.setDateFormat("yyyyMMdd_HHmmss");
return Common.DateTime.Date(Common.DateTime.getNow());
}
public static String  _formatdatestring(BA ba,String _datestring,boolean _includetime) throws Exception{
long _d = 0L;
_d = 0L;
Common.DateTime.setDateFormat("yyyyMMdd");
// The time format stays HHmmss after this call returns.
Common.DateTime.setTimeFormat("HHmmss");
// expects the "yyyyMMdd_HHmmss" form
_d = Common.DateTime.DateTimeParse(_datestring.substring((int) (0),(int) (8)),_datestring.substring((int) (9)));
if (_includetime) { 
Common.DateTime.setDateFormat(Common.DateTime.getDeviceDefaultDateFormat()+" "+Common.DateTime.getDeviceDefaultTimeFormat());
 }else {
Common.DateTime.setDateFormat(Common.DateTime.getDeviceDefaultDateFormat());
 };
return Common.DateTime.Date(_d);
}
public static String  _getdeviceserial(BA ba) throws Exception{
Reflection _r = null;
Phone _ph = null;
String _serial = "";
_r = new Reflection();
_ph = new Phone();
// before Android 2.3 there is no Build.SERIAL, so the android_id is used
if ((int) BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT"))<9) { 
return _ph.GetSettings("android_id");
 }else {
_serial = "";
_serial = BA.ObjectToString(_r.GetStaticField("android.os.Build","SERIAL"));
// Lower-casing lets the check match "unknown" in any letter case.
if (_serial.toLowerCase().equals("unknown")) { 
return _ph.GetSettings("android_id");
 }else {
return _serial;
 }
 }
}
public static String  _getdeviceinfo(BA ba) throws Exception{
Phone _ph = null;
String _deviceinfo = "";
_ph = new Phone();
_deviceinfo = "";
_deviceinfo = "Manufacturer: "+_ph.getManufacturer()+"\n";
_deviceinfo = _deviceinfo+"Model: "+_ph.getModel()+"\n";
_deviceinfo = _deviceinfo+"Product: "+_ph.getProduct()+"\n";
// Four lines, each ending in a newline; this text is appended to the feedback email body.
_deviceinfo = _deviceinfo+"SdkVersion: "+BA.NumberToString(_ph.getSdkVersion())+"\n";
return _deviceinfo;
}
public static String  _formattimestamp(BA ba,long _datetimestamp) throws Exception{
Common.DateTime.setDateFormat("yyyyMMdd_HHmmss");
// Same pattern as the filename timestamp, so _formatdatestring can read the output back.
return Common.DateTime.Date(_datetimestamp);
}
public static String  _openmarketpage(BA ba) throws Exception{
Phone.PhoneIntents _pi = null;
_pi = new Phone.PhoneIntents();
// tries the market app first, then the web store
try { 
Common.StartActivity(ba,_pi.OpenBrowser("market://search?q=pub:Example+Developer"));
 } 
       catch (Exception e6) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e6); 
try { 
Common.StartActivity(ba,_pi.OpenBrowser("https://play.google.com/store/apps/developer?id=Example+Developer"));
 } 
       catch (Exception e12) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e12); 
// Both attempts failed, so the user is told by a toast and no exception reaches the caller.
mostCurrent.uiModule._showtoast(ba,"sorry, it seems not possible to execute that action...",anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public static String  _openurl(BA ba,String _url) throws Exception{
Phone.PhoneIntents _pi = null;
_pi = new Phone.PhoneIntents();
try { 
Common.StartActivity(ba,_pi.OpenBrowser(_url));
 } 
       catch (Exception e4) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e4); 
// Any failure to start the browser ends in a toast rather than an exception to the caller.
mostCurrent.uiModule._showtoast(ba,"sorry, it seems not possible to execute that action...",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Holds no process globals and returns the empty string like the other subs.
 */
public static String  _process_globals() throws Exception{
return "";
}
public static String  _sendfeedbackemail(BA ba,Object _message) throws Exception{
IntentWrapper _i = null;
String _msg = "";
_i = new IntentWrapper();
_msg = "";
// A Null message gets a placeholder text for the user to replace.
if (_message!= null) { 
_msg = BA.ObjectToString(_message);
 }else {
_msg = "[write here your comment]";
 };
try { 
// The subject is app name, version and "feedback"; the body is the message, a blank line and the
// device info, joined into the mailto address as they are.
_i.Initialize(_i.ACTION_VIEW,"mailto:"+mostCurrent.mainModule._feedbackaddress+"?subject="+mostCurrent.mainModule._appname+" "+mostCurrent.mainModule._appversion+" feedback&body="+_msg+"\n\n"+_getdeviceinfo(ba));
Common.StartActivity(ba,(Object)(_i.getObject()));
 } 
       catch (Exception e6) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e6); 
mostCurrent.uiModule._showtoast(ba,"sorry, it seems not possible to send message...",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
}
