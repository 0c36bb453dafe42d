/*
 * Shows the help pages in a horizontal PagerView that fills the help layout and closes the
 * activity when the pager reports its end. Creating this activity sets "icon_created" in the
 * "one_time" preferences, the flag LauncherActivity checks before opening the camera or gallery,
 * so the walkthrough is forced only once. The pages are three image views, each the display width,
 * placed side by side in one row: two show help artwork and the third has no image.
 */
package com.alrira.photo.frames.magic.free;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class WalkThrough extends Activity {
	private LinearLayout container;
	private PagerView pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.help);
		
		SharedPreferences prefs = getSharedPreferences("one_time", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Written on creation, before the user swipes through the pages.
		editor.putBoolean("icon_created", true);
		editor.commit();
		

		// The same width goes to the pager and to each page view, so one page fills the screen.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		pager = new PagerView(this, width);
		// setOverScrollMode needs Gingerbread or later.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD) pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
		pager.setHorizontalScrollBarEnabled(false);
		pager.setVerticalScrollBarEnabled(false);

		pager.setOnEndListener(new PagerView.OnEndListener() {
			@Override
			public void onEnd() {
				Log.i("check","onend");
				finish();
			}
		});
		container = (LinearLayout) findViewById(R.id.layer);
		container.addView(pager);

		// The pages sit in one row inside this layout, which is the only child added to the pager.
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setImageResource(R.drawable.page1);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		layout.addView(imageView);
		
		ImageView imageView1 = new ImageView(this);
		imageView1.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView1.setImageResource(R.drawable.page2);
		imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
		layout.addView(imageView1);

		ImageView imageView2 = new ImageView(this);
		imageView2.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
		// This third page view has no image set.
		layout.addView(imageView2);
		
		pager.addView(layout);
	}
}
