/*
 * Robolectric tests of the launcher screen, driven through its real views and activity results.
 * Each test builds a LauncherActivity and reads what it started, scheduled or showed from
 * Robolectric shadows. WalkThrough state carries over within a test: setting WalkThrough up once
 * changes what the camera button opens from then on.
 */
package com.alrira.photo.frames.magic.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	/**
	 * Runs the full lifecycle up to resume, so onCreate's effects (stored width, dialog, alarm)
	 * have happened before any assertion.
	 */
	private static LauncherActivity start() {
		return Robolectric.setupActivity(LauncherActivity.class);
	}

	@Test
	public void startStoresWidthShowsFreeAppsAndSetsTheDailyAlarmOnce() {
		LauncherActivity launcher = start();
		// The 320-pixel checks in the other test classes depend on this stored width.
		assertEquals(320, ((MyApplicationClass) launcher.getApplication()).getScreenWidth());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs anything the click posted before the started activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent link = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(Uri.parse("http://bit.ly/1Ru4REp"), link.getData());

		AlarmManager alarmManager = (AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		// The trigger time is read back in the default time zone, and only the hour and minute are
		// checked, not the day.
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(20, at.get(Calendar.MINUTE));
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// Cancelling the first alarm and then starting again must leave nothing scheduled, which
		// shows that a second start does not set the alarm again.
		alarmManager.cancel(alarm.operation);
		start();
		assertNull(shadowOf(alarmManager).getNextScheduledAlarm());
	}

	@Test
	public void firstBackStaysAndSecondExits() {
		LauncherActivity launcher = start();
		launcher.onBackPressed();
		assertFalse(launcher.isFinishing());
		launcher.onBackPressed();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void cameraOpensTheWalkthroughUntilItWasSeenThenTheCapture() {
		LauncherActivity launcher = start();
		launcher.findViewById(R.id.camera).performClick();
		assertEquals(WalkThrough.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

		// Setting up WalkThrough marks it as seen, and after that the same button starts the
		// capture instead.
		Robolectric.setupActivity(WalkThrough.class);
		launcher.findViewById(R.id.camera).performClick();
		Intent capture = shadowOf(launcher).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The capture must be told to write to outputImagePath, the same file the resize screen is
		// then given as its data.
		Uri output = Uri.fromFile(new File(LauncherActivity.outputImagePath));
		assertEquals(output, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

		shadowOf(launcher).receiveResult(capture, Activity.RESULT_OK, null);
		Intent resize = shadowOf(launcher).getNextStartedActivity();
		assertEquals(PhotoResizeActivity.class.getName(), resize.getComponent().getClassName());
		assertEquals(output, resize.getData());

		// The same request serves all three results. A cancel and any other non-OK code each give
		// their own toast.
		shadowOf(launcher).receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
		shadowOf(launcher).receiveResult(capture, Activity.RESULT_FIRST_USER, null);
		assertEquals("Failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void galleryPickOpensPhotoResizeWithThePickedImage() {
		Robolectric.setupActivity(WalkThrough.class);
		LauncherActivity launcher = start();
		launcher.findViewById(R.id.gallery).performClick();
		Intent pick = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		// A made-up content URI; the result's data must reach PhotoResizeActivity unchanged.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent resize = shadowOf(launcher).getNextStartedActivity();
		assertEquals(PhotoResizeActivity.class.getName(), resize.getComponent().getClassName());
		assertEquals(picked, resize.getData());
	}
}
