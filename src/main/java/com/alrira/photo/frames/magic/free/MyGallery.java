/*
 * Gallery that, after handling a single tap, calls onDown with the same event and returns the tap
 * result unchanged.
 */
package com.alrira.photo.frames.magic.free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery {
	
    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
  	
    public MyGallery(Context context) {
        super(context);
    }
	
    @Override
    public boolean onSingleTapUp(MotionEvent e) {	
	boolean result = super.onSingleTapUp(e);
	// Runs the down handling again with the tap's event once the default tap processing is done.
	onDown(e);
	return result;
    }
}
