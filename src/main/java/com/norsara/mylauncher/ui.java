/*
 * Holds shared UI helpers for the launcher: theme colours and alpha, label and list styling
 * through reflection, modal dialogs held under a wake lock, one ongoing notification, and HTML
 * pages built from assets and shown in the output activity. The static methods reach other modules
 * through the single instance in current. Those module references start as null here, so they must
 * be assigned before any method that reads them runs. _process_globals sets the shared colour and
 * size values that the other helpers and callers read.
 */
package com.norsara.mylauncher;

import anywheresoftware.b4a.BA;

public class ui {
 private static ui current = new ui();
/**
 * Always throws, so this module can only be used through its static members.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
/**
 * The one ID for both posting and cancelling the ongoing notification, so a newer notification
 * replaces the older one.
 */
public static int _notification_id_main;
public static int _icon_size;
public static int _c_blue_holo;
public static int _c_darkgray;
public static int _c_darkgray_alpha;
public static int _c_dirtywhite_alpha;
public anywheresoftware.b4a.keywords.Common commonKeywords = null;
public com.norsara.mylauncher.main mainActivity = null;
public com.norsara.mylauncher.iabmanager iabManager = null;
public com.norsara.mylauncher.settings settings = null;
public com.norsara.mylauncher.settingsmanager settingsManager = null;
public com.norsara.mylauncher.common common = null;
public com.norsara.mylauncher.addapps addApps = null;
public com.norsara.mylauncher.output output = null;
public com.norsara.mylauncher.iab iab = null;
public com.norsara.mylauncher.pkgmanager pkgManager = null;
public com.norsara.mylauncher.bootservice bootService = null;
/**
 * The colour dialog only converts the colour here: it stores the RGB of _col, and ARGB then joins
 * that RGB with the given alpha.
 */
public static int  _applyalpha(anywheresoftware.b4a.BA _mba,int _col,int _alpha) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.ColorDialog _cd = null;
_cd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.ColorDialog();
_cd.setRGB(_col);
return _cd.ARGB(_alpha);
}
/**
 * Compares the packed signed int of the colour with that of mid grey, 0xFF808080. For example,
 * white (0xFFFFFFFF, or -1) is greater, so it gets black text.
 */
public static int  _getcontrasttextcolor(anywheresoftware.b4a.BA _mba,int _col) throws Exception{
return (_col>anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (128),(int) (128))?anywheresoftware.b4a.keywords.Common.Colors.Black:anywheresoftware.b4a.keywords.Common.Colors.White);
}
public static String  _disableactivitytransition(anywheresoftware.b4a.BA _mba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Falls back to _mba when there is no processBA. The transition is only suppressed if this runs
// right after the activity is started or finished.
_ref.Target = (Object)(_ref.GetActivity((_mba.processBA!= null ? _mba.processBA : _mba)));
 // no enter/exit animation for the current activity
_ref.RunMethod4("overridePendingTransition", new Object[]{(Object)(0),(Object)(0)}, new String[]{"java.lang.int","java.lang.int"});
return "";
}
public static String  _setlabelellipsize(anywheresoftware.b4a.BA _mba,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _pos) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_lbl.getObject());
_ref.RunMethod2("setSingleLine",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
// _pos must be a TruncateAt constant name such as END or MARQUEE, because reflection converts the
// string to that enum.
_ref.RunMethod2("setEllipsize",_pos,"android.text.TextUtils$TruncateAt");
if (_pos.equalsIgnoreCase("MARQUEE")) { 
 // the marquee only scrolls while the view is selected
_ref.RunMethod2("setSelected",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
 };
return "";
}
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _loadiconbitmap(anywheresoftware.b4a.BA _mba) throws Exception{
return anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon.png");
}
public static String  getDarkCss(anywheresoftware.b4a.BA _mba) throws Exception{
// Wraps the string returned for dark.css in a style element, so the result can be passed as the
// header to buildHtmlPage.
return "<style>"+current.common._verifyassetchecksum(_mba,"dark.css","e1c0514dad698fa97bc1d39b324f82f0")+"</style>";
}
public static String  getFollowHtml(anywheresoftware.b4a.BA _mba) throws Exception{
return current.common._verifyassetchecksum(_mba,"follow.html","2ac0c19c9dc82e4d7fdb365acbacb3dc");
}
public static String  buildHtmlPage(anywheresoftware.b4a.BA _mba,String _header,String _body) throws Exception{
// Joins the parts without escaping, so _header and _body must already be valid HTML.
return "<html><head><title></title>"+_header+"</head><body>"+_body+"</body></html>";
}
public static int  _getthemealpha(anywheresoftware.b4a.BA _mba) throws Exception{
 // maps the transparency percentage setting to an alpha value
switch (BA.switchObjectToInt(current.settingsManager._getsetting(_mba,current.settingsManager._theme_transparency),(Object)("0"),(Object)("10"),(Object)("20"),(Object)("30"),(Object)("40"),(Object)("50"),(Object)("60"),(Object)("70"),(Object)("80"),(Object)("90"))) {
case 0: {
return (int) (0xff);
 }
case 1: {
return (int) (0xe6);
 }
case 2: {
return (int) (0xcc);
 }
case 3: {
return (int) (0xb3);
 }
case 4: {
return (int) (0x99);
 }
case 5: {
return (int) (0x80);
 }
case 6: {
return (int) (0x66);
 }
case 7: {
return (int) (0x4c);
 }
case 8: {
return (int) (0x33);
 }
case 9: {
return (int) (0x1a);
 }
default: {
 break; }
}
return 0;
}
public static String  _process_globals() throws Exception{
_notification_id_main = (int) (0);
// Converts 48 dip to pixels for the current screen density.
_icon_size = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48));
_c_blue_holo = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (51),(int) (181),(int) (229));
_c_darkgray = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (24),(int) (24),(int) (24));
// Both alpha colours are left at 0 here.
_c_darkgray_alpha = 0;
_c_dirtywhite_alpha = 0;
return "";
}
public static String  _cancelmainnotification(anywheresoftware.b4a.BA _mba) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notification = null;
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_notification.Initialize();
_notification.Cancel(_notification_id_main);
return "";
}
public static String  setListDivider(anywheresoftware.b4a.BA _mba,anywheresoftware.b4a.objects.ListViewWrapper _lv,int _col,int _height) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_ref.Target = (Object)(_lv.getObject());
// The second argument is the corner radius, so the divider is a plain rectangle.
_cd.Initialize(_col,(int) (0));
_ref.RunMethod4("setDivider",new Object[]{(Object)(_cd.getObject())},new String[]{"android.graphics.drawable.Drawable"});
// Must come after setDivider, because ListView resets the divider height to the drawable's own
// height when a divider is set.
_ref.RunMethod2("setDividerHeight",BA.NumberToString(_height),"java.lang.int");
return "";
}
public static String  _showhistory(anywheresoftware.b4a.BA _mba,boolean _about) throws Exception{
String _title = "";
String _abouthtml = "";
String _body = "";
_title = "History";
_abouthtml = "";
_body = getFollowHtml(_mba);
_body = _body+current.common._verifyassetchecksum(_mba,"history.html","b5897f5558510b583777a920943fe21e");
// The About section is added only when _about is false. The title then becomes "About/History",
// and the page order is about, follow, then history.
if (anywheresoftware.b4a.keywords.Common.Not(_about)) {
_title = "About/"+_title;
_abouthtml = current.common._verifyassetchecksum(_mba,"about.html","f7164ce62438b9c20a73fd4dc4b92608");
 };
startOutputActivity(_mba,_title,_abouthtml+_body);
return "";
}
public static String  _showtoast(anywheresoftware.b4a.BA _mba,String _message,boolean _long) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_message,_long);
return "";
}
public static String  _showhelp(anywheresoftware.b4a.BA _mba) throws Exception{
String _body = "";
_body = "";
_body = getFollowHtml(_mba);
// The help page is the follow content followed by help.html, with no separate header.
_body = _body+current.common._verifyassetchecksum(_mba,"help.html","71caf1b90a404774d7c124b9e53282ac");
startOutputActivity(_mba,"Help",_body);
return "";
}
public static String  showMessage(anywheresoftware.b4a.BA _mba,String _text) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneWakeState _ph = null;
_ph = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
// Holds a wake lock with a dim screen while the modal dialog blocks, and releases it once Msgbox
// returns.
_ph.KeepAlive((_mba.processBA== null ? _mba : _mba.processBA),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(_text,current.mainActivity._appname,_mba);
_ph.ReleaseKeepAlive();
return "";
}
public static int  _showmessagechoice(anywheresoftware.b4a.BA _mba,String _text,String _positive,String _negative,String _classic) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneWakeState _ph = null;
int _result = 0;
_ph = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_ph.KeepAlive((_mba.processBA== null ? _mba : _mba.processBA),anywheresoftware.b4a.keywords.Common.False);
// Returns the Msgbox2 response code for whichever of the three buttons was pressed, with the asset
// icon shown in the dialog.
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(_text,current.mainActivity._appname,_positive,_negative,_classic,_loadiconbitmap(_mba).getObject(),_mba);
_ph.ReleaseKeepAlive();
return _result;
}
public static String  _shownotification(anywheresoftware.b4a.BA _mba,String _text) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notification = null;
anywheresoftware.b4a.BA _ba = null;
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_notification.Initialize();
_notification.setIcon("icon");
_notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_notification.setSound(anywheresoftware.b4a.keywords.Common.False);
// An ongoing notification that does not cancel itself stays until _cancelmainnotification cancels
// the same ID.
_notification.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
_notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_notification.setLight(anywheresoftware.b4a.keywords.Common.False);
_ba = (_mba.processBA== null ? _mba : _mba.processBA);
// Tapping the notification opens the main activity, with the app name as its title.
_notification.SetInfo(_ba,current.mainActivity._appname,_text,(Object)(current.mainActivity.getObject()));
_notification.Notify(_notification_id_main);
return "";
}
public static String  startOutputActivity(anywheresoftware.b4a.BA _mba,String _operation,String _body) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// The data URI is left empty, because the content goes in the extras instead.
_in.Initialize("android.intent.action.VIEW","");
// The output activity is addressed by explicit component name, "<package>/.output", with the
// package taken from _packagename. The page title and HTML travel as the "operation" and "body"
// extras.
_in.SetComponent(current.mainActivity._packagename+"/.output");
_in.PutExtra("operation",(Object)(_operation));
_in.PutExtra("body",(Object)(_body));
anywheresoftware.b4a.keywords.Common.StartActivity(_mba,(Object)(_in.getObject()));
return "";
}
}
