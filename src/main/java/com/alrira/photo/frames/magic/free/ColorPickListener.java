/*
 * Callback of the colour dialog: OK writes the colour to the editor's text view and to a static
 * field of PicEditActivity, and Cancel changes nothing.
 */
package com.alrira.photo.frames.magic.free;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Applies the colour picked in the text colour dialog to the editor's text, and keeps it as the
 * colour the next dialog opens with.
 */
final class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

	private final PicEditActivity activity;

	ColorPickListener(PicEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		activity.textView.setTextColor(color);
		// The field is static, so the colour outlives this listener and this activity instance.
		PicEditActivity.defaultTextColor = color;
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}
}
