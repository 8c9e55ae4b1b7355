/*
 * Stand-in for the runtime library's list view. Rows come from two templates (two lines, and two
 * lines with a bitmap): the sizes, colours, item height and background set on a template shape
 * every row it draws. A click raises <prefix>_itemclick(position, value), a long click
 * <prefix>_itemlongclick(position, value), with the value given when the row was added.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> rows = new ArrayList<Object[]>();
	private final Adapter adapter = new Adapter();
	private TwoLinesLayout twoLines;
	private TwoLinesAndBitmapLayout twoLinesAndBitmap;

	public static class TwoLinesLayout {
		public LabelWrapper Label;
		public LabelWrapper SecondLabel;
		public Drawable Background;
		private int itemHeight = Common.DipToCurrent(60);

		TwoLinesLayout(Context c, int left) {
			Label = label(c, left, 2, 35, 18, Color.WHITE);
			SecondLabel = label(c, left, 37, 20, 14, Color.LTGRAY);
		}

		public int getItemHeight() {
			return itemHeight;
		}

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	public static class TwoLinesAndBitmapLayout extends TwoLinesLayout {
		public ImageViewWrapper ImageView = new ImageViewWrapper();

		TwoLinesAndBitmapLayout(Context c) {
			super(c, 60);
			ImageView.setObject(new ImageView(c));
			ImageView.getObject().setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			ImageView.getObject().setLayoutParams(new BALayout.LayoutParams(Common.DipToCurrent(5), Common.DipToCurrent(5), Common.DipToCurrent(50), Common.DipToCurrent(50)));
		}
	}

	private static LabelWrapper label(Context c, int left, int top, int height, float size, int color) {
		LabelWrapper l = new LabelWrapper();
		l.setObject(new TextView(c));
		l.getObject().setLayoutParams(new BALayout.LayoutParams(Common.DipToCurrent(left), Common.DipToCurrent(top), BALayout.LayoutParams.MATCH_PARENT, Common.DipToCurrent(height)));
		l.setTextSize(size);
		l.setTextColor(color);
		return l;
	}

	public void Initialize(final BA ba, String eventName) {
		setObject(new ListView(ba.context));
		innerInitialize(ba, eventName);
		twoLines = new TwoLinesLayout(ba.context, 5);
		twoLinesAndBitmap = new TwoLinesAndBitmapLayout(ba.context);
		getObject().setAdapter(adapter);
		final String click = this.eventName + "_itemclick", longClick = this.eventName + "_itemlongclick";
		if (ba.subExists(click))
			getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					ba.raiseEvent(getObject(), click, position, rows.get(position)[4]);
				}
			});
		if (ba.subExists(longClick))
			getObject().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
					ba.raiseEvent(getObject(), longClick, position, rows.get(position)[4]);
					return true;
				}
			});
	}

	public TwoLinesLayout getTwoLinesLayout() {
		return twoLines;
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return twoLinesAndBitmap;
	}

	public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
		rows.add(new Object[] {twoLines, text1, text2, null, value});
		adapter.notifyDataSetChanged();
	}

	public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Object bitmap, Object value) {
		rows.add(new Object[] {twoLinesAndBitmap, text1, text2, bitmap, value});
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		rows.clear();
		adapter.notifyDataSetChanged();
	}

	public void SetSelection(int position) {
		getObject().setSelection(position);
	}

	public void setScrollingBackgroundColor(int color) {
		getObject().setCacheColorHint(color);
	}

	public void setFastScrollEnabled(boolean enabled) {
		getObject().setFastScrollEnabled(enabled);
	}

	private static View copy(View template, View row) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) template.getLayoutParams();
		row.setLayoutParams(new BALayout.LayoutParams(lp.left, lp.top, lp.width, lp.height));
		row.setVisibility(template.getVisibility());
		return row;
	}

	private static TextView copy(LabelWrapper template, CharSequence text) {
		TextView t = template.getObject(), row = new TextView(t.getContext());
		row.setText(text);
		row.setTextSize(TypedValue.COMPLEX_UNIT_PX, t.getTextSize());
		row.setTextColor(t.getTextColors());
		row.setGravity(t.getGravity());
		row.setTypeface(t.getTypeface());
		copy(t, row);
		return row;
	}

	private class Adapter extends BaseAdapter {
		public int getCount() {
			return rows.size();
		}

		public Object getItem(int position) {
			return rows.get(position)[4];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Object[] r = rows.get(position);
			TwoLinesLayout t = (TwoLinesLayout) r[0];
			BALayout row = new BALayout(parent.getContext());
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, t.itemHeight));
			if (t.Background != null)
				row.setBackground(t.Background.getConstantState().newDrawable());
			if (t instanceof TwoLinesAndBitmapLayout) {
				ImageView image = new ImageView(parent.getContext());
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setImageBitmap((Bitmap) r[3]);
				row.addView(copy(((TwoLinesAndBitmapLayout) t).ImageView.getObject(), image));
			}
			row.addView(copy(t.Label, (CharSequence) r[1]));
			row.addView(copy(t.SecondLabel, (CharSequence) r[2]));
			return row;
		}
	}
}
