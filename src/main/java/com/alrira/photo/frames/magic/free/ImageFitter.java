/*
 * fit turns the screen width stored in MyApplicationClass into one square side. The image view's
 * parent and the image view both get that size, and the parent also gets a top margin of
 * topViewHeight.
 */
package com.alrira.photo.frames.magic.free;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Sizes the edit area: the image view and its parent become a square of the screen width below
 * the top view, with the text view centred over the picture.
 */
final class ImageFitter {

	private final TextView textView;
	private final int topViewHeight;
	private final ImageView imageView;

	ImageFitter(TextView textView, int topViewHeight, ImageView imageView) {
		this.textView = textView;
		this.topViewHeight = topViewHeight;
		this.imageView = imageView;
	}

	void fit() {
		int side = ((MyApplicationClass) textView.getContext().getApplicationContext()).getScreenWidth();

		View editArea = (View) imageView.getParent();
		// The parent's params are cast to MarginLayoutParams, edited in place and set again so
		// that the new size is applied.
		ViewGroup.MarginLayoutParams areaParams = (ViewGroup.MarginLayoutParams) editArea.getLayoutParams();
		areaParams.width = side;
		areaParams.height = side;
		areaParams.topMargin = topViewHeight;
		editArea.setLayoutParams(areaParams);

		// These new params drop any rules the image view had before.
		imageView.setLayoutParams(new RelativeLayout.LayoutParams(side, side));

		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		textView.setLayoutParams(textParams);
	}
}
