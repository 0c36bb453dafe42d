/*
 * Robolectric tests of the editing screen, each opened the way the app reaches it. A 400×400 red
 * and blue photo goes through PhotoResizeActivity's Done, and the intent it started opens the
 * editor. Tests check the frame, effect and sticker galleries, the Done capture handed to
 * LastActivity, and the order of back presses.
 */
package com.alrira.photo.frames.magic.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PicEditActivityTest {

	/** Opens the editor as PhotoResizeActivity's Done does, with a red and blue photo. */
	static PicEditActivity openEditor() throws IOException {
		// The editor then reads the static editedBitmap that the resize screen's Done filled.
		PhotoResizeActivity resize = PhotoResizeActivityTest.open(Uri.fromFile(
				PhotoResizeActivityTest.photo(LauncherActivity.outputImagePath, 400, 400, ExifInterface.ORIENTATION_NORMAL)));
		resize.findViewById(R.id.done_).performClick();
		return Robolectric.buildActivity(PicEditActivity.class, shadowOf(resize).getNextStartedActivity()).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int resourceOf(ImageView view) {
		// Gives the resource a drawable was built from, as Robolectric's shadow records it, so
		// icons and frames can be compared by id.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static Bitmap shown(PicEditActivity editor) {
		return ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap();
	}

	private static void touch(View view, int action, float rawX, float rawY) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, rawX, rawY, 0));
	}

	/** Idles the main looper until the filter's progress-dialog thread has ended, failing after five seconds. */
	private static void awaitProgressThread() throws InterruptedException {
		// Finds the progress thread by its class name, which starts with PicEditActivity's because
		// Java names inner and anonymous classes Outer$….
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().startsWith(PicEditActivity.class.getName())) {
				// Idling between joins lets any work posted to the main looper run. At most 100
				// rounds of 50 ms make the five-second limit.
				for (int wait = 0; wait < 100 && thread.isAlive(); wait++) {
					idle();
					thread.join(50);
				}
				assertFalse(thread.isAlive());
			}
		}
	}

	@Test
	public void framePickShowsItOverThePhotoAndPositionZeroHidesIt() throws IOException {
		PicEditActivity editor = openEditor();
		Gallery frames = (Gallery) editor.findViewById(R.id.frame_gallery);
		ImageView frame = (ImageView) editor.findViewById(R.id.background_imageView);

		// Position 5 must show stitch_frame5, sized to the 320-pixel square.
		frames.performItemClick(null, 5, 5);
		assertEquals(View.VISIBLE, frame.getVisibility());
		assertEquals(R.drawable.stitch_frame5, resourceOf(frame));
		assertEquals(320, frame.getLayoutParams().width);
		assertEquals(320, frame.getLayoutParams().height);

		frames.performItemClick(null, 0, 0);
		assertEquals(View.GONE, frame.getVisibility());
	}

	@Test
	public void filterPickChangesThePixelsAndPositionZeroGivesTheOriginalBack() throws Exception {
		PicEditActivity editor = openEditor();
		editor.findViewById(R.id.filter).performClick();
		Gallery effects = (Gallery) editor.findViewById(R.id.effect_gallery);
		assertEquals(View.VISIBLE, effects.getVisibility());
		Bitmap original = shown(editor);
		// These icon views are passed into the clicks below, and their drawables are then checked
		// for the selected and normal icons.
		ImageView greyIcon = (ImageView) effects.getAdapter().getView(1, null, effects);
		ImageView originalIcon = (ImageView) effects.getAdapter().getView(0, null, effects);

		effects.performItemClick(greyIcon, 1, 1);
		// The filter runs on a separate thread behind a progress dialog, so the checks wait until
		// that thread has ended and the dialog has closed.
		awaitProgressThread();
		assertFalse(editor.progressDialog.isShowing());
		Bitmap grey = shown(editor);
		assertNotSame(original, grey);
		// (100,160) lies in the red left half of the 320 square, and greyscale must make its three
		// channels equal within 2.
		int red = original.getPixel(100, 160);
		int greyed = grey.getPixel(100, 160);
		assertTrue(PhotoResizeActivityTest.isRed(red));
		assertEquals(Color.red(greyed), Color.green(greyed), 2);
		assertEquals(Color.green(greyed), Color.blue(greyed), 2);
		assertEquals(R.drawable.selecticon_1, resourceOf(greyIcon));

		effects.performItemClick(originalIcon, 0, 0);
		// Position 0 must give back the very same bitmap object, which matches Effect.apply
		// returning its input when it has no matrix.
		assertSame(original, shown(editor));
		assertEquals(R.drawable.selecticon_0, resourceOf(originalIcon));
		assertEquals(R.drawable.normalicon_1, resourceOf(greyIcon));
		assertEquals(17, EffectList.effects.length);
	}

	@Test
	public void editorRestoredWithoutAPhotoOpensAndTakesAFilterPick() {
		// With the static photo cleared, the editor must still open and accept a pick while
		// showing no bitmap.
		PhotoResizeActivity.editedBitmap = null;
		PicEditActivity editor = Robolectric.buildActivity(PicEditActivity.class).setup().get();
		assertSame(editor.findViewById(R.id.imageView), editor.imageView);
		Gallery effects = (Gallery) editor.findViewById(R.id.effect_gallery);
		effects.performItemClick(effects.getAdapter().getView(0, null, effects), 0, 0);
		assertNull(shown(editor));
	}

	@Test
	public void stickersAreAddedDraggedWithinTheSquareAndDeletedByAHold() throws IOException {
		PicEditActivity editor = openEditor();
		editor.findViewById(R.id.sticker).performClick();
		View tutorial = editor.findViewById(R.id.sticker_tutorial);
		assertEquals(View.VISIBLE, tutorial.getVisibility());
		editor.findViewById(R.id.close_btn).performClick();
		assertEquals(View.GONE, tutorial.getVisibility());
		Gallery stickers = (Gallery) editor.findViewById(R.id.sticker_gallery);
		assertEquals(View.VISIBLE, stickers.getVisibility());

		RelativeLayout area = (RelativeLayout) editor.findViewById(R.id.main_relativeView);
		int before = area.getChildCount();
		// Each pick appends a new view to the edit area, so the sticker sits at the old child
		// count.
		stickers.performItemClick(null, 3, 3);
		assertEquals(before + 1, area.getChildCount());
		View sticker = area.getChildAt(before);
		assertEquals(R.drawable.stitch_sticker4, shadowOf(sticker.getBackground()).getCreatedFromResId());
		// Idling lets the sticker be laid out, so its width and height are known for the clamp
		// checks.
		idle();

		touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
		// A move from (10,10) to (40,50) shifts the margins by the same 30 and 40 pixels.
		touch(sticker, MotionEvent.ACTION_MOVE, 40, 50);
		RelativeLayout.LayoutParams moved = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
		assertEquals(30, moved.leftMargin);
		assertEquals(40, moved.topMargin);
		// A far move is clamped so the sticker stays inside the 320 square: each margin becomes
		// 320 minus the sticker's size.
		touch(sticker, MotionEvent.ACTION_MOVE, 1000, 1000);
		RelativeLayout.LayoutParams clamped = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
		assertTrue(sticker.getWidth() > 0);
		assertEquals(320 - sticker.getWidth(), clamped.leftMargin);
		assertEquals(320 - sticker.getHeight(), clamped.topMargin);
		touch(sticker, MotionEvent.ACTION_UP, 1000, 1000);
		// Two seconds after a short touch no new dialog has appeared, so lifting did not count as
		// a hold.
		AlertDialog freeApps = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertSame(freeApps, ShadowAlertDialog.getLatestAlertDialog());

		// Holding for a second without lifting brings up the delete question, and yes hides the
		// sticker rather than removing it.
		touch(sticker, MotionEvent.ACTION_DOWN, 500, 500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete this sticker?", shadowOf(ask).getMessage());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(View.GONE, sticker.getVisibility());
	}

	@Test
	public void doneRendersTheEditAreaForLastActivityAndFinishes() throws IOException {
		PicEditActivity editor = openEditor();
		// Done renders the 320×320 edit area, with red at x 100 and blue at x 220 on either side
		// of the middle at 160.
		editor.findViewById(R.id.done).performClick();
		Bitmap result = PicEditActivity.resultBitmap;
		assertEquals(320, result.getWidth());
		assertEquals(320, result.getHeight());
		assertTrue(PhotoResizeActivityTest.isRed(result.getPixel(100, 160)));
		assertTrue(PhotoResizeActivityTest.isBlue(result.getPixel(220, 160)));
		assertTrue(editor.isFinishing());

		// LastActivity is built from the intent the editor started, and it must show the very same
		// bitmap object.
		LastActivity last = Robolectric.buildActivity(LastActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
		ImageView shown = (ImageView) ((android.view.ViewGroup) last.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(result, ((BitmapDrawable) shown.getDrawable()).getBitmap());
	}

	@Test
	public void backClosesTheTextEditorFirstThenAsksBeforeQuitting() throws IOException {
		PicEditActivity editor = openEditor();
		editor.findViewById(R.id.text).performClick();
		View textEditor = editor.findViewById(R.id.text_smily_inner_layout);
		assertEquals(View.VISIBLE, textEditor.getVisibility());

		// The first back only closes the open text editor. The second asks, and yes finishes the
		// activity.
		editor.onBackPressed();
		assertEquals(View.GONE, textEditor.getVisibility());
		assertFalse(editor.isFinishing());

		editor.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to Quit?", shadowOf(ask).getMessage());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(editor.isFinishing());
	}
}
