/*
 * Builds a title bar as a panel: an icon on the left, a bold title, up to three image buttons on
 * the right and an optional coloured strip underneath. A caller runs _initialize first, then any
 * of _addbutton1 to _addbutton3, _setdarktheme or the colour setters, and finally _attachtoparent
 * to place the panel at the top of its parent. The layout constants set in _class_globals drive
 * every position. _tb_height is both the divider's top edge and the height handed to the parent,
 * so the divider must exist before attaching for it to show. Taps on the bar and the buttons
 * arrive as runtime events and are forwarded by name to the caller's target.
 */
package com.norsara.mylauncher;

import android.view.ViewGroup;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;

public class topbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; the first instance to initialize fills it by
     * reflection and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only once per instance, but class_globals is raised on every
        // call, so a second _initialize resets every field below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.norsara.mylauncher.topbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.norsara.mylauncher.topbar", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Bar height in pixels, 40dp at first; _adddivider adds the divider height to it, and
     * _attachtoparent reads it as the panel height.
     */
    public int _tb_height = 0;
    public int _tb_divider_height = 0;
    public int _tb_blue_holo = 0;
    /**
     * Icons and buttons are squares of this size, separated by _icon_or_button_divider, so each
     * slot takes 32dp + 4dp = 36dp of width.
     */
    public int _icon_or_button_size = 0;
    public int _icon_or_button_divider = 0;
    public Object parentView = null;
    /**
     * Receiver of forwarded clicks; eventPrefix + "_Click" names the handler called when the bar
     * itself is tapped.
     */
    public Object eventTarget = null;
    public String eventPrefix = "";
    public anywheresoftware.b4a.objects.PanelWrapper topBarPanel = null;
    public anywheresoftware.b4a.objects.PanelWrapper dividerPanel = null;
    public anywheresoftware.b4a.objects.LabelWrapper titleLabel = null;
    public anywheresoftware.b4a.objects.ButtonWrapper button1Wrapper = null;
    /**
     * Prefix of the handler called when button 1 is tapped; "_Click" is appended at call time, and
     * the other two buttons work the same way.
     */
    public String button1EventName = "";
    public anywheresoftware.b4a.objects.ButtonWrapper button2Wrapper = null;
    public String button2EventName = "";
    public anywheresoftware.b4a.objects.ButtonWrapper button3Wrapper = null;
    public String button3EventName = "";
    public com.norsara.mylauncher.main _main = null;
    public com.norsara.mylauncher.iabmanager _iabmanager = null;
    public com.norsara.mylauncher.settings _settings = null;
    public com.norsara.mylauncher.settingsmanager _settingsmanager = null;
    public com.norsara.mylauncher.ui _launcherui = null;
    public com.norsara.mylauncher.common _common = null;
    public com.norsara.mylauncher.addapps _addapps = null;
    public com.norsara.mylauncher.output _output = null;
    public com.norsara.mylauncher.iab _iab = null;
    public com.norsara.mylauncher.pkgmanager _pkgmanager = null;
    public com.norsara.mylauncher.bootservice _bootservice = null;
public String  _adddivider(int _color) throws Exception{
 // the divider is drawn below the bar and grows its total height
dividerPanel.Initialize(ba,"");
dividerPanel.setColor(_color);
// The strip is placed at y = current bar height, e.g. y = 40dp with a height of 2dp, so it sits
// just under the icon row and the bar becomes 42dp.
topBarPanel.AddView((android.view.View)(dividerPanel.getObject()),(int) (0),_tb_height,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_tb_divider_height);
_tb_height = (int) (_tb_height+_tb_divider_height);
return "";
}
public String  _class_globals() throws Exception{
// DipToCurrent scales dips to pixels for this screen; at density 2 the bar is 80px and the divider
// 4px.
_tb_height = __c.DipToCurrent((int) (40));
_tb_divider_height = __c.DipToCurrent((int) (2));
_tb_blue_holo = __c.Colors.RGB((int) (51),(int) (181),(int) (229));
_icon_or_button_size = __c.DipToCurrent((int) (32));
_icon_or_button_divider = __c.DipToCurrent((int) (4));
parentView = new Object();
eventTarget = "";
eventPrefix = "";
topBarPanel = new anywheresoftware.b4a.objects.PanelWrapper();
dividerPanel = new anywheresoftware.b4a.objects.PanelWrapper();
titleLabel = new anywheresoftware.b4a.objects.LabelWrapper();
button1Wrapper = new anywheresoftware.b4a.objects.ButtonWrapper();
button2Wrapper = new anywheresoftware.b4a.objects.ButtonWrapper();
button3Wrapper = new anywheresoftware.b4a.objects.ButtonWrapper();
button1EventName = "";
button2EventName = "";
button3EventName = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _parent,Object _pevttarget,String _peventprefix,String _ptitle,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backgroundbitmap) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.PanelWrapper _pbackground = null;
parentView = _parent;
// The target is kept as given (module name, module or class instance) and resolved when an event
// is forwarded.
eventTarget = _pevttarget;
eventPrefix = _peventprefix;
// The event name "topBarPanel" makes a tap on the bar run _topbarpanel_click below.
topBarPanel.Initialize(ba,"topBarPanel");
topBarPanel.setColor(__c.Colors.Black);
 // icon in the left corner of the bar
_pbackground = new anywheresoftware.b4a.objects.PanelWrapper();
_pbackground.Initialize(ba,"");
_pbackground.SetBackgroundImage((android.graphics.Bitmap)(_backgroundbitmap.getObject()));
titleLabel.Initialize(ba,"");
titleLabel.setText(_ptitle);
titleLabel.setTypeface(__c.Typeface.DEFAULT_BOLD);
titleLabel.setTextColor(__c.Colors.White);
topBarPanel.AddView((android.view.View)(_pbackground.getObject()),_icon_or_button_divider,_icon_or_button_divider,_icon_or_button_size,_icon_or_button_size);
// The title starts at 40dp, just past the 4dp margin, 32dp icon and 4dp gap. It is 20dp tall at y
// 10dp, centred in the 40dp row, and its width is the screen width minus 44dp, e.g. 316dp on a
// 360dp-wide screen.
topBarPanel.AddView((android.view.View)(titleLabel.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (10)),(int) (__c.PerXToCurrent((float) (100),ba)-__c.DipToCurrent((int) (44))),__c.DipToCurrent((int) (20)));
return "";
}
public String  _addbutton1(String _eventname,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _normalimage,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pushedimage) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _normaldrawable = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _pushdrawable = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _statelistdrawable = null;
button1EventName = _eventname;
// A fresh wrapper is made on each call; the event name "button1" routes its taps to
// _button1_click.
button1Wrapper = new anywheresoftware.b4a.objects.ButtonWrapper();
button1Wrapper.Initialize(ba,"button1");
_normaldrawable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_normaldrawable.Initialize((android.graphics.Bitmap)(_normalimage.getObject()));
_pushdrawable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_pushdrawable.Initialize((android.graphics.Bitmap)(_pushedimage.getObject()));
_statelistdrawable = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_statelistdrawable.Initialize();
// The pressed state is added before the catch-all because a StateListDrawable uses the first state
// that matches; in the other order the pushed image would never show.
_statelistdrawable.AddState(android.R.attr.state_pressed,_pushdrawable.getObject());
_statelistdrawable.AddCatchAllState(_normaldrawable.getObject());
button1Wrapper.setBackground((android.graphics.drawable.Drawable)(_statelistdrawable.getObject()));
 // rightmost slot; the title shrinks to make room
topBarPanel.AddView((android.view.View)(button1Wrapper.getObject()),(int) (__c.PerXToCurrent((float) (100),ba)-__c.DipToCurrent((int) (36))),_icon_or_button_divider,_icon_or_button_size,_icon_or_button_size);
// The title loses one slot of width (32dp + 4dp), e.g. from 316dp to 280dp, so its text stops
// before the button.
titleLabel.SetLayout(titleLabel.getLeft(),titleLabel.getTop(),titleLabel.getWidth()-_icon_or_button_size-_icon_or_button_divider,titleLabel.getHeight());
return "";
}
public String  _addbutton2(String _eventname,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _normalimage,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pushedimage) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _normaldrawable = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _pushdrawable = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _statelistdrawable = null;
button2EventName = _eventname;
button2Wrapper = new anywheresoftware.b4a.objects.ButtonWrapper();
button2Wrapper.Initialize(ba,"button2");
_normaldrawable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_normaldrawable.Initialize((android.graphics.Bitmap)(_normalimage.getObject()));
_pushdrawable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_pushdrawable.Initialize((android.graphics.Bitmap)(_pushedimage.getObject()));
_statelistdrawable = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_statelistdrawable.Initialize();
_statelistdrawable.AddState(android.R.attr.state_pressed,_pushdrawable.getObject());
_statelistdrawable.AddCatchAllState(_normaldrawable.getObject());
button2Wrapper.setBackground((android.graphics.drawable.Drawable)(_statelistdrawable.getObject()));
// Second slot, 72dp from the right edge: on a 360dp screen x = 288dp, leaving a 4dp gap before
// button 1 at 324dp.
topBarPanel.AddView((android.view.View)(button2Wrapper.getObject()),(int) (__c.PerXToCurrent((float) (100),ba)-__c.DipToCurrent((int) (72))),_icon_or_button_divider,_icon_or_button_size,_icon_or_button_size);
titleLabel.SetLayout(titleLabel.getLeft(),titleLabel.getTop(),titleLabel.getWidth()-_icon_or_button_size-_icon_or_button_divider,titleLabel.getHeight());
return "";
}
public String  _addbutton3(String _eventname,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _normalimage,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pushedimage) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _normaldrawable = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _pushdrawable = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _statelistdrawable = null;
button3EventName = _eventname;
button3Wrapper = new anywheresoftware.b4a.objects.ButtonWrapper();
button3Wrapper.Initialize(ba,"button3");
_normaldrawable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_normaldrawable.Initialize((android.graphics.Bitmap)(_normalimage.getObject()));
_pushdrawable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_pushdrawable.Initialize((android.graphics.Bitmap)(_pushedimage.getObject()));
_statelistdrawable = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_statelistdrawable.Initialize();
_statelistdrawable.AddState(android.R.attr.state_pressed,_pushdrawable.getObject());
_statelistdrawable.AddCatchAllState(_normaldrawable.getObject());
button3Wrapper.setBackground((android.graphics.drawable.Drawable)(_statelistdrawable.getObject()));
// Third slot, 108dp from the right, x = 252dp on a 360dp screen; with all three buttons the title
// is 316 − 3 × 36 = 208dp wide.
topBarPanel.AddView((android.view.View)(button3Wrapper.getObject()),(int) (__c.PerXToCurrent((float) (100),ba)-__c.DipToCurrent((int) (108))),_icon_or_button_divider,_icon_or_button_size,_icon_or_button_size);
titleLabel.SetLayout(titleLabel.getLeft(),titleLabel.getTop(),titleLabel.getWidth()-_icon_or_button_size-_icon_or_button_divider,titleLabel.getHeight());
return "";
}
public String  _removebutton1() throws Exception{
// The button is detached from the bar, and the title then regains the same 36dp the add took away.
button1Wrapper.RemoveView();
titleLabel.SetLayout(titleLabel.getLeft(),titleLabel.getTop(),titleLabel.getWidth()+_icon_or_button_size+_icon_or_button_divider,titleLabel.getHeight());
return "";
}
public String  _removebutton2() throws Exception{
button2Wrapper.RemoveView();
titleLabel.SetLayout(titleLabel.getLeft(),titleLabel.getTop(),titleLabel.getWidth()+_icon_or_button_size+_icon_or_button_divider,titleLabel.getHeight());
return "";
}
public String  _removebutton3() throws Exception{
button3Wrapper.RemoveView();
titleLabel.SetLayout(titleLabel.getLeft(),titleLabel.getTop(),titleLabel.getWidth()+_icon_or_button_size+_icon_or_button_divider,titleLabel.getHeight());
return "";
}
public String  _hide() throws Exception{
// Detaches the whole bar from its parent; a later _attachtoparent adds it again.
topBarPanel.RemoveView();
return "";
}
/**
 * Only recolours the strip; it assumes _adddivider has already initialized it.
 */
public String  _setdividercolor(int _color) throws Exception{
dividerPanel.setColor(_color);
return "";
}
public String  _setdarktheme(boolean _on) throws Exception{
// Dark gives a black bar with a white title, light gives light grey with dark grey. Either way the
// strip ends up present and blue.
if (_on) { 
topBarPanel.setColor(__c.Colors.Black);
titleLabel.setTextColor(__c.Colors.White);
 }else {
topBarPanel.setColor(__c.Colors.LightGray);
titleLabel.setTextColor(__c.Colors.DarkGray);
 };
// The divider is added once; a later call only colours it, so the height grows by 2dp only once.
if (dividerPanel.IsInitialized()) { 
_setdividercolor(_tb_blue_holo);
 }else { 
_adddivider(_tb_blue_holo);
 };
return "";
}
public String  _settitletextcolor(int _color) throws Exception{
titleLabel.setTextColor(_color);
return "";
}
public String  _settext(String _text) throws Exception{
titleLabel.setText(_text);
return "";
}
/**
 * Flat colour for the bar; a later _setdarktheme call overwrites it with black or light grey.
 */
public String  _settopbarpanelcolor(int _color) throws Exception{
topBarPanel.setColor(_color);
return "";
}
public String  _settoppanelbackground(GradientDrawable _drawable) throws Exception{
// Replaces the bar's background with the given drawable, e.g. a gradient instead of a flat colour.
topBarPanel.setBackground(_drawable.getObject());
return "";
}
public String  _attachtoparent() throws Exception{
 // the parent may be an activity layout or a plain view group
if (parentView instanceof BALayout) { 
ActivityWrapper _parent = null;
_parent = new ActivityWrapper();
_parent.setObject((BALayout)(parentView));
// Full width at the top, with the height as _tb_height reads now: 40dp, or 42dp if the divider was
// added before this call.
_parent.AddView((android.view.View)(topBarPanel.getObject()),(int) (0),(int) (0),(int) (__c.PerXToCurrent((float) (100),ba)),_tb_height);
 }else 
{if (parentView instanceof ViewGroup) { 
PanelWrapper _parent = null;
_parent = new PanelWrapper();
_parent.setObject((ViewGroup)(parentView));
_parent.AddView((android.view.View)(topBarPanel.getObject()),(int) (0),(int) (0),(int) (__c.PerXToCurrent((float) (100),ba)),_tb_height);
 }}
;
return "";
}
public String  _topbarpanel_click() throws Exception{
// The handler's existence is checked first, so a target without eventPrefix_Click ignores the tap
// instead of failing. With prefix "Bar", the sub called is Bar_Click.
if (__c.SubExists(ba,eventTarget,eventPrefix+"_Click")) {
__c.CallSubNew(ba,eventTarget,eventPrefix+"_Click");};
return "";
}
public String  _button1_click() throws Exception{
// With an empty button1EventName, the name looked up is just "_Click".
if (__c.SubExists(ba,eventTarget,button1EventName+"_Click")) {
__c.CallSubNew(ba,eventTarget,button1EventName+"_Click");};
return "";
}
public String  _button2_click() throws Exception{
if (__c.SubExists(ba,eventTarget,button2EventName+"_Click")) {
__c.CallSubNew(ba,eventTarget,button2EventName+"_Click");};
return "";
}
public String  _button3_click() throws Exception{
if (__c.SubExists(ba,eventTarget,button3EventName+"_Click")) {
__c.CallSubNew(ba,eventTarget,button3EventName+"_Click");};
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender for the runtime, then reports that no sub is handled directly here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
