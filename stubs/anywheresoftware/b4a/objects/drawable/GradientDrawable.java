/* Stand-in for the runtime library's gradient drawable (the project only hands one on). */
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * This stub has no Initialize, unlike the library's class, which takes an orientation and an array
 * of colours.
 */
public class GradientDrawable extends AbsObjectWrapper<android.graphics.drawable.GradientDrawable> {
}
