/*
 * Posts a reminder notification each time the broadcast it is registered for arrives;
 * LauncherActivity schedules that broadcast once a day through AlarmManager. Tapping the
 * notification opens LauncherActivity, and the text is picked at random from a fixed list of
 * messages.
 */
package com.alrira.photo.frames.magic.free;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver { 
	
	/**
	 * Candidate texts. Only indices 0 to 5 can be drawn by onReceive, because of the bound it
	 * passes to nextInt.
	 */
	public final String messages[]={"Create awesome Frame and share with your love ones",
			"We noticed that you have lots of new images to Frame, Hurry up It's awesome",
			"Give life to your old photo ",
			"Let's make fun with Story Camera ",
			"Tell your story using Split camera, Let's start now",
			"Make Frame with your memories, It's so easy now",
			"Use awesome filters to enhance your photos",
			"Share your new AVATAR over social media"
	};

	
  @Override
  public void onReceive(Context context, Intent intent) {
	  
	  Intent resultIntent = new Intent(context, LauncherActivity.class);
	  // Request code 0 and no flags, so each broadcast builds an equivalent PendingIntent that
	  // just relaunches the start screen.
	  PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
	  
	  Uri alertSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
	  Random rand = new Random();
	  int minimumIndex =0;
	  int maximumIndex =6;
	  // nextInt(6) returns 0 to 5, and adding 0 leaves it unchanged; for example a draw of 4
	  // selects the split camera message.
	  String message = messages[rand.nextInt(maximumIndex) + minimumIndex];
	  
	  Notification notification = new NotificationCompat.Builder(context)
      .setContentTitle(context.getString(R.string.app_name))
      .setContentText(message)
      .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
      .setSound(alertSound)
      .setSmallIcon(R.drawable.icon)
      .setContentIntent(resultPendingIntent)
      .setAutoCancel(true)
      .build();
	  
	  
	  NotificationManager notificationManager =
		        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		    // The fixed id 0 makes each new reminder replace the one still showing instead of
		    // stacking.
		    notificationManager.notify(0, notification);
  }
}
