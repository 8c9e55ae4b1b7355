/*
 * Builds a status bar docked at the bottom of an activity or view group. It is a black panel
 * holding a progress bar and one or two centred white text labels. A caller first invokes
 * _initialize, which runs innerInitialize to set up the BA context and reset the fields through
 * class_globals, then lays out the child views. _sb_height tracks the bar's total height as the
 * two-line layout and the divider add to it. _attachtoparent reads that height once to place the
 * panel, so a divider added after attaching does not resize the attached bar.
 */
package com.norsara.mylauncher;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class statusbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is built by reflection for the first instance only and then
     * shared by all later instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is null only on the first call, so a repeated _initialize keeps the existing context
        // but still reaches the class_globals event below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.norsara.mylauncher.statusbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        // In shell mode the CREATE event is raised and the method returns early, so class_globals
        // is not raised from here.
        if (BA.isShellModeRuntimeCheck(ba)) {
            ba.raiseEvent2(null, true, "CREATE", true, "com.norsara.mylauncher.statusbar", ba);
            return;
        }
        }
        // Runs on every initialization, replacing the panel, labels and progress bar with fresh
        // wrappers and resetting the height and flags.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
public anywheresoftware.b4a.keywords.Common __c = null;
public int _sb_height = 0;
public int _sb_label_height = 0;
public int _sb_divider_height = 0;
public int _sb_blue_holo = 0;
public Object _parent = null;
public boolean _showsublabel = false;
public boolean _hasdivider = false;
public anywheresoftware.b4a.objects.PanelWrapper panel = null;
public anywheresoftware.b4a.objects.LabelWrapper mainLabel = null;
public anywheresoftware.b4a.objects.LabelWrapper subLabel = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper progressBar = null;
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
public String  _class_globals() throws Exception{
// Converts dips to pixels for the current display; for example, 20 dip at density 2.0 gives 40 px.
_sb_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_sb_label_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_sb_divider_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// Colour used for the divider that _setdarktheme adds.
_sb_blue_holo = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (51),(int) (181),(int) (229));
_parent = new Object();
_showsublabel = false;
_hasdivider = false;
panel = new anywheresoftware.b4a.objects.PanelWrapper();
mainLabel = new anywheresoftware.b4a.objects.LabelWrapper();
subLabel = new anywheresoftware.b4a.objects.LabelWrapper();
progressBar = new anywheresoftware.b4a.objects.ProgressBarWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _parentobj,boolean _showsub,boolean _autoscroll) throws Exception{
innerInitialize(_ba);
_parent = _parentobj;
_showsublabel = _showsub;
panel.Initialize(ba,"statusBarPanel");
panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mainLabel.Initialize(ba,"");
mainLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mainLabel.setTextSize((float) (12));
mainLabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mainLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
subLabel.Initialize(ba,"");
subLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
subLabel.setTextSize((float) (12));
subLabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
subLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Only the sub label scrolls as a marquee; the main label is not affected by this flag.
if (_autoscroll) { 
com.norsara.mylauncher.ui._setlabelellipsize(ba,subLabel,"MARQUEE");};
progressBar.Initialize(ba,"");
// Single-line layout: the progress bar and main label share one rectangle, and the label is added
// last so it draws over the bar. _sb_height stays at one label height.
if (anywheresoftware.b4a.keywords.Common.Not(_showsublabel)) { 
panel.AddView((android.view.View)(progressBar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_sb_label_height);
panel.AddView((android.view.View)(mainLabel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_sb_label_height);
 }else {
 // two lines: sub label on top, main label below it
panel.AddView((android.view.View)(progressBar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_sb_label_height*2);
// Sub label occupies the top row at y = 0.
panel.AddView((android.view.View)(subLabel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_sb_label_height);
// Main label starts one label height down, directly beneath the sub label.
panel.AddView((android.view.View)(mainLabel.getObject()),(int) (0),_sb_label_height,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_sb_label_height);
// The bar becomes two rows tall; with 20 dip labels that is 40 dip.
_sb_height = (int) (_sb_label_height*2);
 };
return "";
}
public String  _addview(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,int _l,int _t,int _w,int _h) throws Exception{
panel.AddView((android.view.View)(_view.getObject()),_l,_t,_w,_h);
return "";
}
/**
 * Adds a full-width strip of colour _c at the top edge and grows the bar height by the divider
 * height. For example, a single-line bar goes from 20 to 22 dip.
 */
public String  _adddivider(int _c) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _divider = null;
_divider = new anywheresoftware.b4a.objects.PanelWrapper();
_divider.Initialize(ba,"");
_divider.setColor(_c);
panel.AddView((android.view.View)(_divider.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_sb_divider_height);
_sb_height = (int) (_sb_height+_sb_divider_height);
return "";
}
public String  _attachtoparent() throws Exception{
anywheresoftware.b4a.objects.ActivityWrapper _app = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
 // the bar is docked at the bottom of the parent
if (_parent instanceof anywheresoftware.b4a.BALayout) { 
// A BALayout parent is wrapped as an activity so the panel can be added to it.
_app = new anywheresoftware.b4a.objects.ActivityWrapper();
_app.setObject((anywheresoftware.b4a.BALayout)(_parent));
// Top = full height minus bar height, which pins the bar to the bottom. For example, an 800 px
// height with a 44 px bar gives top = 756.
_app.AddView((android.view.View)(panel.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_sb_height),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_sb_height);
 }else if(_parent instanceof android.view.ViewGroup) { 
// Any other ViewGroup is wrapped as a panel and the bar is docked the same way. A parent of
// neither type leaves the bar unattached without error.
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_parent));
_pnl.AddView((android.view.View)(panel.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_sb_height),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_sb_height);
 };
return "";
}
public boolean  _isprogressvisible() throws Exception{
// Reports the visibility flag only, not the current progress value.
return progressBar.getVisible();
}
public String  _removeview() throws Exception{
// Detaches the panel from its parent; the child views stay inside it, so _attachtoparent can add
// it again.
panel.RemoveView();
return "";
}
/**
 * Dark mode uses a black panel with white text, and light mode uses a light gray panel with dark
 * gray text. Both labels are recoloured, even when the sub label was never laid out.
 */
public String  _setdarktheme(boolean _dark) throws Exception{
if (_dark) { 
panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mainLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
subLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mainLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
subLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 };
// The divider is added on the first call only, so the bar grows by its height once.
if (anywheresoftware.b4a.keywords.Common.Not(_hasdivider)) { 
_adddivider(_sb_blue_holo);
_hasdivider = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public String  _setlabelgravity(int _g) throws Exception{
mainLabel.setGravity(_g);
return "";
}
public String  _setlabeltext(String _t) throws Exception{
mainLabel.setText(_t);
return "";
}
public String  _setlabeltextcolor(int _c) throws Exception{
mainLabel.setTextColor(_c);
return "";
}
public String  _setlabeltextsize(float _s) throws Exception{
mainLabel.setTextSize(_s);
return "";
}
public String  _setpanelbackground(anywheresoftware.b4a.objects.drawable.GradientDrawable _bg) throws Exception{
panel.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
return "";
}
public String  _setpanelcolor(int _c) throws Exception{
panel.setColor(_c);
return "";
}
public String  _setprogress(int _p) throws Exception{
progressBar.setProgress(_p);
return "";
}
public String  _setprogressvisible(boolean _b) throws Exception{
// Progress is reset to 0 whenever visibility is set, whether showing or hiding, so each display
// starts empty.
progressBar.setProgress((int) (0));
progressBar.setVisible(_b);
return "";
}
public String  _setsublabelgravity(int _g) throws Exception{
subLabel.setGravity(_g);
return "";
}
public String  _setsublabeltext(String _t) throws Exception{
subLabel.setText(_t);
return "";
}
public String  _setsublabeltextcolor(int _c) throws Exception{
subLabel.setTextColor(_c);
return "";
}
public String  _setsublabeltextsize(float _s) throws Exception{
subLabel.setTextSize(_s);
return "";
}
/**
 * Receives click events for the panel through the "statusBarPanel" event name given at
 * initialization, and does nothing with them.
 */
public String  _statusbarpanel_click() throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender so code reached from this dispatch can read it.
BA.senderHolder.set(sender);
// Every sub name is reported as not found here.
return BA.SubDelegator.SubNotFound;
}
}
