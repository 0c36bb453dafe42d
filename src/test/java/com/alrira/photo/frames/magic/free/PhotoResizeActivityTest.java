/*
 * Robolectric tests of the resize screen. Helpers write a two-colour JPEG to the launcher's
 * capture path, open PhotoResizeActivity on a URI and read pixels back. Because the left half is
 * red and the right half blue, one pixel's colour shows which way the picture was turned and where
 * it sits. Tests cover EXIF rotation and sampling, dragging and pinching, MediaStore orientation
 * through a stub provider, and a missing file.
 */
package com.alrira.photo.frames.magic.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PhotoResizeActivityTest {

	/** Writes a JPEG, red on its left half and blue on its right, with the given EXIF orientation. */
	static File photo(String path, int width, int height, int orientation) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		Canvas canvas = new Canvas(bitmap);
		// Clipping to the left half makes drawColor paint red only there, so the right half keeps
		// its blue.
		canvas.clipRect(0, 0, width / 2, height);
		canvas.drawColor(Color.RED);
		File file = new File(path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// JPEG is lossy, so pixels come back near pure red or blue rather than equal to it. The
		// checks therefore use thresholds.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The tag is written into the saved file afterwards, so a decoder sees unrotated pixels
		// plus an orientation to apply.
		ExifInterface exif = new ExifInterface(path);
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
		exif.saveAttributes();
		return file;
	}

	/** The launcher stores the screen width, then hands it the image as openPhotoResize does. */
	static PhotoResizeActivity open(Uri uri) {
		LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
		// setup() carries the resize screen through resume, so the picture is already loaded when
		// this returns.
		return Robolectric.buildActivity(PhotoResizeActivity.class, new Intent(launcher, PhotoResizeActivity.class).setData(uri)).setup().get();
	}

	static boolean isRed(int color) {
		// Loose bounds of 200 and 60 absorb JPEG and scaling error, while a purple pixel still
		// fails both checks.
		return Color.red(color) > 200 && Color.blue(color) < 60;
	}

	static boolean isBlue(int color) {
		return Color.blue(color) > 200 && Color.red(color) < 60;
	}

	private static Bitmap render(View view) {
		// Renders the view offscreen at its laid-out size, so it works only after layout has given
		// the view a width and height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Builds a two-pointer event with ids 0 and 1, both at y 155, with finger 0 at left and finger
	 * 1 at right.
	 */
	private static MotionEvent twoFingers(long down, long time, int action, float left, float right) {
		MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		for (int i = 0; i < 2; i++) {
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i].x = i == 0 ? left : right;
			coords[i].y = 155;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return MotionEvent.obtain(down, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void cameraPhotoOpensUprightSampledDownAndDoneHandsItToTheEditor() throws IOException {
		// A 1600×1200 landscape tagged as turned 90°. Shown upright it must be portrait, with the
		// red left half moved to the top.
		photo(LauncherActivity.outputImagePath, 1600, 1200, ExifInterface.ORIENTATION_ROTATE_90);
		Robolectric.setupActivity(WalkThrough.class);
		LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
		launcher.findViewById(R.id.camera).performClick();
		shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivity(), Activity.RESULT_OK, null);
		PhotoResizeActivity resize = Robolectric.buildActivity(PhotoResizeActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();

		Bitmap shown = resize.editorView.bitmap;
		assertTrue(shown.getHeight() > shown.getWidth());
		// Being shorter than the 1600-pixel source side shows that the photo was decoded at a
		// reduced size.
		assertTrue(shown.getHeight() < 1600);
		assertTrue(isRed(shown.getPixel(shown.getWidth() / 2, 10)));
		assertTrue(isBlue(shown.getPixel(shown.getWidth() / 2, shown.getHeight() - 10)));

		// Done captures the view at the 320-pixel test screen width, and red stays on top and blue
		// at the bottom in the capture.
		resize.findViewById(R.id.done_).performClick();
		Bitmap edited = PhotoResizeActivity.editedBitmap;
		assertEquals(320, edited.getWidth());
		assertEquals(320, edited.getHeight());
		assertTrue(isRed(edited.getPixel(160, 60)));
		assertTrue(isBlue(edited.getPixel(160, 260)));
		assertEquals(PicEditActivity.class.getName(), shadowOf(resize).getNextStartedActivity().getComponent().getClassName());
		assertTrue(resize.isFinishing());
	}

	@Test
	public void dragAndPinchMoveAndZoomThePicture() throws IOException {
		File file = photo(LauncherActivity.outputImagePath, 600, 800, ExifInterface.ORIENTATION_NORMAL);
		EditorView editor = open(Uri.fromFile(file)).editorView;
		shadowOf(Looper.getMainLooper()).idle();
		// Before any gesture, (20,60) is transparent because the centred 600×800 portrait does not
		// reach the view's left edge.
		assertEquals(0, Color.alpha(render(editor).getPixel(20, 60)));

		long down = SystemClock.uptimeMillis();
		// A 40-pixel drag to the left pulls the picture's red left half over that empty band.
		editor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 100, 0));
		editor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 160, 100, 0));
		editor.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 160, 100, 0));
		assertTrue(isRed(render(editor).getPixel(20, 60)));

		EditorView zoomed = open(Uri.fromFile(file)).editorView;
		shadowOf(Looper.getMainLooper()).idle();
		// The fingers start 200 apart around x 155 and each moves 5 pixels outwards per step.
		// After ten steps they end 300 apart, so the pinch zooms in and red spreads over the left
		// band.
		zoomed.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 55, 155, 0));
		zoomed.dispatchTouchEvent(twoFingers(down, down + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 55, 255));
		for (int step = 1; step <= 10; step++) {
			zoomed.dispatchTouchEvent(twoFingers(down, down + 10 + step * 20, MotionEvent.ACTION_MOVE, 55 - step * 5, 255 + step * 5));
		}
		assertTrue(isRed(render(zoomed).getPixel(20, 60)));
	}

	/** A gallery holding one picture, the file at outputImagePath, stored turned by 270 degrees. */
	public static class Gallery extends ContentProvider {

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// Returns one row holding 270 for any query. The columns are the caller's own
			// projection, so the value lands in the first requested column.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { 270 });
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Every URI opens the JPEG at outputImagePath read-only, so the test picture is what
			// any gallery URI yields.
			return ParcelFileDescriptor.open(new File(LauncherActivity.outputImagePath), ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	public void galleryPictureIsTurnedByItsMediaStoreOrientation() throws IOException {
		photo(LauncherActivity.outputImagePath, 800, 600, ExifInterface.ORIENTATION_NORMAL);
		ProviderInfo info = new ProviderInfo();
		info.authority = MediaStore.AUTHORITY;
		Robolectric.buildContentProvider(Gallery.class).create(info);

		Bitmap shown = open(Uri.parse("content://media/external/images/media/1")).editorView.bitmap;
		// An 800×600 landscape turned by 270° becomes portrait, with its blue right half on top.
		assertTrue(shown.getHeight() > shown.getWidth());
		assertTrue(isBlue(shown.getPixel(shown.getWidth() / 2, 10)));
		assertTrue(isRed(shown.getPixel(shown.getWidth() / 2, shown.getHeight() - 10)));
	}

	@Test
	public void missingFileIsToldAndInterstitialTurnsAlternate() {
		// The file was never written, so opening it must show the error toast instead of failing.
		PhotoResizeActivity resize = open(Uri.fromFile(new File(LauncherActivity.outputImagePath + ".missing")));
		assertTrue(ShadowToast.showedToast("The file doesnot exist on phone. Please download it and then try"));
		// The "show" preference flips on each open: true after the first open, false after the
		// second.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(resize).getBoolean("show", false));
		open(Uri.fromFile(new File(LauncherActivity.outputImagePath + ".missing")));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(resize).getBoolean("show", true));
	}
}
