/*
 * Wraps either a java.util.zip checksum or a java.security.MessageDigest behind one
 * reset/update/result interface, calling every operation through reflection. _initialize picks the
 * target object from the algorithm name, then looks up and caches the Method objects that the
 * other methods invoke. Callers must call _initialize first, feed data with _updatebytes or
 * _updatebytesrange, and read the result as raw output or as hex with _gethexhash. Checksum
 * targets produce a long and digest targets produce a byte array, so both _initialize and
 * _gethexhash branch on the same name test.
 */
package com.norsara.mylauncher;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class digitalhash extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance. It is filled from this class's methods on the first
     * innerInitialize and reused by later instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance. Later calls go straight to raising class_globals,
     * which rebuilds the Reflection, the ByteConverter and the cached method fields. In shell mode
     * it raises CREATE and returns before the globals run.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.norsara.mylauncher.digitalhash");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                this.ba.raiseEvent2(null, true, "CREATE", true, "com.norsara.mylauncher.digitalhash", ba);
                return;
            }
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _dh_algorithm_crc32 = "";
public String _dh_algorithm_adler32 = "";
public String _dh_algorithm_md5 = "";
public String _dh_algorithm_sha1 = "";
public String _dh_algorithm_sha256 = "";
public String _dh_algorithm_sha384 = "";
public String _dh_algorithm_sha512 = "";
/**
 * Runs on every _initialize, so initializing an instance again drops the previous target and its
 * cached methods.
 */
public String _class_globals() throws Exception{
_dh_algorithm_crc32 = "";
_dh_algorithm_adler32 = "Adler32";
_dh_algorithm_md5 = "";
_dh_algorithm_sha1 = "SHA-1";
_dh_algorithm_sha256 = "SHA-256";
_dh_algorithm_sha384 = "SHA-384";
_dh_algorithm_sha512 = "SHA-512";
_input = "";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_digestmethod = new Object();
_resetmethod = new Object();
_updatemethod = new Object();
_updaterangemethod = new Object();
return "";
}
public String _input = "";
public anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
public anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
public Object _digestmethod = null;
public Object _resetmethod = null;
public Object _updatemethod = null;
public Object _updaterangemethod = null;
public main mainModule = null;
public iabmanager iabmanagerModule = null;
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
 * Builds a fresh list on each call in a fixed order, holding the current field values, so callers
 * can index into it.
 */
public anywheresoftware.b4a.objects.collections.List  _getalgorithms() throws Exception{
anywheresoftware.b4a.objects.collections.List _al = null;
_al = new anywheresoftware.b4a.objects.collections.List();
_al.Initialize();
_al.Add((Object)(_dh_algorithm_crc32));
_al.Add((Object)(_dh_algorithm_adler32));
_al.Add((Object)(_dh_algorithm_md5));
_al.Add((Object)(_dh_algorithm_sha1));
_al.Add((Object)(_dh_algorithm_sha256));
_al.Add((Object)(_dh_algorithm_sha384));
_al.Add((Object)(_dh_algorithm_sha512));
return _al;
}
/**
 * On a MessageDigest target, digest() also resets the digest, so calling this twice without
 * updates in between yields the hash of no input.
 */
public byte[]  _computedigest() throws Exception{
return (byte[])(_r.InvokeMethod(_r.Target,(Method)(_digestmethod),(Object[])(__c.Null)));
}
public String  _getinput() throws Exception{
return _input;
}
/**
 * Uses the same case-insensitive name test as _initialize, so the two tests must stay in step.
 */
public String  _gethexhash() throws Exception{
// checksums yield a long value, digests yield a byte array
if (_dh_algorithm_crc32.equalsIgnoreCase(_input) || _dh_algorithm_adler32.equalsIgnoreCase(_input)) { 
long[] _data = new long[(int) (1)];
_data[(int) (0)] = _computechecksum();
// The single long is turned into bytes and then into hex, so checksum results come out in the same
// hex form as digests.
byte[] _bytes = _bc.LongsToBytes(_data);
return _bc.HexFromBytes(_bytes);
 }else {
return _bc.HexFromBytes(_computedigest());
 }
}
/**
 * getValue on a java.util.zip checksum does not reset it, so repeated calls after more updates
 * give a running value.
 */
public long  _computechecksum() throws Exception{
return BA.ObjectToLongNumber(_r.InvokeMethod(_r.Target,(Method)(_digestmethod),(Object[])(__c.Null)));
}
/**
 * Must be called before any other method. The name is compared case-insensitively against the
 * checksum names, and any other name goes to MessageDigest.getInstance, which throws for names it
 * does not know.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _algorithm) throws Exception{
innerInitialize(_ba);
_input = _algorithm;
if (_dh_algorithm_crc32.equalsIgnoreCase(_input) || _dh_algorithm_adler32.equalsIgnoreCase(_input)) { 
// The class name is built by appending the caller's string, e.g. "Adler32" gives
// java.util.zip.Adler32.
_r.Target = _r.CreateObject("java.util.zip."+_input);
_digestmethod = _r.GetMethod("getValue",(String[])(__c.Null));
 }else {
_r.Target = _r.RunStaticMethod("java.security.MessageDigest","getInstance",new Object[]{(Object)(_input)},new String[]{"java.lang.String"});
_digestmethod = _r.GetMethod("digest",(String[])(__c.Null));
 };
// These lookups run on whichever target was just set, so they apply to both kinds.
_resetmethod = _r.GetMethod("reset",(String[])(__c.Null));
_updatemethod = _r.GetMethod("update",new String[]{"[B"});
_updaterangemethod = _r.GetMethod("update",new String[]{"[B","java.lang.int","java.lang.int"});
return "";
}
public String  _reset() throws Exception{
_r.InvokeMethod(_r.Target,(Method)(_resetmethod),(Object[])(__c.Null));
return "";
}
public String  _updatebytes(byte[] _bytes) throws Exception{
_r.InvokeMethod(_r.Target,(Method)(_updatemethod),new Object[]{(Object)(_bytes)});
return "";
}
public String  _updatebytesrange(byte[] _bytes,int _start,int _end) throws Exception{
// The three values are passed straight to the target's three-argument update.
_r.InvokeMethod(_r.Target,(Method)(_updaterangemethod),new Object[]{(Object)(_bytes),(Object)(_start),(Object)(_end)});
return "";
}
@Override
public Object callSub(String subName, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
