/*
 * Builds the gallery's filters once, in the constructor, into a static array that callers index by
 * icon position. Each Effect holds an optional ColorMatrix. apply returns its input untouched when
 * that matrix is null. Otherwise it paints the input into a fresh ARGB_8888 bitmap through a
 * ColorMatrixColorFilter, so the source bitmap is never changed.
 */
package com.alrira.photo.frames.magic.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The filters of the effect gallery, one per icon and in the icons' order. effects[0] is the
 * original; every other effect draws a new bitmap through its colour matrix.
 */
final class EffectList {

	/**
	 * Static and replaced by every construction, so all readers see the newest EffectList's array.
	 * It is null until the first one is built; the gallery test expects 17 entries.
	 */
	static Effect[] effects;

	EffectList(Context context) {
		ColorMatrix grey = new ColorMatrix();
		// Saturation 0 keeps only luminance, so red, green and blue come out equal.
		grey.setSaturation(0);
		ColorMatrix vivid = new ColorMatrix();
		vivid.setSaturation(1.8f);
		ColorMatrix faded = new ColorMatrix();
		faded.setSaturation(0.4f);
		effects = new Effect[] {
				new Effect(null),
				new Effect(grey),
				new Effect(new ColorMatrix(new float[] {
						0.393f, 0.769f, 0.189f, 0, 0,
						0.349f, 0.686f, 0.168f, 0, 0,
						0.272f, 0.534f, 0.131f, 0, 0,
						0, 0, 0, 1, 0 })),
				scale(-1, -1, -1, 255),
				scale(1.2f, 1.0f, 0.8f, 0),
				scale(0.8f, 1.0f, 1.2f, 0),
				scale(1, 1, 1, 40),
				scale(0.7f, 0.7f, 0.7f, 0),
				scale(1.5f, 1.5f, 1.5f, -64),
				scale(0.6f, 0.6f, 0.6f, 51),
				new Effect(vivid),
				new Effect(faded),
				scale(1.4f, 0.9f, 0.9f, 0),
				scale(0.9f, 1.3f, 0.9f, 0),
				scale(0.9f, 0.9f, 1.4f, 0),
				scale(1.1f, 0.95f, 0.7f, 25),
				new Effect(new ColorMatrix(new float[] {
						0, 1, 0, 0, 0,
						0, 0, 1, 0, 0,
						1, 0, 0, 0, 0,
						0, 0, 0, 1, 0 })),
		};
	}

	/**
	 * Multiplies each colour channel by its factor and adds offset to all three.
	 */
	private static Effect scale(float red, float green, float blue, float offset) {
		// Each output channel is factor times input plus offset, clamped to 0–255, and alpha
		// passes through. For example, scale(-1, -1, -1, 255) turns a channel of 200 into 55,
		// inverting the picture.
		return new Effect(new ColorMatrix(new float[] {
				red, 0, 0, 0, offset,
				0, green, 0, 0, offset,
				0, 0, blue, 0, offset,
				0, 0, 0, 1, 0 }));
	}

	static final class Effect {

		private final ColorMatrix colorMatrix;

		Effect(ColorMatrix colorMatrix) {
			this.colorMatrix = colorMatrix;
		}

		/**
		 * Gives back the very bitmap it got when there is no matrix, else a new bitmap of the same
		 * size drawn through the matrix.
		 */
		Bitmap apply(Bitmap bitmap) {
			if (colorMatrix == null) {
				return bitmap;
			}
			Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Paint paint = new Paint();
			paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
			new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
			return result;
		}
	}
}
