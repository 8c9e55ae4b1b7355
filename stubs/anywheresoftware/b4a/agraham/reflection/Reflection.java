/*
 * Stand-in for the runtime library's reflection object. Type names are text: "java.lang.int" and
 * "java.lang.boolean" are the primitives, "[B" a byte array, others class names; a text argument
 * given for an enum parameter is the constant's name.
 */
package anywheresoftware.b4a.agraham.reflection;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class Reflection {
	public Object Target;

	public Activity GetActivity(BA ba) {
		return Msgbox.activityOf(ba);
	}

	public Context GetContext(BA ba) {
		return ba.context;
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
			case "java.lang.int": return int.class;
			case "java.lang.boolean": return boolean.class;
			case "java.lang.long": return long.class;
			case "java.lang.float": return float.class;
			default: return Class.forName(name);
		}
	}

	private static Class<?>[] types(String[] names) throws ClassNotFoundException {
		Class<?>[] t = new Class<?>[names == null ? 0 : names.length];
		for (int i = 0; i < t.length; i++)
			t[i] = type(names[i]);
		return t;
	}

	/** The public method, looked up on the first public class of the object's hierarchy that has it. */
	private static Method method(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			if (Modifier.isPublic(c.getModifiers())) {
				try {
					return c.getMethod(name, types);
				} catch (NoSuchMethodException e) {
					// look further up
				}
			}
		}
		throw new NoSuchMethodException(cls.getName() + "." + name);
	}

	public Object GetStaticField(String className, String field) throws Exception {
		return Class.forName(className).getField(field).get(null);
	}

	public Object GetField(String field) throws Exception {
		return Target.getClass().getField(field).get(Target);
	}

	public Object CreateObject(String className) throws Exception {
		return Class.forName(className).getConstructor().newInstance();
	}

	public Object RunMethod(String name) throws Exception {
		return RunMethod4(name, new Object[0], new String[0]);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public Object RunMethod2(String name, String arg, String typeName) throws Exception {
		Class<?> t = type(typeName);
		Object value = t == int.class ? (Object) Integer.valueOf(arg) : t == boolean.class ? (Object) Boolean.valueOf(arg)
				: t.isEnum() ? Enum.valueOf((Class) t, arg) : arg;
		return RunMethod4(name, new Object[] {value}, new String[] {typeName});
	}

	public Object RunMethod4(String name, Object[] args, String[] typeNames) throws Exception {
		return method(Target.getClass(), name, types(typeNames)).invoke(Target, args);
	}

	public Object RunStaticMethod(String className, String name, Object[] args, String[] typeNames) throws Exception {
		return Class.forName(className).getMethod(name, types(typeNames)).invoke(null, args);
	}

	public Method GetMethod(String name, String[] typeNames) throws Exception {
		return method(Target.getClass(), name, types(typeNames));
	}

	public Object InvokeMethod(Object target, Method method, Object[] args) throws Exception {
		return method.invoke(target, args);
	}
}
