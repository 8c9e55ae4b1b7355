/* Stand-in for the runtime library's input list dialog: modal, gives the chosen index or CANCEL. */
package com.maximus.id;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

public class id {
	public int InputList1(List items, String title, BA ba) {
		CharSequence[] labels = new CharSequence[items.getSize()];
		for (int i = 0; i < labels.length; i++)
			labels[i] = String.valueOf(items.Get(i));
		int[] result = new int[1];
		return Msgbox.showModal(new AlertDialog.Builder(Msgbox.activityOf(ba)).setTitle(title).setItems(labels, Msgbox.answer(result)).create(), result);
	}
}
