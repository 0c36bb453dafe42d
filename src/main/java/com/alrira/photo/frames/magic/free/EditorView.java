/*
 * Draws one bitmap through a Matrix that every gesture edits in place. refresh resets the matrix
 * to a centred fit, and it also runs on each resize. A pinch scales the matrix about its focus. A
 * single finger translates it by the change from the last position, which lastX and lastY keep.
 */
package com.alrira.photo.frames.magic.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows the picked photo whole, centred and fitted to the view. One finger drags it and a pinch
 * zooms it; what it shows is what PhotoResizeActivity's Done captures.
 */
public class EditorView extends View {

	/**
	 * Set from outside the class. Call refresh after changing it, since only refresh refits the
	 * matrix.
	 */
	Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final ScaleGestureDetector scaleDetector;
	private float lastX, lastY;

	public EditorView(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Scaling about the focus keeps the point between the fingers still on screen. A
				// factor of 1.1 moves every other point 10% farther from it.
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				invalidate();
				return true;
			}
		});
	}

	/**
	 * Shows the current bitmap whole again, centred and fitted to the view.
	 */
	void refresh() {
		if (bitmap != null) {
			matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		refresh();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, matrix, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Skipped while a pinch runs or more fingers are down, so scaling and dragging never
			// add up in one event.
			if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				invalidate();
			}
			// fall through: the drag goes on from where the finger is now
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// the finger that stays down carries on the drag
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			// remaining is index 1 when index 0 lifted, and index 0 otherwise. Taking its position
			// here stops the next move from jumping by the distance between the fingers.
			lastX = event.getX(remaining);
			lastY = event.getY(remaining);
			break;
		}
		return true;
	}
}
