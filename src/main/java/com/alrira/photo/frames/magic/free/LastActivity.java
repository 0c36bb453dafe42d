/*
 * Builds its screen in code: a single ImageView showing the static PicEditActivity.resultBitmap,
 * so that field must be set before this starts.
 */
package com.alrira.photo.frames.magic.free;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the finished picture that PicEditActivity left in resultBitmap.
 */
public class LastActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(PicEditActivity.resultBitmap);
		setContentView(imageView);
	}
}
