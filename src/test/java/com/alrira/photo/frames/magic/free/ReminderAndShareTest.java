/*
 * Robolectric tests of the daily reminder and the share screen. The receiver is called directly
 * with the test application context, and its notification is read back through the
 * NotificationManager shadow.
 */
package com.alrira.photo.frames.magic.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReminderAndShareTest {

	@Test
	public void reminderPostsNotificationZeroOpeningTheLauncher() {
		Context context = RuntimeEnvironment.getApplication();
		AlarmReceiver receiver = new AlarmReceiver();
		receiver.onReceive(context, new Intent(context, AlarmReceiver.class));

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(0);
		assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
		String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		// The text must be one of the first six entries of the receiver's messages array. Passing
		// it as the assertion message shows the text on failure.
		assertTrue(text, Arrays.asList(receiver.messages).subList(0, 6).contains(text));
		assertEquals(LauncherActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void shareScreenOpensEmpty() {
		WhatsapppActivity activity = Robolectric.setupActivity(WhatsapppActivity.class);
		// Zero children under the content root means the activity set no layout or view of its
		// own.
		assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
	}
}
