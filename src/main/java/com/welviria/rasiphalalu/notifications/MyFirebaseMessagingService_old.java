/*
 * An older push handler that builds and posts the notification itself rather than through
 * NotificationHelper. For each message, the part1 and part2 data values are joined around the sign
 * name at the stored subscription index, and the notification is posted under a random ID. A
 * "notification" value of "show" sets the tap intent to FileDownloadActivity with flag 0, and that
 * intent is kept in a field across messages.
 */
package com.welviria.rasiphalalu.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.horoscope.ui.DataStore;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welviria.rasiphalalu.R;
import com.welviria.rasiphalalu.dailyhoroscope.FileDownloadActivity;

import java.util.Random;

public class MyFirebaseMessagingService_old extends FirebaseMessagingService {

	public String logTag = "MyFirebaseMessagingService";
	public String title, part1, part2, notificationType;
	public SharedPreferences prefs;
	public Bitmap largeIcon;
	public int subscriptionIndex = 0;
	public Intent contentIntent;

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {

		// Initialize
		Random generator = new Random();
		int n = 60000;
		// A random ID from 0 to 59999 lets notifications stack instead of replacing each other; if
		// two messages draw the same ID, the later one replaces the earlier.
		n = generator.nextInt(n);
		prefs = getApplicationContext().getSharedPreferences("WELVIRIA", Context.MODE_PRIVATE);

		// Fetch data
		notificationType = remoteMessage.getData().get("notification");
		part1 = remoteMessage.getData().get("part1");
		part2 = remoteMessage.getData().get("part2");

		// The SUB flag is not read here, so when no index is stored the default 0 picks the first
		// sign name.
		subscriptionIndex = prefs.getInt("SUBSCREPTION", 0);

		// contentIntent is assigned only for "show"; any other value, or none, keeps the intent
		// from an earlier message, and with no earlier one the notification opens nothing.
		if ("show".equalsIgnoreCase(notificationType)) {
			contentIntent = new Intent(MyFirebaseMessagingService_old.this, FileDownloadActivity.class);
			contentIntent.putExtra("flag", 0);
		}

		Log.e(logTag, "=============" + notificationType);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);

		// Notification Small Icon
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			notificationBuilder.setSmallIcon(R.drawable.app_icon_transp);
			notificationBuilder.setColor(getResources().getColor(R.color.app_icon_color));
		} else {
			notificationBuilder.setSmallIcon(R.drawable.app_icon);
		}

		notificationBuilder.setContentTitle("రాశి ఫలాలు");

		// Build the actual Message
		String message = part1 + DataStore.signNames[subscriptionIndex] + part2;

		// Message & Text
		notificationBuilder.setContentText(message);
		notificationBuilder.setTicker("రాశి ఫలాలు");

		// Style
		new NotificationCompat.BigPictureStyle().bigPicture(largeIcon).setBigContentTitle(title);

		if (contentIntent != null) {
			// Request code 0 with FLAG_UPDATE_CURRENT means these notifications share one
			// PendingIntent, whose extras are updated to match the latest intent; FLAG_IMMUTABLE
			// stops other apps from changing it.
			PendingIntent contentIntentPending = PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			notificationBuilder.setContentIntent(contentIntentPending);
		}
		// Tapping the notification removes it from the shade.
		notificationBuilder.setAutoCancel(true);

		NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		// Build notification and issues it
		notificationManager.notify(n, notificationBuilder.build());

	}

}
