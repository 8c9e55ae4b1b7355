/*
 * Wraps Android's package manager for a code module. Package info and the app label come through
 * reflection on the package manager of the context bound to _ba, and the icon is drawn into a
 * square bitmap. _getpackageinfo's result feeds _getapplicationinfo, and that ApplicationInfo
 * feeds _getapplabel, so callers chain them in that order. The methods keep no shared state: each
 * one builds its own Reflection or wrapper objects.
 */
package com.norsara.mylauncher;

import anywheresoftware.b4a.BA;

public class pkgmanager {
 private static pkgmanager mostCurrent = new pkgmanager();
public static Object getObject() {
		// A code module has no instance, so asking for its object always throws.
		throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The package's PackageInfo; throws when the package is not installed.
 */
public static Object  _getpackageinfo(anywheresoftware.b4a.BA _ba,String _packagename,int _flags) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The package manager is reached from the context that _ba holds, so these calls need a BA bound
// to a live context.
_r.Target = _r.GetContext(_ba);
_r.Target = _r.RunMethod("getPackageManager");
// The type names pick the getPackageInfo(String, int) overload, and _flags goes in as a primitive
// int.
return _r.RunMethod4("getPackageInfo",new Object[]{(Object)(_packagename),(Object)(_flags)},new String[]{"java.lang.String","java.lang.int"});
}
public static Object  _getapplicationinfo(anywheresoftware.b4a.BA _ba,Object _packageinfo) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _packageinfo;
return _r.GetField("applicationInfo");
}
public static String  _getapplabel(anywheresoftware.b4a.BA _ba,Object _applicationinfo) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetContext(_ba);
_r.Target = _r.RunMethod("getPackageManager");
// getApplicationLabel returns a CharSequence, which is turned into a String here.
return BA.ObjectToString(_r.RunMethod4("getApplicationLabel",new Object[]{_applicationinfo},new String[]{"android.content.pm.ApplicationInfo"}));
}
/**
 * The app's icon drawn on a bitmap of _size x _size pixels.
 */
public static anywheresoftware.b4a.objects.drawable.BitmapDrawable  _getappicon(anywheresoftware.b4a.BA _ba,String _packagename,int _size) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _icon = null;
android.graphics.drawable.Drawable _d = null;
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The bitmap has to be mutable because the drawable is painted onto it through a Canvas below.
_bmp.InitializeMutable(_size,_size);
_d = _pm.GetApplicationIcon(_packagename);
// These bounds scale the icon to fill the whole bitmap, so _size 48 gives a 48x48 icon whatever
// the drawable's own size is.
_d.setBounds((int) (0),(int) (0),_size,_size);
_d.draw(new android.graphics.Canvas((android.graphics.Bitmap)(_bmp.getObject())));
_icon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_icon.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
return _icon;
}
}
