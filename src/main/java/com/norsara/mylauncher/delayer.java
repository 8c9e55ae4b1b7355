/*
 * Runs a named sub of a given module once, after a delay. Initialization builds the class context
 * and creates the state record. _schedulecall then stores the target module, sub name and argument
 * and starts a timer whose event name leads to _delayertimer_tick, which stops the timer and makes
 * the call. One instance holds one pending call, so common creates a fresh instance per request.
 */
package com.norsara.mylauncher;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;

import java.lang.reflect.Method;
import java.util.HashMap;

public class delayer extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by all instances, filled by the first one initialized.
     */
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "com.norsara.mylauncher.delayer");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
            // In shell mode the CREATE event is raised and the method returns before class globals
            // run.
            if (BA.isShellModeRuntimeCheck(this.ba)) {
                this.ba.raiseEvent2(null, true, "CREATE", true, "com.norsara.mylauncher.delayer", this.ba);
                return;
            }
        }
        // Runs _class_globals, which creates the state record that _initialize then fills.
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public delayer._delayertype _state = null;
public main _main = null;
public iabmanager _iabmanager = null;
public settings _settings = null;
public settingsmanager _settingsmanager = null;
public ui _ui = null;
public common _common = null;
public addapps _addapps = null;
public output _output = null;
public iab _iab = null;
public pkgmanager _pkgmanager = null;
public bootservice _bootservice = null;

/**
 * Pending call: target module, sub name and optional argument.
 */
public static class _delayertype{
public boolean IsInitialized;
public Object module;
public String method;
public Object argument;
public void Initialize() {
IsInitialized = true;
module = new Object();
method = "";
// Non-null placeholder that _schedulecall replaces, so passing Null there is what selects the
// no-argument call.
argument = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public String  _class_globals() throws Exception{
_state = new _delayertype();
return "";
}
public String  _schedulecall(long _delay,Object _mymodule,String _mymethod,Object _myargument) throws Exception{
Timer _delayertimer = null;
_delayertimer = new Timer();
_state.module = _mymodule;
_state.method = _mymethod;
_state.argument = _myargument;
// The event prefix must match _delayertimer_tick, and the interval is in milliseconds; scheduling
// again on the same instance overwrites the stored call.
_delayertimer.Initialize(ba,"delayerTimer",_delay);
_delayertimer.setEnabled(__c.True);
return "";
}
public String  _delayertimer_tick() throws Exception{
Timer _delayertimer = null;
// one-shot: stop the timer, then call the stored sub
_delayertimer = (Timer)(__c.Sender(getActivityBA()));
_delayertimer.setEnabled(__c.False);
// The sub is called by name; a stored argument is passed on, Null means a sub without parameters.
if (_state.argument == null) {
__c.CallSubNew(getActivityBA(),_state.module,_state.method);
 }else {
__c.CallSubNew2(getActivityBA(),_state.module,_state.method,_state.argument);
 };
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_state.Initialize();
return "";
}

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Records the sender so Sender works in the tick handler, and reports that no sub is
        // handled here.
        return BA.SubDelegator.SubNotFound;
    }
}
