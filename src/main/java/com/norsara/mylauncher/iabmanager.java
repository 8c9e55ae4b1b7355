/*
 * Holds the app's in-app purchase logic as static methods. Product ids, the billing manager and
 * the owned-products map are all set up in _process_globals, which must run before the other
 * methods. Ids map to display names and descriptions by matching their position, and
 * _getinappproductids lists them in that same order. Purchases are requested through the shared
 * BillingManager3 with a payload built from app and device data, and ownership is read from the
 * owned-products map. User messages go through the ui module, and failures in purchase, sync and
 * log writing are recorded as the last exception rather than thrown.
 */
package com.norsara.mylauncher;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.inappbilling3.BillingManager3;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

public class iabmanager {
	private static iabmanager mostCurrent = new iabmanager(); 

	public anywheresoftware.b4a.keywords.Common __c = null;
	public static String  _inapp_custom_colors = "";
	public static String  _inapp_animations = "";
	public static String  _inapp_row_size_small = "";
	public static String  _inapp_donate_small = "";
	public static String  _inapp_donate_normal = "";
	public static String  _inapp_donate_big = "";
	public static anywheresoftware.b4a.inappbilling3.BillingManager3 _billing = null;
	public static anywheresoftware.b4a.objects.collections.Map  _ownedproducts = null;
	public main mainModule = null;
	public settings settingsModule = null;
	public settingsmanager settingsmanagerModule = null;
	public ui uiModule = null;
	public common commonModule = null;
	public addapps addappsModule = null;
	public output outputModule = null;
	public iab iabModule = null;
	public pkgmanager pkgmanagerModule = null;
	public bootservice bootserviceModule = null;

/**
 * A code module has no instance to hand out, so this always throws.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
public static int  _askpurchase(anywheresoftware.b4a.BA _ba,String _productid) throws Exception{
// Shows the product id in upper case and returns ui's choice result unchanged.
return ui._showmessagechoice(_ba,"The "+_productid.toUpperCase()+" feature is available as in-app purchase. The price will be showed before the final confirmation. Do you want to buy it? ","Buy","Cancel","");
}
public static String  _buydeveloperpayload(anywheresoftware.b4a.BA _ba,String _productid) throws Exception{
// The pieces are joined with a single space after the app name only. The timestamp and device
// serial make the payload differ per call and per device.
return main._appname+" "+main._appversion+""+_productid+""+common._gettimestampforfilename(_ba)+""+common._getdeviceserial(_ba);
}
public static String  _getfeaturedescription(anywheresoftware.b4a.BA _ba,String _productid) throws Exception{
// switchObjectToInt gives the position of the first id equal to the product id, in this argument
// order. When no id matches, no case runs. If two ids were equal, the earlier case would win.
switch (BA.switchObjectToInt(_productid,_inapp_custom_colors,_inapp_animations,_inapp_row_size_small,_inapp_donate_small,_inapp_donate_normal,_inapp_donate_big)) {
case 0:
return "Custom colors for theme, text and borders";
case 1:
return "Ability to choose launcher animations";
case 2:
return "Narrow row size for a list with more apps";
case 3:
return "Small donation to support development (thanks!)";
case 4:
return "Normal donation to support development (thanks a lot!!)";
case 5:
return "Big donation to support development (huge thanks!!!)";
}
;
// unknown ids are returned unchanged
return _productid;
}
public static String  _getfeatureshortname(anywheresoftware.b4a.BA _ba,String _productid) throws Exception{
// Uses the same id order as _getfeaturedescription and _getinappproductids, so all three must
// change together when a product is added.
switch (BA.switchObjectToInt(_productid,_inapp_custom_colors,_inapp_animations,_inapp_row_size_small,_inapp_donate_small,_inapp_donate_normal,_inapp_donate_big)) {
case 0:
return "Custom colors";
case 1:
return "Animations";
case 2:
return "Small row size";
case 3:
return "Donate (small)";
case 4:
return "Donate (normal)";
case 5:
return "Donate (big)";
}
;
// unknown ids are returned unchanged
return _productid;
}
/**
 * Builds a fresh list on each call from the ids set in _process_globals.
 */
public static anywheresoftware.b4a.objects.collections.List  _getinappproductids(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _products = null;
_products = new anywheresoftware.b4a.objects.collections.List();
_products.Initialize();
_products.Add((Object)(_inapp_custom_colors));
_products.Add((Object)(_inapp_animations));
_products.Add((Object)(_inapp_row_size_small));
_products.Add((Object)(_inapp_donate_small));
_products.Add((Object)(_inapp_donate_normal));
_products.Add((Object)(_inapp_donate_big));
return _products;
}
/**
 * Returns false when the map is not initialized, when the id is absent, or when the stored
 * purchase has any other state.
 */
public static boolean  _ispurchased(anywheresoftware.b4a.BA _ba,String _productid) throws Exception{
BillingManager3.Prchase _p = null;
if (_ownedproducts.IsInitialized() && _ownedproducts.ContainsKey((Object)(_productid))) {
_p = new BillingManager3.Prchase();
_p = (BillingManager3.Prchase)(_ownedproducts.Get((Object)(_productid)));
// purchase state 0 means purchased
if (_p.getPurchaseState()==0) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * The Map is created here but not initialized, so _ispurchased returns false until it is.
 */
public static String  _process_globals() throws Exception{
_inapp_custom_colors = BA.__b(new byte[]{}, 238483);
_inapp_animations = BA.__b(new byte[]{}, 32266);
_inapp_row_size_small = BA.__b(new byte[]{}, 752024);
_inapp_donate_small = BA.__b(new byte[]{}, 782125);
_inapp_donate_normal = BA.__b(new byte[]{}, 711038);
_inapp_donate_big = BA.__b(new byte[]{}, 592806);
_billing = new anywheresoftware.b4a.inappbilling3.BillingManager3();
_ownedproducts = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _purchaseitem(anywheresoftware.b4a.BA _ba,String _productid) throws Exception{
try {
// The payment goes through processBA when one exists, otherwise through the given BA.
_billing.RequestPayment(_ba.processBA == null ? _ba : _ba.processBA,_productid,"inapp",_buydeveloperpayload(_ba,_productid));
 } 
       catch (Exception e13) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e13);
// Any failure is stored as the last exception and shown as a toast, and the caller sees a normal
// return.
_shownoiabsupport(_ba);
 };
return "";
}
public static String  _purchase(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _ioactivity,String _productid) throws Exception{
// The purchaseItem call is queued on main rather than run now, and this activity is finished right
// after queuing.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(_ba,(Object)(main.getObject()),"purchaseItem",(Object)(_productid));
_ioactivity.Finish();
return "";
}
public static String  _requestsync(anywheresoftware.b4a.BA _ba) throws Exception{
try {
JavaObject _cr = new JavaObject();
JavaObject _extras = new JavaObject();
_cr = _cr.InitializeStatic("android.content.ContentResolver");
_extras = _extras.InitializeNewInstance("android.os.Bundle",(Object[])(Common.Null));
// The force and expedited flags ask for the sync to run at once rather than being scheduled.
_extras.RunMethod("putBoolean",new Object[]{"force",true});
_extras.RunMethod("putBoolean",new Object[]{"expedited",true});
_cr.RunMethod("requestSync",new Object[]{Common.Null,Common.Null,_extras.getObject()});
 } 
       catch (Exception e12) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e12);
 };
return "";
}
public static String  _shownoiabsupport(anywheresoftware.b4a.BA _ba) throws Exception{
ui._showtoast(_ba,"sorry, your android/google play/api doesn't support in-app purchases, only free features will be available",true);
return "";
}
public static String  _showpurchaseerror(anywheresoftware.b4a.BA _ba) throws Exception{
// The button texts are empty and the choice result is discarded.
ui._showmessagechoice(_ba,"Sorry, cannot process in-app purchase (maybe the item is already purchased), please check internet connection then restart the app and try again","","","");
return "";
}
public static String  _showrestoreerror(anywheresoftware.b4a.BA _ba) throws Exception{
ui._showtoast(_ba,"sorry, cannot retrieve your in-app purchases, please check internet connection then restart the app and try again",true);
return "";
}
public static String  _writelogfile(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
try {
// The file name is the app name followed by the current time in milliseconds, so each call
// normally writes a new file in the default external folder. Two calls in the same millisecond
// write to the same name, and WriteString replaces that file's contents.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),main._appname+""+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),_text);
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
 };
return "";
}
}
