/*
 * Lets HorizontalScrollView handle each touch first. A lift or cancel then snaps the scroll to a
 * multiple of pageWidth and checks whether that page is the last one.
 */
package com.alrira.photo.frames.magic.free;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal pager for the help pages. When the finger lifts it settles on the nearest whole page,
 * and settling on the last page tells the OnEndListener.
 */
public class PagerView extends HorizontalScrollView {

	public interface OnEndListener {
		void onEnd();
	}

	private final int pageWidth;
	private OnEndListener onEndListener;

	public PagerView(Context context, int pageWidth) {
		super(context);
		this.pageWidth = pageWidth;
	}

	public void setOnEndListener(OnEndListener onEndListener) {
		this.onEndListener = onEndListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// Rounds to the nearest page. With pageWidth 300, a scrollX of 460 gives 1.53, so page
			// 2 and a target of 600.
			int page = Math.round((float) getScrollX() / pageWidth);
			smoothScrollTo(page * pageWidth, 0);
			// The page count comes from the first child's width. A width of 900 with pageWidth 300
			// makes page 2 the last, so the listener fires there.
			int lastPage = getChildAt(0).getWidth() / pageWidth - 1;
			if (page == lastPage && onEndListener != null) {
				onEndListener.onEnd();
			}
		}
		return handled;
	}
}
