/*
 * Robolectric tests that open the walkthrough the way the launcher's help button does, then check
 * what the walkthrough records and how its pager moves. openFromHelp builds WalkThrough from the
 * intent the launcher actually started, so the walkthrough receives whatever the launcher sent.
 * swipe feeds a synthetic drag into PagerView and then drains the main looper, so scroll positions
 * are read only after posted work has run. The tests check the one_time preference flag, the page
 * layout, and that a swipe ending on the last page finishes the activity.
 */
package com.alrira.photo.frames.magic.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalkThroughTest {

	private static WalkThrough openFromHelp() {
		LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
		launcher.findViewById(R.id.help).performClick();
		// Robolectric records started activities instead of launching them, so the walkthrough is
		// built here from the recorded intent.
		return Robolectric.buildActivity(WalkThrough.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
	}

	/** A finger drag of dx pixels across the pager, lifted at its end. */
	private static void swipe(PagerView pager, int dx) {
		long down = SystemClock.uptimeMillis();
		// Starting at x 310 keeps the drags on a 320-wide screen: the longest drag, -300, ends at
		// x 10.
		int y = 100, x = 310;
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 10; step++) {
			// Ten moves 50 ms apart each add a tenth of dx, using integer division; for dx -190
			// the first move lands at 310 - 19 = 291.
			pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 50, MotionEvent.ACTION_MOVE, x + dx * step / 10, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, x + dx, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void helpMarksTheWalkthroughSeenAndShowsThreeScreenWidePages() {
		WalkThrough walkThrough = openFromHelp();
		// Opening the walkthrough must store icon_created as true in the one_time preferences.
		assertTrue(walkThrough.getSharedPreferences("one_time", Context.MODE_PRIVATE).getBoolean("icon_created", false));

		// The pager is the first child of the layer group, and its own first child is the row of
		// pages.
		PagerView pager = (PagerView) ((ViewGroup) walkThrough.findViewById(R.id.layer)).getChildAt(0);
		LinearLayout pages = (LinearLayout) pager.getChildAt(0);
		assertEquals(3, pages.getChildCount());
		for (int i = 0; i < 3; i++) {
			// 320 is the screen width in Robolectric's default device configuration, so each page
			// fills the screen.
			assertEquals(320, pages.getChildAt(i).getWidth());
		}
	}

	@Test
	public void helpStillOpensAndMarksItSeenWhenTheAppTargetsAndroid7() {
		// Changes the running app's target SDK before opening, so the walkthrough runs under
		// target 24.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24;
		WalkThrough walkThrough = openFromHelp();
		assertTrue(walkThrough.getSharedPreferences("one_time", Context.MODE_PRIVATE).getBoolean("icon_created", false));
	}

	@Test
	public void swipeEndingOnTheLastPageFinishesButNotOnTheMiddleOne() {
		WalkThrough walkThrough = openFromHelp();
		PagerView pager = (PagerView) ((ViewGroup) walkThrough.findViewById(R.id.layer)).getChildAt(0);

		swipe(pager, -190);
		// One 190 px drag leaves the pager on the middle page, at 1 × 320, which must not finish
		// the activity.
		assertEquals(320, pager.getScrollX());
		assertFalse(walkThrough.isFinishing());

		swipe(pager, -300);
		// The 300 px drag reaches 2 × 320 = 640, the third and last page, which must finish the
		// activity.
		assertEquals(640, pager.getScrollX());
		assertTrue(walkThrough.isFinishing());
	}
}
