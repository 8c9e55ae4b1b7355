/* Stand-in for the runtime library's view animations (absolute pixels, centres from layout params). */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Each Initialize here ignores ba and eventName, so no end event is raised, unlike the library's
 * animation, which raises <prefix>_AnimationEnd when it finishes.
 */
public class AnimationWrapper extends AbsObjectWrapper<Animation> {
	private static float centerX(View v) {
		return v.getLayoutParams().width / 2f;
	}

	private static float centerY(View v) {
		return v.getLayoutParams().height / 2f;
	}

	public void InitializeTranslate(BA ba, String eventName, float fromX, float fromY, float toX, float toY) {
		setObject(new TranslateAnimation(fromX, toX, fromY, toY));
	}

	public void InitializeAlpha(BA ba, String eventName, float from, float to) {
		setObject(new AlphaAnimation(from, to));
	}

	public void InitializeScale(BA ba, String eventName, float fromX, float fromY, float toX, float toY) {
		setObject(new ScaleAnimation(fromX, toX, fromY, toY));
	}

	public void InitializeScaleCenter(BA ba, String eventName, float fromX, float fromY, float toX, float toY, View view) {
		setObject(new ScaleAnimation(fromX, toX, fromY, toY, centerX(view), centerY(view)));
	}

	public void InitializeRotate(BA ba, String eventName, float from, float to) {
		setObject(new RotateAnimation(from, to));
	}

	public void InitializeRotateCenter(BA ba, String eventName, float from, float to, View view) {
		setObject(new RotateAnimation(from, to, centerX(view), centerY(view)));
	}

	public void setDuration(long ms) {
		getObject().setDuration(ms);
	}

	public void Start(View view) {
		view.startAnimation(getObject());
	}
}
