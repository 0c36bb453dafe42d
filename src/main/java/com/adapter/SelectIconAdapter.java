/*
 * Supplies square selection icons to a Gallery from a static list of 17 drawables, sizing and
 * padding each ImageView like the frame and sticker adapters: 60dp cells at xhigh density or
 * above, otherwise a sixth of the application's screen width taken as dp.
 */
package com.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.alrira.photo.frames.magic.free.MyApplicationClass;
import com.alrira.photo.frames.magic.free.R;

public final class SelectIconAdapter extends BaseAdapter {

	private Context context;
	private MyApplicationClass app;
	private int densityDpi;

	public SelectIconAdapter(Context context) {

		this.context = context;
		densityDpi = this.context.getResources().getDisplayMetrics().densityDpi;
		// icons becomes the same array object as iconResIds; being static, icons is shared by
		// every instance.
		icons = iconResIds;
		app =(MyApplicationClass)this.context.getApplicationContext();
	}

	/**
	 * Holds 17 ids with no selecticon_2 among them, so from position 2 onward each position is one
	 * below its drawable's number, e.g. position 2 shows selecticon_3.
	 */
	static int iconResIds[] = new int[] { R.drawable.selecticon_0, R.drawable.selecticon_1,
		R.drawable.selecticon_3, R.drawable.selecticon_4,
			R.drawable.selecticon_5, R.drawable.selecticon_6,
			R.drawable.selecticon_7, R.drawable.selecticon_8,
			R.drawable.selecticon_9, R.drawable.selecticon_10,
			R.drawable.selecticon_11, R.drawable.selecticon_12,
			R.drawable.selecticon_13, R.drawable.selecticon_14,
			R.drawable.selecticon_15, R.drawable.selecticon_16,
			R.drawable.selecticon_17};

	static int icons[];

	@Override
	public final int getCount() {
		return icons.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
        // Only ImageViews are ever returned, so the cast of convertView holds; all its state is
        // reset below for the new position.
        if (imageView == null) {
            imageView = new ImageView(context);
        }

		if(densityDpi >= DisplayMetrics.DENSITY_XHIGH){
			imageView.setLayoutParams(new Gallery.LayoutParams(dpToPx(60), dpToPx(60)));
		}else{
			// Integer division: a screen width of 720 gives 120, converted as 120dp rather than
			// 120 px.
			imageView.setLayoutParams(new Gallery.LayoutParams(dpToPx(app.getScreenWidth()/6), dpToPx(app.getScreenWidth()/6)));
		}

        imageView.setImageResource(icons[position]);
        imageView.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), 0);
        return imageView;
	}

	private int dpToPx(float dp) {
		Resources r = context.getResources();
		// The result is scaled by density, then truncated toward zero.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}
}
