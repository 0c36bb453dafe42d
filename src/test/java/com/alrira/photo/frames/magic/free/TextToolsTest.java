/*
 * Robolectric tests that drive the picture editor's text tools through clicks, the way a user
 * would, and then check the editor's text view. Each test opens a fresh editor with
 * PicEditActivityTest.openEditor and clicks a tool button. It then works the dialog that button
 * brings up, found as the latest dialog Robolectric recorded, and asserts on visibility, text
 * size, typeface or colour. width lets typefaces be compared by how they render. pickCyan holds
 * the colour-dialog steps shared by the OK and cancel cases.
 */
package com.alrira.photo.frames.magic.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {

	/**
	 * Reduces a typeface to the width of a fixed sample string at size 40, so two typefaces are
	 * compared by how they render rather than by object identity. The font test relies on
	 * different fonts giving different widths here.
	 */
	private static float width(Typeface typeface) {
		Paint paint = new Paint();
		paint.setTextSize(40);
		paint.setTypeface(typeface);
		return paint.measureText("Frame Magic 123");
	}

	/** Opens the colour dialog, picks the hue at the middle of its hue bar, and presses button. */
	private static void pickCyan(PicEditActivity editor, int button) {
		// The dialog is read only after PicEditActivityTest.idle has run, since
		// getLatestAlertDialog returns whichever alert dialog was shown last.
		editor.findViewById(R.id.color_btn).performClick();
		PicEditActivityTest.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		View hue = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
		long now = SystemClock.uptimeMillis();
		// The y coordinate, half the hue bar's measured height, is what chooses the hue, and the
		// tests expect that point to give exactly Color.CYAN. The bar must already be laid out, or
		// the measured height would be 0.
		hue.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, hue.getMeasuredHeight() / 2f, 0));
		// The UP event at the same point, 10 ms later, completes the touch gesture on the hue bar.
		hue.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, hue.getMeasuredHeight() / 2f, 0));
		// button is BUTTON_POSITIVE or BUTTON_NEGATIVE, so the same pick can be confirmed or
		// cancelled.
		dialog.getButton(button).performClick();
		PicEditActivityTest.idle();
	}

	@Test
	public void typedTextShowsOnThePictureAfterDone() throws IOException {
		PicEditActivity editor = PicEditActivityTest.openEditor();
		// Opens text entry, after which the text is typed straight into the edit field.
		editor.findViewById(R.id.text).performClick();
		((EditText) editor.findViewById(R.id.edit_text)).setText("Hello frame");
		editor.findViewById(R.id.done_btn).performClick();

		// After Done, the entry panel must be hidden and the layout holding the text item shown.
		assertEquals(View.GONE, editor.findViewById(R.id.text_smily_inner_layout).getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.textItem_linarView).getVisibility());
		TextView text = (TextView) editor.findViewById(R.id.text_view);
		assertEquals("Hello frame", text.getText().toString());
		assertEquals(View.VISIBLE, text.getVisibility());
	}

	@Test
	public void sizeBarSetsTheSizeFromTwentyToFiftyFive() throws IOException {
		PicEditActivity editor = PicEditActivityTest.openEditor();
		editor.findViewById(R.id.size_btn).performClick();
		// shadowOf(dialog).getView() returns the view given to the dialog, which this test expects
		// to be the SeekBar itself.
		SeekBar bar = (SeekBar) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// The assertions below read the size as 20 plus progress: progress 35 gives 55 and 0 gives
		// 20, so this starting progress of 10 stands for size 30.
		assertEquals(10, bar.getProgress());
		bar.setProgress(35);
		assertEquals(55f, editor.textView.getTextSize(), 0.01f);
		bar.setProgress(0);
		assertEquals(20f, editor.textView.getTextSize(), 0.01f);
	}

	@Test
	public void fontPickSetsTheTypefaceOfItsAsset() throws IOException {
		PicEditActivity editor = PicEditActivityTest.openEditor();
		editor.findViewById(R.id.font_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView fonts = (ListView) dialog.findViewById(R.id.id_list_view);
		// The list must offer exactly 25 fonts, so adding or removing a font means changing this
		// count.
		assertEquals(25, fonts.getAdapter().getCount());

		// Passes a null view, position 10 and id 10, which selects the eleventh entry and so
		// fontFiles[10].
		fonts.performItemClick(null, 10, 10);
		float picked = width(editor.textView.getTypeface());
		assertEquals(width(Typeface.createFromAsset(editor.getAssets(), editor.fontFiles[10])), picked, 0.01f);
		// fontFiles[5] must measure differently from fontFiles[10]; otherwise the assertion above
		// would pass whichever font was applied.
		assertNotEquals(width(Typeface.createFromAsset(editor.getAssets(), editor.fontFiles[5])), picked, 0.01f);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void colourChosenWithOkBecomesTheTextColourAndCancelKeepsIt() throws IOException {
		PicEditActivity editor = PicEditActivityTest.openEditor();
		// Cancel must leave the text white and the static defaultTextColor at opaque red. The OK
		// step below overwrites that static field with cyan, so this check depends on the field
		// being red when the test starts.
		pickCyan(editor, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Color.WHITE, editor.textView.getCurrentTextColor());
		assertEquals(0xffff0000, PicEditActivity.defaultTextColor);

		// OK must set both this text view's colour and the static default to cyan.
		pickCyan(editor, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Color.CYAN, editor.textView.getCurrentTextColor());
		assertEquals(Color.CYAN, PicEditActivity.defaultTextColor);
	}
}
