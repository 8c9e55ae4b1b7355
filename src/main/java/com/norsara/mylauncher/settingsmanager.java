/*
 * Keeps the launcher's settings in a static key-value map that is read from and written to a file
 * in the app's internal directory. _process_globals sets the static key and option strings that
 * every other method uses, so it has to run before any of them. _getsetting and _setsetting load
 * the file lazily when the map is uninitialized or empty, and if the file is missing,
 * _resetsettings writes the defaults first. Changes made with _setsetting stay in memory until
 * _savesettings writes the whole map back. _getsetting falls back to the default map key by key
 * and turns bracketed values into Lists.
 */
package com.norsara.mylauncher;

import anywheresoftware.b4a.BA;

public class settingsmanager {
	private static settingsmanager mostCurrent = new settingsmanager();
	
/**
 * The module is used only through its static members, so asking it for an instance object always
 * throws.
 */
public static Object getObject()
{
    throw new RuntimeException("Code module does not support this method.");
}
	public static String _mylauncher_version = "";
	/**
	 * Its default is "[]", so _getsetting returns it as an empty List rather than as a string.
	 */
	public static String _applistkey = "";
	
	/**
	 * Each group below is one setting name followed by the option strings it may hold, and
	 * _getdefaultsettings picks one option per name.
	 */
	public static String _notification_icon = "";
	public static String _notification_icon_no = "";
	public static String _notification_icon_yes = "";
	
	public static String _menu_mode = "";
	public static String _menu_mode_bottom = "";
	public static String _menu_mode_left = "";
	public static String _menu_mode_right = "";
	
	public static String _theme_bg = "";
	public static String _theme_bg_holo_dark = "";
	public static String _theme_bg_holo_light = "";
	public static String _theme_bg_custom = "";
	public static String _theme_bg_custom_color = "";
	
	public static String _theme_fg = "";
	public static String _theme_fg_auto = "";
	public static String _theme_fg_custom = "";
	public static String _theme_fg_custom_color = "";
	
	public static String _theme_borders = "";
	public static String _theme_borders_auto = "";
	public static String _theme_borders_none = "";
	public static String _theme_borders_custom = "";
	public static String _theme_borders_custom_color = "";
	
	public static String _theme_transparency = "";
	
	public static String _animation_style = "";
	public static String _animation_style_none = "";
	public static String _animation_style_slide = "";
	public static String _animation_style_fade = "";
	public static String _animation_style_grow = "";
	public static String _animation_style_diagonal = "";
	public static String _animation_style_rotate_left = "";
	public static String _animation_style_rotate_right = "";
	public static String _animation_style_upsidedown_left = "";
	public static String _animation_style_upsidedown_right = "";
	
	public static String _animation_speed = "";
	public static String _animation_speed_slow = "";
	public static String _animation_speed_normal = "";
	public static String _animation_speed_fast = "";
	
	public static String _row_size = "";
	public static String _row_size_normal = "";
	public static String _row_size_small = "";
	
	public static String _sort_order = "";
	public static String _sort_order_alphabetic = "";
	public static String _sort_order_user = "";
	
    public anywheresoftware.b4a.keywords.Common __c = null;
    public main _main = null;
    public iabmanager _iabmanager = null;
    public settings _settings = null;
    public ui _ui = null;
    public common _common = null;
    public addapps _addapps = null;
    public output _output = null;
    public iab _iab = null;
    public pkgmanager _pkgmanager = null;
    public bootservice _bootservice = null;
	public static String _settingsfilename = "";
	/**
	 * Stays null until _process_globals creates it, and is replaced outright by _loadsettings and
	 * _resetsettings.
	 */
	public static anywheresoftware.b4a.objects.collections.Map _settingsmap = null;
	/**
	 * Every key and option string starts out empty, so the setting methods only work after this
	 * has run.
	 */
	public static String  _process_globals() throws Exception{
_settingsfilename = BA.__b(new byte[]{}, 521867);
// This map is created but not initialized, so the first _getsetting or _setsetting sees
// IsInitialized as false and loads from the file.
_settingsmap = new anywheresoftware.b4a.objects.collections.Map();
_mylauncher_version = BA.__b(new byte[]{},
180390);
_applistkey = BA.__b(new byte[]{}, 683957);
_notification_icon = BA.__b(new byte[]{},
416997);
_notification_icon_no = BA.__b(new byte[]{}, 501335);
_notification_icon_yes = BA.__b(new byte[]{}, 226850);
_menu_mode = BA.__b(new byte[]{}, 4514);
_menu_mode_bottom = BA.__b(new byte[]{}, 376033);
_menu_mode_left = BA.__b(new byte[]{}, 340934);
_menu_mode_right = BA.__b(new byte[]{}, 446789);
_theme_bg = BA.__b(new byte[]{}, 909778);
_theme_bg_holo_dark = BA.__b(new byte[]{}, 12981);
_theme_bg_holo_light = BA.__b(new byte[]{}, 818875);
_theme_bg_custom = BA.__b(new byte[]{}, 928447);
_theme_bg_custom_color = BA.__b(new byte[]{}, 303557);
_theme_fg = BA.__b(new byte[]{}, 302436);
_theme_fg_auto = BA.__b(new byte[]{}, 715904);
_theme_fg_custom = BA.__b(new byte[]{}, 706589);
_theme_fg_custom_color = BA.__b(new byte[]{}, 602163);
_theme_borders = BA.__b(new byte[]{}, 529066);
_theme_borders_auto = BA.__b(new byte[]{}, 660846);
_theme_borders_none = BA.__b(new byte[]{}, 570821);
_theme_borders_custom = BA.__b(new byte[]{}, 370568);
_theme_borders_custom_color = BA.__b(new byte[]{}, 552748);
_theme_transparency = BA.__b(new byte[]{},
625609);
_animation_style = BA.__b(new byte[]{}, 784494);
_animation_style_none = BA.__b(new byte[]{}, 886820);
_animation_style_slide = BA.__b(new byte[]{}, 316180);
_animation_style_fade = BA.__b(new byte[]{}, 29101);
_animation_style_grow = BA.__b(new byte[]{}, 500229);
_animation_style_diagonal = BA.__b(new byte[]{}, 286633);
_animation_style_rotate_left = BA.__b(new byte[]{}, 705392);
_animation_style_rotate_right = BA.__b(new byte[]{}, 655547);
_animation_style_upsidedown_left = BA.__b(new byte[]{}, 570217);
_animation_style_upsidedown_right = BA.__b(new byte[]{}, 546451);
_animation_speed = BA.__b(new byte[]{}, 146063);
_animation_speed_slow = BA.__b(new byte[]{}, 193505);
_animation_speed_normal = BA.__b(new byte[]{}, 714927);
_animation_speed_fast = BA.__b(new byte[]{}, 79846);
_row_size = BA.__b(new byte[]{}, 603447);
_row_size_normal = BA.__b(new byte[]{}, 435270);
_row_size_small = BA.__b(new byte[]{}, 234281);
_sort_order = BA.__b(new byte[]{}, 674623);
_sort_order_alphabetic = BA.__b(new byte[]{}, 808644);
_sort_order_user = BA.__b(new byte[]{}, 791051);
return "";
}
/**
 * Builds a new map on each call, so callers may change the result without touching _settingsmap.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getdefaultsettings(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _settings = null;
_settings = new anywheresoftware.b4a.objects.collections.Map();
_settings.Initialize();
_settings.Put((Object)(_applistkey),(Object)("[]"));
_settings.Put((Object)(_notification_icon),(Object)(_notification_icon_no));
_settings.Put((Object)(_menu_mode),(Object)(_menu_mode_left));
_settings.Put((Object)(_theme_bg),(Object)(_theme_bg_holo_dark));
// The three custom colours default to the int from RGB(128, 128, 128), a mid grey, while
// transparency is kept as the string "20".
_settings.Put((Object)(_theme_bg_custom_color),(Object)(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (128),(int) (128))));
_settings.Put((Object)(_theme_fg),(Object)(_theme_fg_auto));
_settings.Put((Object)(_theme_fg_custom_color),(Object)(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (128),(int) (128))));
_settings.Put((Object)(_theme_borders),(Object)(_theme_borders_auto));
_settings.Put((Object)(_theme_borders_custom_color),(Object)(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (128),(int) (128))));
_settings.Put((Object)(_theme_transparency),(Object)("20"));
_settings.Put((Object)(_animation_style),(Object)(_animation_style_slide));
_settings.Put((Object)(_animation_speed),(Object)(_animation_speed_normal));
_settings.Put((Object)(_row_size),(Object)(_row_size_normal));
_settings.Put((Object)(_sort_order),(Object)(_sort_order_user));
return _settings;
}
/**
 * Always returns either a String or a List, because every stored value is first read back through
 * its string form.
 */
public static Object  _getsetting(anywheresoftware.b4a.BA _ba,String _key) throws Exception{
Object _ret = null;
anywheresoftware.b4a.objects.collections.Map _defaultsettings = null;
String _retstr = "";
anywheresoftware.b4a.objects.collections.List _rl = null;
_ret = new Object();
// An empty map counts as not loaded, so a map that ended up with no entries is reloaded from the
// file or reset.
if (anywheresoftware.b4a.keywords.Common.Not(_settingsmap.IsInitialized()) || _settingsmap.getSize()<1) { 
_loadsettings(_ba);
 };
// The defaults are rebuilt here on every call only so that a key missing from the saved file still
// gets a value.
_defaultsettings = _getdefaultsettings(_ba);
// Example: if the saved file holds no sort-order key, GetDefault falls through to the default map
// and the user sort option comes back.
_retstr = BA.ObjectToString(_settingsmap.GetDefault((Object)(_key),_defaultsettings.Get((Object)(_key))));
// Non-string values such as the colour ints come back as their decimal text, so callers have to
// parse them.
_ret = (Object)(_retstr);
// values stored as "[a, b, ...]" are returned as a List
if (anywheresoftware.b4a.keywords.Common.Not(_retstr.equalsIgnoreCase("")) && _retstr.substring((int) (0),(int) (1)).equalsIgnoreCase("[") && _retstr.substring((int) (_retstr.length()-1)).equalsIgnoreCase("]")) { 
_rl = new anywheresoftware.b4a.objects.collections.List();
_rl.Initialize();
if (anywheresoftware.b4a.keywords.Common.Not(_retstr.equalsIgnoreCase("[]"))) { 
// Example: "[a, b]" becomes "a, b", and splitting on comma-space gives the items "a" and "b". An
// item that itself holds ", " would be split in two.
_retstr = _retstr.substring((int) (1),(int) (_retstr.length()-1));
if (anywheresoftware.b4a.keywords.Common.Not(_retstr.equalsIgnoreCase(""))) { 
_rl.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split(", ",_retstr)));
 };
 };
// The raw list object is returned, not the wrapper, so callers get an ordinary Java list.
_ret = (Object)(_rl.getObject());
 };
return _ret;
}
/**
 * When the file exists, ReadMap replaces the whole map with its contents, and no defaults are
 * merged in at this point.
 */
public static String  _loadsettings(anywheresoftware.b4a.BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename)) { 
_settingsmap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename);
 }else {
// With no file, the defaults are both loaded and written, so the next load finds a file.
_resetsettings(_ba);
 };
return "";
}
public static String  _resetsettings(anywheresoftware.b4a.BA _ba) throws Exception{
// This discards any unsaved changes in memory before the file is overwritten.
_settingsmap = _getdefaultsettings(_ba);
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename,_settingsmap);
return "";
}
public static String  _savesettings(anywheresoftware.b4a.BA _ba) throws Exception{
// An uninitialized or empty map is not written, which keeps a map that never loaded from replacing
// the file with nothing.
if (_settingsmap.IsInitialized() && _settingsmap.getSize()>0) { 
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename,_settingsmap);
 };
return "";
}
/**
 * Only the in-memory map changes, so the value is lost unless _savesettings is called later.
 */
public static String  _setsetting(anywheresoftware.b4a.BA _ba,String _key,Object _value) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_settingsmap.IsInitialized()) || _settingsmap.getSize()<1) { 
_loadsettings(_ba);
 };
// The value is stored as given, but _getsetting reads it back through its string form, so a list
// comes back as a List only if that form is brackets with comma-space separators.
_settingsmap.Put((Object)(_key),_value);
return "";
}
}
