/*
 * Shows a scrollable list of checkable rows and reports taps and check changes back to a
 * caller-named module. The caller first calls _initialize, places the returned ScrollView in a
 * layout, then calls _add once per row. Two parallel lists are kept in step: _itempanels holds the
 * row panels and _items holds the row records. The same position holds the same row in both lists,
 * and that position is stored as the row panel's tag. Click, long-click and check events turn a
 * view back into that index, update or read the record, and forward the event through CallSub
 * using _eventprefix.
 */
package com.norsara.mylauncher;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class checkview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub-name-to-method table is static, so it is loaded by reflection for the first instance
     * only and then reused by every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Sets up the BA context only once per instance. In shell mode it raises CREATE and
        // returns before class_globals runs. Otherwise it runs class_globals on every call, which
        // puts all fields back to their defaults.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.norsara.mylauncher.checkview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.norsara.mylauncher.checkview", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Row height in pixels, set from 60 dip in class_globals. It is used both for row placement
     * and for the growth of the inner panel.
     */
    public int _cv_item_height = 0;
    public int _cv_item_icon_size = 0;
    public int _cv_item_line1_color = 0;
    public int _cv_item_line2_color = 0;
    public int _cv_item_line3_color = 0;
    /**
     * Set to 0 by class_globals and then to 1 or 2 dip by _initialize. Every vertical offset in
     * _add and _removeitem adds it once per row.
     */
    public int _cv_divider_height = 0;
    public int _cv_divider_color = 0;
    /**
     * Must hold a BALayout, because _issmallscreen casts it to one.
     */
    public Object _parentlayout = null;
    public String _callbackmodule = "";
    public String _eventprefix = "";
    public anywheresoftware.b4a.objects.ScrollViewWrapper _mscrollview = null;
    /**
     * Holds the row panels. The same index in _items holds that row's record, and each panel's tag
     * equals its index.
     */
    public anywheresoftware.b4a.objects.collections.List _itempanels = null;
    public anywheresoftware.b4a.objects.collections.List _items = null;
    public Object _bkg_selector = null;
    public main _main = null;
    public iabmanager _iabmanager = null;
    public settings _settings = null;
    public settingsmanager _settingsmanager = null;
    public ui _launcherui = null;
    public common _common = null;
    public addapps _addapps = null;
    public output _output = null;
    public iab _iab = null;
    public pkgmanager _pkgmanager = null;
    public bootservice _bootservice = null;
/**
 * Record for one row: the caller's object plus its checked state. It is read by _getselecteditems
 * and updated by _chkbox_checkedchange.
 */
public static class _checkviewitem{
public boolean IsInitialized;
public Object obj;
public boolean selected;
public void Initialize() {
IsInitialized = true;
obj = new Object();
selected = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
// Builds one row (icon, three text lines and a checkbox) followed by a divider panel.
public String  _add(Object _item,String _line1,String _line2,String _line3,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
checkview._checkviewitem _cvi = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _v = null;
anywheresoftware.b4a.objects.PanelWrapper _ico = null;
int _height = 0;
anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
anywheresoftware.b4a.objects.LabelWrapper _l2 = null;
anywheresoftware.b4a.objects.LabelWrapper _l3 = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
_cvi = new checkview._checkviewitem();
_cvi.obj = _item;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"itemPanel");
_p.setBackground((android.graphics.drawable.Drawable)(_createselector().getObject()));
// The tag is the list size before the add, which is this row's index. For example, the third row
// gets tag 2.
_p.setTag((Object)(_itempanels.getSize()));
_v = new anywheresoftware.b4a.objects.PanelWrapper();
_v.Initialize(ba,"");
_v.setColor(_cv_divider_color);
_itempanels.Add((Object)(_p.getObject()));
_items.Add((Object)(_cvi));
_ico = new anywheresoftware.b4a.objects.PanelWrapper();
_ico.Initialize(ba,"");
_ico.SetBackgroundImage((android.graphics.Bitmap)(_icon.getObject()));
_height = __c.DipToCurrent((int) (24));
_l1 = new anywheresoftware.b4a.objects.LabelWrapper();
_l1.Initialize(ba,"");
_l1.setTextSize((float) (16));
_l1.setText(_line1);
// Text colors are read at add time, so the color setters change only rows added afterwards.
_l1.setTextColor(_cv_item_line1_color);
_l2 = new anywheresoftware.b4a.objects.LabelWrapper();
_l2.Initialize(ba,"");
_l2.setTextSize((float) (11));
_l2.setText(_line2);
_l2.setTextColor(_cv_item_line2_color);
_l3 = new anywheresoftware.b4a.objects.LabelWrapper();
_l3.Initialize(ba,"");
_l3.setTextSize((float) (11));
_l3.setText(_line3);
_l3.setGravity(__c.Gravity.RIGHT);
_l3.setTextColor(_cv_item_line3_color);
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk.Initialize(ba,"chkBox");
_chk.setChecked(_cvi.selected);
// Children are added in a fixed order: icon, three labels, then the checkbox. The checkbox
// therefore sits at child index 4, which _setallchecked depends on.
_p.AddView((android.view.View)(_ico.getObject()),__c.DipToCurrent((int) (6)),__c.DipToCurrent((int) (6)),_cv_item_icon_size,_cv_item_icon_size);
_p.AddView((android.view.View)(_l1.getObject()),__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (14)),(int) (_mscrollview.getWidth()-__c.DipToCurrent((int) (102))),_height);
_p.AddView((android.view.View)(_l2.getObject()),__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (38)),(int) (_mscrollview.getWidth()-__c.DipToCurrent((int) (112))),__c.DipToCurrent((int) (15)));
_p.AddView((android.view.View)(_l3.getObject()),__c.DipToCurrent((int) (200)),__c.DipToCurrent((int) (42)),(int) (_mscrollview.getWidth()-__c.DipToCurrent((int) (204))),__c.DipToCurrent((int) (15)));
_p.AddView((android.view.View)(_chk.getObject()),(int) (_mscrollview.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (4)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
// Each row starts at the inner panel's current height. With 60 dip rows and 1 dip dividers, the
// third row begins at 2 × 61 = 122 dip.
_mscrollview.getPanel().AddView((android.view.View)(_p.getObject()),(int) (0),_mscrollview.getPanel().getHeight(),_mscrollview.getWidth(),_cv_item_height);
_mscrollview.getPanel().AddView((android.view.View)(_v.getObject()),(int) (0),(int) (_mscrollview.getPanel().getHeight()+_cv_item_height),_mscrollview.getWidth(),_cv_divider_height);
// The panel grows by one row plus one divider, so the next _add starts below this divider.
_mscrollview.getPanel().setHeight((int) (_mscrollview.getPanel().getHeight()+_cv_item_height+_cv_divider_height));
return "";
}
/**
 * Runs when any row's checkbox changes, including changes made by _setallchecked. It is what keeps
 * the record's selected flag in step with the box.
 */
public String  _chkbox_checkedchange(boolean _checked) throws Exception{
int _idx = 0;
checkview._checkviewitem _cvi = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
// While the list is hidden, changes are neither stored in the record nor forwarded to the
// callback.
if (_mscrollview.getVisible()==__c.False) { 
return "";};
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_idx = (int) (BA.ObjectToNumber(_finditemtag((anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(_cvw, (android.view.View)(__c.Sender(ba))))));
_cvi = (checkview._checkviewitem)(_items.Get(_idx));
_cvi.selected = _checked;
// The callback receives the caller's object and the new state. It is skipped when the target
// module has no such sub.
if (__c.SubExists(ba,_callbackmodule,_eventprefix+"_CheckedChange")) { 
__c.CallSubNew3(ba,_callbackmodule,_eventprefix+"_CheckedChange",_cvi.obj,_checked);
 };
return "";
}
/**
 * Sets all fields to their defaults. Because innerInitialize calls this, any color set before
 * _initialize is overwritten.
 */
public String  _class_globals() throws Exception{
_cv_item_height = __c.DipToCurrent((int) (60));
_cv_item_icon_size = __c.DipToCurrent((int) (48));
_cv_item_line1_color = __c.Colors.White;
_cv_item_line2_color = __c.Colors.White;
_cv_item_line3_color = __c.Colors.White;
_cv_divider_height = (int) (0);
_cv_divider_color = __c.Colors.Gray;
_parentlayout = new Object();
_callbackmodule = "";
_eventprefix = "";
_mscrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_itempanels = new anywheresoftware.b4a.objects.collections.List();
_items = new anywheresoftware.b4a.objects.collections.List();
_bkg_selector = new Object();
return "";
}
/**
 * Empties both lists, scrolls back to the top and sets the inner panel's height to 0. After that,
 * the next _add places its row at the top.
 */
public String  _clear() throws Exception{
int _i = 0;
_itempanels.Clear();
_items.Clear();
_mscrollview.FullScroll(__c.False);
_mscrollview.getPanel().setHeight((int) (0));
{
final int step4 = -1;
final int limit4 = (int) (0);
// Views are removed from last to first so that the remaining indexes stay valid while views are
// being removed.
_i = (int) (_mscrollview.getPanel().getNumberOfViews()-1) ;
for (;_i >= limit4 ;_i = _i + step4 ) {
_mscrollview.getPanel().RemoveViewAt(_i);
 }
};
return "";
}
/**
 * The index is a list position. An index outside 0 to size-1 makes the List Get call fail.
 */
public Object  _getitemobject(int _idx) throws Exception{
checkview._checkviewitem _it = null;
_it = (checkview._checkviewitem)(_items.Get(_idx));
return _it.obj;
}
// Walks up the parents of v until the scroll panel is reached and returns the tag of the row panel below it.
public Object  _finditemtag(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _view = null;
Object _child = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_child = new Object();
_view = _v.getObject();
// Stops when the parent is the inner scroll panel. _child is then the row panel directly below it.
while (!(_view instanceof android.view.ViewGroup && _view.equals(_mscrollview.getPanel().getObject()))) {
_child = _view;
_r.Target = _view;
_view = _r.RunMethod("getParent");
 }
;
// Pointing the wrapper at the row panel makes getTag return that row's index, whichever child
// started the walk.
_v.setObject((android.view.View)(_child));
return _v.getTag();
}
/**
 * A new selector is built for each row. The pressed state uses the current _bkg_selector, and
 * every other state is transparent.
 */
public anywheresoftware.b4a.objects.drawable.StateListDrawable  _createselector() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _csld = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(__c.Colors.Transparent,(int) (0));
_csld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_csld.Initialize();
_csld.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_bkg_selector));
_csld.AddCatchAllState((android.graphics.drawable.Drawable)(_cd.getObject()));
return _csld;
}
/**
 * Returns the caller objects of the checked rows in row order. The list is empty when no row is
 * checked.
 */
public anywheresoftware.b4a.objects.collections.List  _getselecteditems() throws Exception{
anywheresoftware.b4a.objects.collections.List _ls = null;
checkview._checkviewitem _it = null;
int _i = 0;
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_it = (checkview._checkviewitem)(_items.Get(_i));
if (_it.selected) { 
_ls.Add(_it.obj);};
 }
};
return _ls;
}
/**
 * Returns the ScrollView so the caller can add it to a layout. _callback is stored as the target
 * module name for CallSub.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper  _initialize(anywheresoftware.b4a.BA _ba,Object _layout,Object _callback,String _prefix) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_parentlayout = _layout;
_callbackmodule = BA.ObjectToString(_callback);
_eventprefix = _prefix;
_mscrollview.Initialize2(ba,(int) (0),"");
_mscrollview.setColor(__c.Colors.Transparent);
_itempanels.Initialize();
_items.Initialize();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
int _id = 0;
// the system list selector is used as the pressed-state background of the rows
_id = (int) (BA.ObjectToNumber(_r.GetStaticField("android.R$drawable","list_selector_background")));
_r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
_bkg_selector = _r.RunMethod2("getDrawable",BA.NumberToString(_id),"java.lang.int");
// Thicker dividers are used on small screens: 2 dip when either side of the parent layout is 240
// px or less, otherwise 1 dip.
if (_issmallscreen()) { 
_cv_divider_height = __c.DipToCurrent((int) (2));
 }else {
_cv_divider_height = __c.DipToCurrent((int) (1));
 };
return _mscrollview;
}
/**
 * Compares the parent layout's width and height, in pixels, with 240. For example, a 240×320
 * layout counts as small.
 */
public boolean  _issmallscreen() throws Exception{
anywheresoftware.b4a.objects.ActivityWrapper _a = null;
_a = new anywheresoftware.b4a.objects.ActivityWrapper();
_a.setObject((BALayout)(_parentlayout));
return ((_a.getWidth()<=240 || _a.getHeight()<=240));
}
/**
 * Runs only when the callback sub exists. The sender is the row panel, so its tag gives the index
 * directly without walking up parents.
 */
public String  _itempanel_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _pw = null;
int _idx = 0;
checkview._checkviewitem _cvi = null;
if (__c.SubExists(ba,_callbackmodule,_eventprefix+"_ItemClick")) { 
_pw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_idx = 0;
_pw.setObject((android.view.View)(__c.Sender(ba)));
_idx = (int) (BA.ObjectToNumber(_pw.getTag()));
_cvi = (checkview._checkviewitem)(_items.Get(_idx));
// The callback receives the row index (the tag) and the caller's object.
__c.CallSubNew3(ba,_callbackmodule,_eventprefix+"_ItemClick",_pw.getTag(),_cvi.obj);
 };
return "";
}
/**
 * Works like _itempanel_click but forwards to the _ItemLongClick sub.
 */
public String  _itempanel_longclick() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _pw = null;
int _idx = 0;
checkview._checkviewitem _cvi = null;
if (__c.SubExists(ba,_callbackmodule,_eventprefix+"_ItemLongClick")) { 
_pw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_idx = 0;
_pw.setObject((android.view.View)(__c.Sender(ba)));
_idx = (int) (BA.ObjectToNumber(_pw.getTag()));
_cvi = (checkview._checkviewitem)(_items.Get(_idx));
__c.CallSubNew3(ba,_callbackmodule,_eventprefix+"_ItemLongClick",_pw.getTag(),_cvi.obj);
 };
return "";
}
public String  _removeitem(int _idx) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _v = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_v = new anywheresoftware.b4a.objects.PanelWrapper();
// Here _v is the row panel being removed, and its height is how far the rows below it move up.
_v.setObject((android.view.ViewGroup)(_itempanels.Get(_idx)));
// rows below the removed one move up and get their index tag renumbered
{
final int step3 = 1;
final int limit3 = (int) (_itempanels.getSize()-1);
_i = (int) (_idx+1) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_p.setObject((android.view.ViewGroup)(_itempanels.Get(_i)));
// Lowering each later tag by one keeps tags equal to list positions after the RemoveAt calls
// below. For example, removing row 1 of 4 turns tags 2 and 3 into 1 and 2.
_p.setTag((Object)(_i-1));
// Each following row moves up by one row height plus one divider height.
_p.setTop((int) (_p.getTop()-_v.getHeight()-_cv_divider_height));
 }
};
_mscrollview.getPanel().setHeight((int) (_mscrollview.getPanel().getHeight()-_v.getHeight()-_cv_divider_height));
_v.RemoveView();
// Both lists drop the same index so they stay parallel.
_itempanels.RemoveAt(_idx);
_items.RemoveAt(_idx);
return "";
}
/**
 * Checks every row. The records change through the CheckedChange event of each box.
 */
public String  _checkall() throws Exception{
_setallchecked((int) (0));
return "";
}
/**
 * Unchecks every row by way of _setallchecked.
 */
public String  _uncheckall() throws Exception{
_setallchecked((int) (1));
return "";
}
/**
 * Inverts the state of each checkbox by way of _setallchecked.
 */
public String  _toggleall() throws Exception{
_setallchecked((int) (2));
return "";
}
// what: 0 = check all, 1 = uncheck all, 2 = toggle all
public String  _setallchecked(int _what) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
boolean _b = false;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
{
// Goes through the row panels only. The divider panels are not in this list.
final anywheresoftware.b4a.BA.IterableList group3 = _itempanels;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_p.setObject((android.view.ViewGroup)(group3.Get(index3)));
// the checkbox is the fifth child of a row panel
_chk.setObject((android.widget.CheckBox)(_p.GetView((int) (4)).getObject()));
_b = false;
// Any value of _what other than 0, 1 or 2 leaves _b false, which unchecks the box.
switch (_what) {
case 0: {
_b = __c.True;
break; }
case 1: {
_b = __c.False;
break; }
case 2: {
_b = __c.Not(_chk.getChecked());
break; }
}
;
// Setting the box fires its CheckedChange event. That event updates the record and notifies the
// callback, but only while the list is visible.
_chk.setChecked(_b);
 }
};
return "";
}
public String  _setdividercolor(int _c) throws Exception{
_cv_divider_color = _c;
return "";
}
public String  _setitemline1color(int _c) throws Exception{
_cv_item_line1_color = _c;
return "";
}
public String  _setitemline2color(int _c) throws Exception{
_cv_item_line2_color = _c;
return "";
}
public String  _setitemline3color(int _c) throws Exception{
_cv_item_line3_color = _c;
return "";
}
/**
 * Affects only rows added later, because _createselector reads this field when each row is built.
 */
public String  _setselectordrawable(anywheresoftware.b4a.objects.drawable.ColorDrawable _c) throws Exception{
_bkg_selector = _c.getObject();
return "";
}
/**
 * Hiding the list also stops check changes from being recorded, because _chkbox_checkedchange
 * returns early.
 */
public String  _setvisible(boolean _v) throws Exception{
_mscrollview.setVisible(_v);
return "";
}
/**
 * Row count taken from _items. This matches _itempanels because the two lists are only changed
 * together.
 */
public int  _getsize() throws Exception{
return _items.getSize();
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
