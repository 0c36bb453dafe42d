/*
 * Supplies square sticker thumbnails to a Gallery from a static list of 139 drawable ids.
 * Constructing an adapter logs a debug line, records the screen density and points the static
 * stickerIcons at that list. getCount and getView then read stickerIcons. Each ImageView is sized
 * by density: a fixed 60dp at xhigh or above, or a sixth of the application's screen width
 * otherwise.
 */
package com.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.alrira.photo.frames.magic.free.MyApplicationClass;
import com.alrira.photo.frames.magic.free.R;

public final class StickerAdapter extends BaseAdapter {

	private Context context;
	private MyApplicationClass app;
	private int densityDpi;

	public StickerAdapter(Context context) {

		this.context = context;
		// densityDpi is read once here, so the branch in getView keeps using this value for the
		// adapter's lifetime.
		densityDpi = this.context.getResources().getDisplayMetrics().densityDpi;
		// Writes a debug message under the tag check on every construction.
		Log.d("check", "sticker array set");
		// stickerIcons is static and becomes the same array object as stickerResIds, so every
		// instance shares the one list.
		stickerIcons = stickerResIds;
		// The application context is cast to MyApplicationClass; getView needs it for
		// getScreenWidth on lower-density screens.
		app =(MyApplicationClass)this.context.getApplicationContext();
	}


	/**
	 * 139 entries: stickericon1 to 67, then 69 to 140 with no 68, so position 67 shows
	 * stickericon69 and each later position is two below its drawable's number.
	 */
	static int stickerResIds[] = new int[] {R.drawable.stitch_stickericon1,
			R.drawable.stitch_stickericon2, R.drawable.stitch_stickericon3,
			R.drawable.stitch_stickericon4, R.drawable.stitch_stickericon5,
			R.drawable.stitch_stickericon6, R.drawable.stitch_stickericon7,
			R.drawable.stitch_stickericon8, R.drawable.stitch_stickericon9,
			R.drawable.stitch_stickericon10, R.drawable.stitch_stickericon11,
			R.drawable.stitch_stickericon12, R.drawable.stitch_stickericon13,
			R.drawable.stitch_stickericon14, R.drawable.stitch_stickericon15,
			R.drawable.stitch_stickericon16, R.drawable.stitch_stickericon17,
			R.drawable.stitch_stickericon18, R.drawable.stitch_stickericon19,
			R.drawable.stitch_stickericon20, R.drawable.stitch_stickericon21,
			R.drawable.stitch_stickericon22, R.drawable.stitch_stickericon23,
			R.drawable.stitch_stickericon24, R.drawable.stitch_stickericon25,
			R.drawable.stitch_stickericon26, R.drawable.stitch_stickericon27,
			R.drawable.stitch_stickericon28, R.drawable.stitch_stickericon29,
			R.drawable.stitch_stickericon30, R.drawable.stitch_stickericon31,
			R.drawable.stitch_stickericon32, R.drawable.stitch_stickericon33,
			R.drawable.stitch_stickericon34, R.drawable.stitch_stickericon35,
			R.drawable.stitch_stickericon36, R.drawable.stitch_stickericon37,
			R.drawable.stitch_stickericon38, R.drawable.stitch_stickericon39,
			R.drawable.stitch_stickericon40, R.drawable.stitch_stickericon41,
			R.drawable.stitch_stickericon42, R.drawable.stitch_stickericon43,
			R.drawable.stitch_stickericon44, R.drawable.stitch_stickericon45,
			R.drawable.stitch_stickericon46, R.drawable.stitch_stickericon47,
			R.drawable.stitch_stickericon48, R.drawable.stitch_stickericon49,
			R.drawable.stitch_stickericon50, R.drawable.stitch_stickericon51,
			R.drawable.stitch_stickericon52, R.drawable.stitch_stickericon53,
			R.drawable.stitch_stickericon54, R.drawable.stitch_stickericon55,
			R.drawable.stitch_stickericon56, R.drawable.stitch_stickericon57,
			R.drawable.stitch_stickericon58, R.drawable.stitch_stickericon59,
			R.drawable.stitch_stickericon60, R.drawable.stitch_stickericon61,
			R.drawable.stitch_stickericon62, R.drawable.stitch_stickericon63,
			R.drawable.stitch_stickericon64, R.drawable.stitch_stickericon65,
			R.drawable.stitch_stickericon66, R.drawable.stitch_stickericon67,
			R.drawable.stitch_stickericon69, R.drawable.stitch_stickericon70,
			R.drawable.stitch_stickericon71, R.drawable.stitch_stickericon72,
			R.drawable.stitch_stickericon73, R.drawable.stitch_stickericon74,
			R.drawable.stitch_stickericon75, R.drawable.stitch_stickericon76,
			R.drawable.stitch_stickericon77, R.drawable.stitch_stickericon78,
			R.drawable.stitch_stickericon79, R.drawable.stitch_stickericon80,
			R.drawable.stitch_stickericon81, R.drawable.stitch_stickericon82,
			R.drawable.stitch_stickericon83, R.drawable.stitch_stickericon84,
			R.drawable.stitch_stickericon85, R.drawable.stitch_stickericon86,
			R.drawable.stitch_stickericon87, R.drawable.stitch_stickericon88,
			R.drawable.stitch_stickericon89, R.drawable.stitch_stickericon90,
			R.drawable.stitch_stickericon91, R.drawable.stitch_stickericon92,
			R.drawable.stitch_stickericon93, R.drawable.stitch_stickericon94,
			R.drawable.stitch_stickericon95, R.drawable.stitch_stickericon96,
			R.drawable.stitch_stickericon97, R.drawable.stitch_stickericon98,
			R.drawable.stitch_stickericon99, R.drawable.stitch_stickericon100,
			R.drawable.stitch_stickericon101, R.drawable.stitch_stickericon102,
			R.drawable.stitch_stickericon103, R.drawable.stitch_stickericon104,
			R.drawable.stitch_stickericon105, R.drawable.stitch_stickericon106,
			R.drawable.stitch_stickericon107, R.drawable.stitch_stickericon108,
			R.drawable.stitch_stickericon109, R.drawable.stitch_stickericon110,
			R.drawable.stitch_stickericon111, R.drawable.stitch_stickericon112,
			R.drawable.stitch_stickericon113, R.drawable.stitch_stickericon114,
			R.drawable.stitch_stickericon115, R.drawable.stitch_stickericon116,
			R.drawable.stitch_stickericon117, R.drawable.stitch_stickericon118,
			R.drawable.stitch_stickericon119, R.drawable.stitch_stickericon120,
			R.drawable.stitch_stickericon121, R.drawable.stitch_stickericon122,
			R.drawable.stitch_stickericon123, R.drawable.stitch_stickericon124,
			R.drawable.stitch_stickericon125, R.drawable.stitch_stickericon126,
			R.drawable.stitch_stickericon127, R.drawable.stitch_stickericon128,
			R.drawable.stitch_stickericon129, R.drawable.stitch_stickericon130,
			R.drawable.stitch_stickericon131, R.drawable.stitch_stickericon132,
			R.drawable.stitch_stickericon133, R.drawable.stitch_stickericon134,
			R.drawable.stitch_stickericon135, R.drawable.stitch_stickericon136,
			R.drawable.stitch_stickericon137, R.drawable.stitch_stickericon138,
			R.drawable.stitch_stickericon139, R.drawable.stitch_stickericon140 };

	static int[] stickerIcons;

	@Override
	public final int getCount() {
		// Count comes from the shared static array, so it is 139 whichever instance asks.
		return stickerIcons.length;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position boxed as an Integer, not the drawable id at that position.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
        // Reuses convertView when the Gallery passes one back. Since this adapter only returns
        // ImageViews, the cast above holds, and the size, image and padding set below overwrite
        // whatever the recycled view showed.
        if (imageView == null) {
            imageView = new ImageView(context);
        }

		// At 320 dpi or more the cell is a fixed 60dp, e.g. 180 px at density 3.0; below that the
		// size depends on screen width instead.
		if(densityDpi >= DisplayMetrics.DENSITY_XHIGH){
			imageView.setLayoutParams(new Gallery.LayoutParams(dpToPx(60), dpToPx(60)));
		}else{
			// getScreenWidth()/6 uses integer division before dpToPx treats the result as dp, e.g.
			// 540/6 = 90, which becomes 135 px at density 1.5.
			imageView.setLayoutParams(new Gallery.LayoutParams(dpToPx(app.getScreenWidth()/6), dpToPx(app.getScreenWidth()/6)));
		}

        // Throws ArrayIndexOutOfBoundsException if position is 139 or more, so the Gallery's
        // positions must stay below getCount.
        imageView.setImageResource(stickerIcons[position]);
        // Bottom padding is 0, so only left, top and right get 5dp, e.g. 10 px each at density
        // 2.0.
        imageView.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), 0);
        return imageView;
	}

	private int dpToPx(float dp) {
		Resources r = context.getResources();
		// applyDimension scales dp by the display density and the int cast drops the fraction, so
		// 5dp at density 1.33 gives 6.65 and then 6 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}
}
