/* Stand-in for the runtime library's input dialogs: the modal colour dialog. */
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class InputDialog {
	public static class ColorDialog {
		private int rgb;

		public int getRGB() {
			return rgb;
		}

		public void setRGB(int color) {
			rgb = color;
		}

		/** The colour with its alpha replaced. */
		public int ARGB(int alpha) {
			return (alpha << 24) | (rgb & 0xffffff);
		}

		/** Modal: a slider each for red, green and blue; the positive answer keeps the colour. */
		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			Activity a = Msgbox.activityOf(ba);
			final int[] chosen = {rgb | Color.BLACK};
			LinearLayout sliders = new LinearLayout(a);
			sliders.setOrientation(LinearLayout.VERTICAL);
			for (int shift = 16; shift >= 0; shift -= 8) {
				final int s = shift;
				SeekBar bar = new SeekBar(a);
				bar.setMax(255);
				bar.setProgress((rgb >> s) & 0xff);
				bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					public void onProgressChanged(SeekBar b, int value, boolean user) {
						chosen[0] = (chosen[0] & ~(0xff << s)) | (value << s);
					}

					public void onStartTrackingTouch(SeekBar b) {
					}

					public void onStopTrackingTouch(SeekBar b) {
					}
				});
				sliders.addView(bar);
			}
			AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setView(sliders);
			if (icon != null)
				b.setIcon(new android.graphics.drawable.BitmapDrawable(a.getResources(), icon));
			int[] result = new int[1];
			if (Msgbox.showModal(Msgbox.buttons(b, positive, cancel, negative, result).create(), result) == DialogResponse.POSITIVE)
				rgb = chosen[0];
			return result[0];
		}
	}
}
