/*
 * Supplies square frame thumbnails to a Gallery, one ImageView per drawable in a fixed list whose
 * first entry is no_frame. The constructor records screen density and publishes the list into a
 * static field that getCount and getView read. Each view is sized either to a fixed 60dp or to a
 * sixth of the application's screen width, then given 5dp padding on every side but the bottom.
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

public final class FrameAdapter extends BaseAdapter {

	private Context context;
	private MyApplicationClass app;
	private int densityDpi;

	public FrameAdapter(Context context) {

		this.context = context;
		densityDpi = this.context.getResources().getDisplayMetrics().densityDpi;
		// frameIcons is static, so each new adapter points it at its own frameResIds array, and
		// every instance then reads that latest array.
		frameIcons = frameResIds;
		app =(MyApplicationClass)this.context.getApplicationContext();
	}


	/**
	 * 63 entries: no_frame at position 0, then stitch_frameicon1 to 62 at positions 1 to 62.
	 */
	int [] frameResIds = new int[] {R.drawable.no_frame,
			R.drawable.stitch_frameicon1, R.drawable.stitch_frameicon2,
			R.drawable.stitch_frameicon3, R.drawable.stitch_frameicon4,
			R.drawable.stitch_frameicon5, R.drawable.stitch_frameicon6,
			R.drawable.stitch_frameicon7, R.drawable.stitch_frameicon8,
			R.drawable.stitch_frameicon9, R.drawable.stitch_frameicon10,
			R.drawable.stitch_frameicon11, R.drawable.stitch_frameicon12,
			R.drawable.stitch_frameicon13, R.drawable.stitch_frameicon14,
			R.drawable.stitch_frameicon15, R.drawable.stitch_frameicon16,
			R.drawable.stitch_frameicon17, R.drawable.stitch_frameicon18,
			R.drawable.stitch_frameicon19, R.drawable.stitch_frameicon20,
			R.drawable.stitch_frameicon21, R.drawable.stitch_frameicon22,
			R.drawable.stitch_frameicon23, R.drawable.stitch_frameicon24,
			R.drawable.stitch_frameicon25, R.drawable.stitch_frameicon26,
			R.drawable.stitch_frameicon27, R.drawable.stitch_frameicon28,
			R.drawable.stitch_frameicon29, R.drawable.stitch_frameicon30,
			R.drawable.stitch_frameicon31, R.drawable.stitch_frameicon32,
			R.drawable.stitch_frameicon33, R.drawable.stitch_frameicon34,
			R.drawable.stitch_frameicon35, R.drawable.stitch_frameicon36,
			R.drawable.stitch_frameicon37, R.drawable.stitch_frameicon38,
			R.drawable.stitch_frameicon39, R.drawable.stitch_frameicon40,
			R.drawable.stitch_frameicon41, R.drawable.stitch_frameicon42,
			R.drawable.stitch_frameicon43, R.drawable.stitch_frameicon44,
			R.drawable.stitch_frameicon45, R.drawable.stitch_frameicon46,
			R.drawable.stitch_frameicon47, R.drawable.stitch_frameicon48,
			R.drawable.stitch_frameicon49, R.drawable.stitch_frameicon50,
			R.drawable.stitch_frameicon51, R.drawable.stitch_frameicon52,
			R.drawable.stitch_frameicon53, R.drawable.stitch_frameicon54,
			R.drawable.stitch_frameicon55, R.drawable.stitch_frameicon56,
			R.drawable.stitch_frameicon57, R.drawable.stitch_frameicon58,
			R.drawable.stitch_frameicon59, R.drawable.stitch_frameicon60,
			R.drawable.stitch_frameicon61, R.drawable.stitch_frameicon62,
	};

	static int[] frameIcons;

	@Override
	public final int getCount() {
		return frameIcons.length;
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
        // A recycled view is reused as is; its size, image and padding are all reset below, so
        // nothing from the previous position remains.
        if (imageView == null) {
            imageView = new ImageView(context);
        }

		// Densities at or above xhigh (320 dpi) get a fixed 60dp cell, e.g. 120 px at density 2.0.
		// Lower densities take getScreenWidth()/6 with integer division, e.g. 480/6 = 80, and
		// treat that number as dp, giving 120 px at density 1.5.
		if(densityDpi >= DisplayMetrics.DENSITY_XHIGH){
			imageView.setLayoutParams(new Gallery.LayoutParams(dpToPx(60), dpToPx(60)));
		}else{
			imageView.setLayoutParams(new Gallery.LayoutParams(dpToPx(app.getScreenWidth()/6), dpToPx(app.getScreenWidth()/6)));
		}

        imageView.setImageResource(frameIcons[position]);
        imageView.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), 0);
        return imageView;
	}

	private int dpToPx(float dp) {
		Resources r = context.getResources();
		// applyDimension multiplies by the display's density and the cast truncates, so 5dp at
		// density 1.5 gives 7.5 and then 7 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}
}
