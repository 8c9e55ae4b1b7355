/*
 * Builds and shows a popup menu made of a full-screen transparent overlay panel holding a bordered
 * menu panel with a ListView, docked at the bottom, left or right of a parent layout. Callers run
 * Initialize, then one of the Show variants (which call setupmenu to build the views), optionally
 * SetAnimation and style setters, then add items and finally call ShowMenu. Each list row carries
 * a _menuhybriditem whose event name is used to raise "<name>_Click" or "<name>_ItemLongClick" in
 * the callback module, while a tap on the overlay raises "<prefix>_Click". Hide detaches the
 * overlay and clears the visible flag that ShowMenu and BringOverlayToFront check.
 */
package com.norsara.mylauncher;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class menuhybrid
    extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; it is filled from the first instance's class and
     * reused by later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call. In shell mode it raises CREATE and returns before
     * class_globals, so the defaults are not set there. Otherwise class_globals runs on every
     * call, resetting all fields even when the BA already existed.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.norsara.mylauncher.menuhybrid");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.norsara.mylauncher.menuhybrid", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Value stored with each list row; the item click handlers cast the row value back to this type to
 * find the event name and the optional object passed to the callback.
 */
public static class _menuhybriditem{
public boolean IsInitialized;
public String eventName;
public Object menuItem;
public void Initialize() {
IsInitialized = true;
eventName = "";
menuItem = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public int _mh_mode_bottom = 0;

public anywheresoftware.b4a.objects.PanelWrapper _overlaypanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _menupanel = null;
public int _menuleft = 0;
public int _menutop = 0;
public int _menuwidth = 0;
public int _menuheight = 0;
public com.norsara.mylauncher.topbar _topbar = null;
public int _topbarheight = 0;
public anywheresoftware.b4a.objects.ListViewWrapper _menulist = null;
public int _listleft = 0;
public int _listtop = 0;
public int _listwidth = 0;
public int _listheight = 0;
public int _mh_mode_left = 0;
public int _mh_mode_right = 0;
/**
 * Holds one of the _mh_mode_* values. It stays 0 until setupmenu runs, and 0 matches no mode, so
 * layout, borders and slide animations do nothing before then.
 */
public int _menumode = 0;
public Object _menuparent = null;
/**
 * Module name passed to SubExists and CallSubNew; it is derived from the callback object by
 * BA.ObjectToString.
 */
public String _callbackmodule = "";
public String _eventprefix = "";
public boolean _longclickenabled = false;
public int _mh_height = 0;
public int _mh_width = 0;
public int _mh_border_width = 0;
public int _mh_color = 0;
public int _mh_text_color = 0;
public int _mh_border_color = 0;
public int _mh_anim_style_none = 0;
public int _mh_anim_style_slide = 0;
public int _mh_anim_style_fade = 0;
public int _mh_anim_style_grow = 0;
public int _mh_anim_style_diagonal = 0;
public int _mh_anim_style_rotate_left = 0;
public int _mh_anim_style_rotate_right = 0;
public int _mh_anim_style_upsidedown_left = 0;
public int _mh_anim_style_upsidedown_right = 0;
public int _animstyle = 0;
public int _mh_anim_speed_slow = 0;
public int _mh_anim_speed_normal = 0;
public int _mh_anim_speed_fast = 0;
public int _animspeed = 0;
public int _mh_row_height_large = 0;
public int _mh_row_height_small = 0;
public boolean _ismenuvisible = false;
/**
 * Extra stroke and divider thickness, set to 2 dip only on low-density screens.
 */
public int _extraborder = 0;
/**
 * Running total of row heights in pixels, used by _adjustheight to shrink a bottom menu to fit its
 * items.
 */
public int _contentheight = 0;
public int _backgroundcolor = 0;
public int _textcolor = 0;
public int _dividercolor = 0;
public com.norsara.mylauncher.main _main = null;
public com.norsara.mylauncher.iabmanager _iabmanager = null;
public com.norsara.mylauncher.settings _settings = null;
public com.norsara.mylauncher.settingsmanager _settingsmanager = null;
public com.norsara.mylauncher.ui _uimanager = null;
public com.norsara.mylauncher.common _common = null;
public com.norsara.mylauncher.addapps _addapps = null;
public com.norsara.mylauncher.output _output = null;
public com.norsara.mylauncher.iab _iab = null;
public com.norsara.mylauncher.pkgmanager _pkgmanager = null;
public com.norsara.mylauncher.bootservice _bootservice = null;
/**
 * Runs for bottom mode from ShowMenu. When the rows need less room than the list area, it shrinks
 * _mh_height to fit them. It then recomputes the layout, re-applies it to both views and redraws
 * the borders. Example: with _mh_height 1620, border 4, no title bar and three rows of 86 px, 258
 * < 1616, so _mh_height becomes 262. It only ever lowers _mh_height.
 */
public String  _adjustheight() throws Exception{
if (_contentheight<_mh_height-_mh_border_width-_topbarheight) { 
_mh_height = (int) (_contentheight+_mh_border_width+_topbarheight);
_updatelayout();
_menulist.SetLayout(_listleft,_listtop,_listwidth,_listheight);
_menupanel.SetLayout(_menuleft,_menutop,_menuwidth,_menuheight);
_drawborders(_mh_border_color);
 };
return "";
}
/**
 * Passes a null menu item, so a click on this row calls "<eventName>_Click" with no arguments.
 */
public String  _addtextitem(String _title,String _eventname) throws Exception{
_addtwolinesitem(_title,_eventname,anywheresoftware.b4a.keywords.Common.Null);
return "";
}
public String  _additemwithbitmap(String _title,String _eventname,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
_addtwolinesbitmapitem(_title,_eventname,anywheresoftware.b4a.keywords.Common.Null,_bmp);
return "";
}
/**
 * The empty second line keeps the row single-text. The height added is the two-lines layout's item
 * height at the time of the call plus 1 dip. Because of that, the row style must be chosen before
 * items are added for _contentheight to match.
 */
public String  _addtwolinesitem(String _title,String _eventname,Object _menuitem) throws Exception{
com.norsara.mylauncher.menuhybrid._menuhybriditem _item = null;
_item = new com.norsara.mylauncher.menuhybrid._menuhybriditem();
_item.eventName = _eventname;
_item.menuItem = _menuitem;
_menulist.AddTwoLines2(_title,"",(Object)(_item));
_contentheight = (int) (_contentheight+_menulist.getTwoLinesLayout().getItemHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
return "";
}
/**
 * Same as _addtwolinesitem, but it uses the bitmap row layout for both the row and the height
 * added.
 */
public String  _addtwolinesbitmapitem(String _title,String _eventname,Object _menuitem,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
com.norsara.mylauncher.menuhybrid._menuhybriditem _item = null;
_item = new com.norsara.mylauncher.menuhybrid._menuhybriditem();
_item.eventName = _eventname;
_item.menuItem = _menuitem;
_menulist.AddTwoLinesAndBitmap2(_title,"",(Object)(_bmp.getObject()),(Object)(_item));
_contentheight = (int) (_contentheight+_menulist.getTwoLinesAndBitmap().getItemHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
return "";
}
/**
 * Speed and style are matched by index through switchObjectToInt, which yields -1 for a value not
 * in the list, so an unknown style starts no animation. Slide depends on the mode: bottom moves up
 * from menuheight below, left enters from -menuwidth, and right enters from +menuwidth.
 */
public String  _animateshow() throws Exception{
anywheresoftware.b4a.objects.AnimationWrapper _anim = null;
long _duration = 0L;
_anim = new anywheresoftware.b4a.objects.AnimationWrapper();
_duration = 0L;
// an unknown speed leaves the duration at 0
switch (BA.switchObjectToInt(_animspeed,_mh_anim_speed_slow,_mh_anim_speed_normal,_mh_anim_speed_fast)) {
case 0:
_duration = (long) (700);
 break;
case 1:
_duration = (long) (500);
 break;
case 2:
_duration = (long) (300);
 break;
}
;
switch (BA.switchObjectToInt(_animstyle,_mh_anim_style_slide,_mh_anim_style_fade,_mh_anim_style_grow,_mh_anim_style_diagonal,_mh_anim_style_rotate_left,_mh_anim_style_rotate_right,_mh_anim_style_upsidedown_left,_mh_anim_style_upsidedown_right)) {
case 0:
switch (BA.switchObjectToInt(_menumode,_mh_mode_bottom,_mh_mode_left,_mh_mode_right)) {
case 0:
_anim.InitializeTranslate(ba,"",0,_menuheight,0,0);
_anim.setDuration(_duration);
_anim.Start((android.view.View)(_menupanel.getObject()));
 break;
case 1:
_anim.InitializeTranslate(ba,"",(float) (-_menuwidth),0,0,0);
_anim.setDuration(_duration);
_anim.Start((android.view.View)(_menupanel.getObject()));
 break;
case 2:
_anim.InitializeTranslate(ba,"",(float) (_menuwidth),0,0,0);
_anim.setDuration(_duration);
_anim.Start((android.view.View)(_menupanel.getObject()));
 break;
}
;
 break;
case 1:
_anim.InitializeAlpha(ba,"",(float) (0),(float) (1));
_anim.setDuration(_duration);
_anim.Start((android.view.View)(_menupanel.getObject()));
 break;
case 2:
// Grows from zero size about the panel's centre, whereas the diagonal case below scales from the
// panel's origin corner.
_anim.InitializeScaleCenter(ba,"",(float) (0),(float) (0),(float) (1),(float) (1),(android.view.View)(_menupanel.getObject()));
_anim.setDuration(_duration);
_anim.Start((android.view.View)(_menupanel.getObject()));
 break;
case 3:
_anim.InitializeScale(ba,"",(float) (0),(float) (0),(float) (1),(float) (1));
_anim.setDuration(_duration);
_anim.Start((android.view.View)(_menupanel.getObject()));
 break;
case 4:
_anim.InitializeRotate(ba,"",(float) (-90),(float) (0));
_anim.setDuration(_duration);
_anim.Start((android.view.View)(_menupanel.getObject()));
 break;
case 5:
_anim.InitializeRotate(ba,"",(float) (90),(float) (0));
_anim.setDuration(_duration);
_anim.Start((android.view.View)(_menupanel.getObject()));
 break;
case 6:
_anim.InitializeRotateCenter(ba,"",(float) (-180),(float) (0),(android.view.View)(_menupanel.getObject()));
_anim.setDuration(_duration);
_anim.Start((android.view.View)(_menupanel.getObject()));
 break;
case 7:
_anim.InitializeRotateCenter(ba,"",(float) (180),(float) (0),(android.view.View)(_menupanel.getObject()));
_anim.setDuration(_duration);
_anim.Start((android.view.View)(_menupanel.getObject()));
 break;
}
;
return "";
}
/**
 * Only acts while the menu is shown, since the overlay has no parent otherwise.
 */
public String  _bringoverlaytofront() throws Exception{
if (_ismenuvisible==anywheresoftware.b4a.keywords.Common.True) { 
_overlaypanel.BringToFront();};
return "";
}
/**
 * Mode constants start at 1 so the zero defaults of _menumode and _animstyle match no option. The
 * height is 90% of the screen and the width is 250 dip. _mh_color is a mostly opaque dark grey.
 */
public String  _class_globals() throws Exception{
_mh_mode_bottom = (int) (1);
_overlaypanel = new anywheresoftware.b4a.objects.PanelWrapper();
_menupanel = new anywheresoftware.b4a.objects.PanelWrapper();
_menuleft = (int) (0);
_menutop = (int) (0);
_menuwidth = (int) (0);
_menuheight = (int) (0);
_topbar = new com.norsara.mylauncher.topbar();
_topbarheight = (int) (0);
_menulist = new anywheresoftware.b4a.objects.ListViewWrapper();
_listleft = (int) (0);
_listtop = (int) (0);
_listwidth = (int) (0);
_listheight = (int) (0);
_mh_mode_left = (int) (2);
_mh_mode_right = (int) (3);
_menumode = 0;
_menuparent = new Object();
_callbackmodule = "";
_eventprefix = "";
_longclickenabled = anywheresoftware.b4a.keywords.Common.False;
_mh_height = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),ba);
_mh_width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250));
_mh_border_width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_mh_color = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (240),(int) (24),(int) (24),(int) (24));
_mh_text_color = anywheresoftware.b4a.keywords.Common.Colors.White;
_mh_border_color = anywheresoftware.b4a.keywords.Common.Colors.Gray;
_mh_row_height_large = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58));
_mh_row_height_small = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42));
_mh_anim_style_none = (int) (1);
_mh_anim_style_slide = (int) (2);
_mh_anim_style_fade = (int) (3);
_mh_anim_style_grow = (int) (4);
_mh_anim_style_diagonal = (int) (5);
_mh_anim_style_rotate_left = (int) (6);
_mh_anim_style_rotate_right = (int) (7);
_mh_anim_style_upsidedown_left = (int) (8);
_mh_anim_style_upsidedown_right = (int) (9);
_animstyle = 0;
_mh_anim_speed_slow = (int) (1);
_mh_anim_speed_normal = (int) (2);
_mh_anim_speed_fast = (int) (3);
_animspeed = 0;
_ismenuvisible = anywheresoftware.b4a.keywords.Common.False;
_extraborder = (int) (0);
_contentheight = (int) (0);
_backgroundcolor = (int) (0);
_textcolor = (int) (0);
_dividercolor = (int) (0);
return "";
}
/**
 * Also resets _contentheight, so a later _adjustheight measures only the new items.
 */
public String  _clearitems() throws Exception{
_menulist.Clear();
_contentheight = (int) (0);
return "";
}
/**
 * Removing the overlay also removes the menu panel it contains. Errors are stored with
 * setLastException instead of being thrown, and in that case _ismenuvisible may stay True.
 */
public String  _hide() throws Exception{
try { 
if (_ismenuvisible==anywheresoftware.b4a.keywords.Common.True) { 
_overlaypanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_overlaypanel.RemoveView();
_ismenuvisible = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
 }
return "";
}
/**
 * All three Show variants use bottom mode, an empty title and a null bitmap, so no title bar is
 * built. They differ only in the event prefix and long-click flag.
 */
public String  _show(Object _parent,Object _callback) throws Exception{
_setupmenu(_mh_mode_bottom,_parent,(Object)(_callback),(Object)(""),anywheresoftware.b4a.keywords.Common.False,"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
return "";
}
public String  _showwithoptions(Object _parent,Object _callback,Object _eventprefix,boolean _longclickenabled) throws Exception{
_setupmenu(_mh_mode_bottom,_parent,(Object)(_callback),_eventprefix,_longclickenabled,"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
return "";
}
public String  _showwithtext(Object _parent,Object _callback,Object _eventprefix) throws Exception{
_setupmenu(_mh_mode_bottom,_parent,(Object)(_callback),_eventprefix,anywheresoftware.b4a.keywords.Common.False,"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
return "";
}
/**
 * Rebuilds the views on every call and resets the animation style to none. SetAnimation must
 * therefore be called after this for an animation to play, while _animspeed is kept.
 */
public String  _setupmenu(int _mode,Object _parent,Object _callback,Object _eventprefix,boolean _longclickenabled,String _title,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
_menumode = _mode;
_menuparent = _parent;
// These event names tie the views to _invisiblepanel_click and
// _menulistview_itemclick/_itemlongclick.
_callbackmodule = BA.ObjectToString(_callback);
this._eventprefix = BA.ObjectToString(_eventprefix);
this._longclickenabled = _longclickenabled;
_animstyle = _mh_anim_style_none;
_contentheight = (int) (0);
if (_islowdensity()) { 
_extraborder = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));};
_overlaypanel.Initialize(ba,"invisiblePanel");
_overlaypanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_menupanel.Initialize(ba,"");
_menupanel.setColor(_mh_color);
_menulist.Initialize(ba,"menuListView");
_menulist.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_menulist.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_menulist.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.False);
// Row styles are applied after the list is initialized and before any items are added, so
// _contentheight uses these heights.
_setlargerowstyle();
// a title bar is only added when both a title and a bitmap are given
if ((anywheresoftware.b4a.keywords.Common.Not(_title.equalsIgnoreCase(""))) && (_bmp!= null)) { 
_topbar._initialize(ba,(Object)(_menupanel.getObject()),"","",_title,_bmp);
_topbar._tb_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
_topbar._tb_divider_height = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))+_extraborder);
_topbar._settopbarpanelcolor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_topbar._adddivider(_mh_border_color);
_topbar._attachtoparent();
 };
// Positions must be computed before AddView. Borders are drawn last, onto the panel that now holds
// the list.
_updatelayout();
_menupanel.AddView((android.view.View)(_menulist.getObject()),_listleft,_listtop,_listwidth,_listheight);
_overlaypanel.AddView((android.view.View)(_menupanel.getObject()),_menuleft,_menutop,_menuwidth,_menuheight);
_drawborders(_mh_border_color);
_settextcolor(_mh_text_color);
return "";
}
/**
 * Draws on the menu panel's background with a canvas and records the colour. Bottom mode strokes
 * the top, left and right edges at _mh_height. Left mode strokes the top, right and screen-bottom
 * edges. Right mode strokes the top, left and screen-bottom edges. Edges at the panel's far side
 * add _extraborder to the stroke width.
 */
public String  _drawborders(int _clr) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_mh_border_color = _clr;
_topbar._setdividercolor(_clr);
_canvas.Initialize((android.view.View)(_menupanel.getObject()));
switch (BA.switchObjectToInt(_menumode,_mh_mode_bottom,_mh_mode_left,_mh_mode_right)) {
case 0:
_canvas.DrawLine((float) (0),(float) (0),_mh_width,(float) (0),_clr,(float) (_mh_border_width));
_canvas.DrawLine((float) (0),(float) (0),(float) (0),_mh_height,_clr,(float) (_mh_border_width));
_canvas.DrawLine((float) (_mh_width),(float) (0),(float) (_mh_width),(float) (_mh_height),_clr,(float) (_mh_border_width+_extraborder));
 break;
case 1:
_canvas.DrawLine((float) (0),(float) (0),_mh_width,(float) (0),_clr,(float) (_mh_border_width));
_canvas.DrawLine((float) (_mh_width),(float) (0),(float) (_mh_width),(float) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)),_clr,(float) (_mh_border_width+_extraborder));
_canvas.DrawLine((float) (0),(float) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)),(float) (_mh_width),(float) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)),_clr,(float) (_mh_border_width+_extraborder));
 break;
case 2:
_canvas.DrawLine((float) (0),(float) (0),_mh_width,(float) (0),_clr,(float) (_mh_border_width));
_canvas.DrawLine((float) (0),(float) (0),(float) (0),(float) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)),_clr,(float) (_mh_border_width));
_canvas.DrawLine((float) (0),(float) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)),(float) (_mh_width),(float) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)),_clr,(float) (_mh_border_width+_extraborder));
 break;
}
;
return "";
}
public int  _getbackgroundcolor() throws Exception{
return _backgroundcolor;
}
public int  _getdividercolor() throws Exception{
return _dividercolor;
}
public int  _gettextcolor() throws Exception{
return _textcolor;
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * Raised by the overlay, which covers the whole parent, so any tap outside the list closes the
 * menu. With an empty prefix the sub looked up is "_Click".
 */
public String  _invisiblepanel_click() throws Exception{
_hide();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodule,_eventprefix+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callbackmodule,_eventprefix+"_Click");};
return "";
}
/**
 * True only for densities below 1, where the thin 2 dip lines would be about one pixel.
 */
public boolean  _islowdensity() throws Exception{
return ( anywheresoftware.b4a.keywords.Common.Density<1);
}
public boolean  _ismenuvisible() throws Exception{
return _ismenuvisible;
}
/**
 * The menu is hidden before the callback runs, so the callback sees _ismenuvisible False. A row
 * added with a null menu item gets a no-argument call; otherwise the row position and the stored
 * object are passed.
 */
public String  _menulistview_itemclick(int _position,Object _value) throws Exception{
com.norsara.mylauncher.menuhybrid._menuhybriditem _item = null;
_hide();
_item = (com.norsara.mylauncher.menuhybrid._menuhybriditem)(_value);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodule,_item.eventName+"_Click")) { 
if (_item.menuItem== null) {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callbackmodule,_item.eventName+"_Click");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callbackmodule,_item.eventName+"_Click",(Object)(_position),_item.menuItem);
 };
 };
return "";
}
/**
 * Ignored entirely unless long clicks were enabled in ShowWithOptions; the menu then stays open.
 */
public String  _menulistview_itemlongclick(int _position,Object _value) throws Exception{
com.norsara.mylauncher.menuhybrid._menuhybriditem _item = null;
if (_longclickenabled) { 
_hide();
_item = (com.norsara.mylauncher.menuhybrid._menuhybriditem)(_value);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodule,_item.eventName+"_ItemLongClick")) { 
if (_item.menuItem== null) {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callbackmodule,_item.eventName+"_ItemLongClick");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callbackmodule,_item.eventName+"_ItemLongClick",(Object)(_position),_item.menuItem);
 };
 };};
return "";
}
/**
 * Does nothing while the menu is already visible. The parent must be a BALayout, or the cast fails
 * and the exception is stored. In that case _ismenuvisible stays False because the flag is set
 * only at the end.
 */
public String  _showmenu() throws Exception{
anywheresoftware.b4a.objects.ActivityWrapper _parentview = null;
int _i = 0;
try { 
if (anywheresoftware.b4a.keywords.Common.Not(_ismenuvisible)) { 
if (_menumode==_mh_mode_bottom) { 
_adjustheight();};
_parentview = new anywheresoftware.b4a.objects.ActivityWrapper();
_parentview.setObject((anywheresoftware.b4a.BALayout)(_menuparent));
_parentview.AddView((android.view.View)(_overlaypanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
// Scrolls back to the first row on each showing.
_menulist.SetSelection((int) (0));
if (_animstyle!=_mh_anim_style_none) { 
// With an animation, the overlay jumps straight to the final dim level of alpha 125 while the
// panel animates.
_overlaypanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (0),(int) (0),(int) (0)));
_animateshow();
 }else {
// without an animation the overlay is darkened step by step
{
final int step40 = (int) (25);
final int limit40 = (int) (125);
// The alpha goes through 0, 25, 50, 75, 100 and 125, so there are six steps. DoEvents between them
// lets each shade be drawn.
for (_i = (int) (0); (step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40); _i = ((int)(0 + _i + step40))) {
anywheresoftware.b4a.keywords.Common.DoEvents();
_overlaypanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_i,(int) (0),(int) (0),(int) (0)));
 }
};
 };
_ismenuvisible = anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e102) {
			ba.setLastException(e102);
 }
return "";
}
/**
 * Takes one of the _mh_anim_style_* and _mh_anim_speed_* values.
 */
public String  _setanimation(int _style,int _speed) throws Exception{
_animstyle = _style;
_animspeed = _speed;
return "";
}
/**
 * Paints over the borders drawn by _drawborders, which are part of the panel's background drawing.
 */
public String  _setbackgroundcolor(int _clr) throws Exception{
_menupanel.setColor(_clr);
_backgroundcolor = _clr;
return "";
}
/**
 * Reads the title bar height only when a title bar exists, else keeps the last value. Bottom mode
 * centres the panel horizontally: for a 1080 px screen and a 500 px menu, menuleft is (1080-500)/2
 * = 290, and the panel sits flush with the screen bottom. Side modes span the full screen height.
 * The list leaves room for the top and inner borders.
 */
public String  _updatelayout() throws Exception{
if (_topbar.IsInitialized()) { 
_topbarheight = _topbar._tb_height;};
switch (BA.switchObjectToInt(_menumode,_mh_mode_bottom,_mh_mode_left,_mh_mode_right)) {
case 0:
_listleft = _mh_border_width;
_listtop = (int) (_mh_border_width+_topbarheight);
_listwidth = (int) (_mh_width-_mh_border_width*2);
_listheight = (int) (_mh_height-_mh_border_width-_topbarheight);
_menuleft = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_mh_width)/(double)2);
_menutop = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_mh_height);
_menuwidth = _mh_width;
_menuheight = _mh_height;
 break;
case 1:
_listleft = (int) (0);
_listtop = (int) (_mh_border_width+_topbarheight);
_listwidth = (int) (_mh_width-_mh_border_width);
_listheight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_mh_border_width*2-_topbarheight);
_menuleft = (int) (0);
_menutop = (int) (0);
_menuwidth = _mh_width;
_menuheight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
 break;
case 2:
_listleft = _mh_border_width;
_listtop = (int) (_mh_border_width+_topbarheight);
_listwidth = (int) (_mh_width-_mh_border_width);
_listheight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_mh_border_width*2-_topbarheight);
_menuleft = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_mh_width);
_menutop = (int) (0);
_menuwidth = _mh_width;
_menuheight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
 break;
}
;
return "";
}
/**
 * Calls ListView.setDivider and setDividerHeight through reflection, because the wrapper lacks
 * them. The height gets _extraborder added, and _contentheight is not changed by this call.
 */
public String  _setdivider(int _clr,int _height) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_ref.Target = (Object)(_menulist.getObject());
_cd.Initialize(_clr,(int) (0));
_ref.RunMethod4("setDivider",new Object[]{(Object)(_cd.getObject())},new String[]{"android.graphics.drawable.Drawable"});
_ref.RunMethod2("setDividerHeight",anywheresoftware.b4a.BA.NumberToString((_height+_extraborder)),"java.lang.int");
_dividercolor = _clr;
return "";
}
/**
 * Bitmap rows get a 48 dip icon with the label starting at 58 dip, and text rows use the small row
 * height. Call this before adding items, since each add counts the current item height.
 */
public String  _setlargerowstyle() throws Exception{
_menulist.getTwoLinesAndBitmap().ImageView.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_menulist.getTwoLinesAndBitmap().ImageView.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_menulist.getTwoLinesAndBitmap().setItemHeight(_mh_row_height_large);
_menulist.getTwoLinesAndBitmap().Label.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
_menulist.getTwoLinesAndBitmap().Label.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)));
_menulist.getTwoLinesAndBitmap().Label.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_menulist.getTwoLinesLayout().setItemHeight(_mh_row_height_small);
_menulist.getTwoLinesLayout().Label.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)));
_menulist.getTwoLinesLayout().Label.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_menulist.getTwoLinesLayout().Label.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
return "";
}
/**
 * Only changes bitmap rows; text rows already use the small height.
 */
public String  _setsmallrowstyle() throws Exception{
_menulist.getTwoLinesAndBitmap().ImageView.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_menulist.getTwoLinesAndBitmap().ImageView.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_menulist.getTwoLinesAndBitmap().setItemHeight(_mh_row_height_small);
_menulist.getTwoLinesAndBitmap().Label.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
_menulist.getTwoLinesAndBitmap().Label.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_menulist.getTwoLinesAndBitmap().Label.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
return "";
}
/**
 * Colours both row layouts, so items added later use it too; the title bar is coloured only if it
 * was built.
 */
public String  _settextcolor(int _clr) throws Exception{
if (_topbar.IsInitialized()) { 
_topbar._settitletextcolor(_clr);};
_menulist.getTwoLinesAndBitmap().Label.setTextColor(_clr);
_menulist.getTwoLinesLayout().Label.setTextColor(_clr);
_textcolor = _clr;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
