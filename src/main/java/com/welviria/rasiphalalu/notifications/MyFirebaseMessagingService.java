/*
 * Turns each Firebase push into a local notification, choosing its text and target screen from the
 * data payload and the saved sign subscription. onMessageReceived first loads the subscription
 * into subscriptionIndex. It then passes a notification payload's body to broadcastNotification
 * and a data payload, as JSON, to handleDataPayload, which reads that field. Pushes whose "wish"
 * field is "no" open the download screen for subscribers and the friends screen for others; all
 * other pushes open WishesActivity with the text and the image. showNotification hands each built
 * intent to NotificationHelper, and onNewToken stores the refreshed registration token.
 */
package com.welviria.rasiphalalu.notifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.horoscope.ui.DataStore;
import app.notify.NotificationHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welviria.rasiphalalu.dailyhoroscope.FileDownloadActivity;
import com.welviria.rasiphalalu.dailyhoroscope.FriendsRasiphalaluActivity;
import com.welviria.rasiphalalu.settings.WishesActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns incoming push messages into notifications. Horoscope messages are personalised with the
 * sign stored in the "WELVIRIA" preferences.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

	public static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

	public NotificationHelper notificationHelper;
	public SharedPreferences prefs;
	public boolean pendingFlag = false;
	public boolean subscribed;
	/**
	 * Shared between onMessageReceived and handleDataPayload. It holds the index into
	 * DataStore.signNames, or -1 when there is no subscription, and it must be set before
	 * handleDataPayload runs.
	 */
	public int subscriptionIndex = 0;

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Log.e(TAG, "From: onMessageReceived=========== " + remoteMessage.getFrom());

		// Read the user's rasi subscription; -1 when not subscribed
		try {
			// If reading the preferences throws, subscribed and subscriptionIndex keep the values
			// from the previous message, or false and 0 on the first message.
			prefs = getApplicationContext().getSharedPreferences("WELVIRIA", Context.MODE_PRIVATE);
			subscribed = prefs.getBoolean("SUB", false);
			if (subscribed) {
				// A subscribed user with no stored index gets 0, the first sign.
				subscriptionIndex = prefs.getInt("SUBSCREPTION", 0);
			} else {
				subscriptionIndex = -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Check if message contains a notification payload.
		if (remoteMessage.getNotification() != null) {
			Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
			broadcastNotification(remoteMessage.getNotification().getBody());
		}

		// Check if message contains a data payload.
		if (remoteMessage.getData().size() > 0) {
			Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
			try {
				// Each data key becomes a JSON string field; an error here or inside
				// handleDataPayload's callers is logged, and no notification is shown.
				JSONObject json = new JSONObject(remoteMessage.getData());
				handleDataPayload(json);
			} catch (Exception e) {
				Log.e(TAG, "Exception: " + e.getMessage());
			}
		}
	}

	// Called with the refreshed registration token
	@Override
	public void onNewToken(String s) {
		Log.d(TAG, "Refreshed token");
		Log.e(TAG, "=============Refreshed token");

		super.onNewToken(s);

		// This is a different preferences file from "WELVIRIA". Code that reads "regId" must
		// open this same file. commit() writes before returning.
		SharedPreferences preferences = getSharedPreferences("", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("regId", s);
		editor.commit();
	}

	/**
	 * Returns up to the first three words of the text, each preceded by a space.
	 */
	public final String firstThreeWords(String str) {
		String Regx = "\\s+";
		String firstThreeWords = "";
		// Splitting on runs of whitespace yields an empty first token when the text starts with
		// whitespace, and that token counts toward the three. For example, "a b c d" gives " a b
		// c", while " a b" gives "  a b".
		String[] words = str.split(Regx);

		for (int i = 0; i < 3 && i < words.length; i++) {
			firstThreeWords = firstThreeWords + " " + words[i];
		}

		return firstThreeWords;
	}

	public final void handleDataPayload(JSONObject json) {
		Log.e(TAG, "push json: " + json.toString());

		try {
			// getString throws JSONException when "wish" is absent, so every data push must carry
			// it. The value "no", in any case, selects the sign message; any other value selects
			// the wish branch.
			if (json.getString("wish").equalsIgnoreCase("no")) {

				// The message is a newline, part1 and another newline, then either the sign name
				// or a fixed Telugu prefix, joined directly to part2.
				String message = String.format("\n%s\n", json.getString("part1"));

				if (subscriptionIndex != -1) {
					// subscriptionIndex must be a valid index into DataStore.signNames here; an
					// out-of-range stored value throws, lands in the generic catch, and no
					// notification is shown.
					message += DataStore.signNames[subscriptionIndex] + json.getString("part2");
				} else {
					message += "మీ " + json.getString("part2");
				}

				Context context = getApplicationContext();
				Intent pushNotification;
				String requestCode;

				if (subscriptionIndex != -1) {
					pushNotification = new Intent(context, FileDownloadActivity.class);
					pushNotification.putExtra("NotificationType", "");
					pushNotification.putExtra("flag", 0);
					requestCode = Long.toString(System.currentTimeMillis());
				} else {
					pushNotification = new Intent(context, FriendsRasiphalaluActivity.class);
					requestCode = Long.toString(System.currentTimeMillis());
				}

				pushNotification.setAction(requestCode);
				showNotification(getApplicationContext(), message, pushNotification, null);

				return;
			}

			Context context = getApplicationContext();
			// Both "data" and "image" are required; a missing key throws before any notification
			// is built.
			String message = json.getString("data");
			String imageUrl = json.getString("image");
			// The title carries only the leading words of the message, while the full text travels
			// in the kavalasinavi extra.
			String title = firstThreeWords(message);

			Intent pushNotification = new Intent(context, WishesActivity.class);
			pushNotification.putExtra("title", title);
			pushNotification.putExtra("kavalasinavi", message);
			pushNotification.putExtra("image", imageUrl);

			// A time-based action keeps each notification's intent distinct
			String requestCode = Long.toString(System.currentTimeMillis());
			pushNotification.setAction(requestCode);

			showNotification(getApplicationContext(), title, pushNotification, imageUrl);
			return;

		} catch (JSONException e) {
			Log.e(TAG, "Json Exception: " + e.getMessage());
		} catch (Exception e) {
			Log.e(TAG, "Exception: " + e.getMessage());
		}
	}

	/**
	 * Broadcasting new message received
	 */
	public final void broadcastNotification(String message) {
		// The broadcast and the sound happen only when NotificationHelper reports the app is in
		// the background; otherwise the body is not used.
		if (NotificationHelper.isAppInBackground(getApplicationContext())) {
			Intent pushNotification = new Intent("pushNotification");
			pushNotification.putExtra("message", message);
			LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

			// play notification sound
			NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
			notificationHelper.playNotificationSound();
		}
	}

	/**
	 * Shows the notification through NotificationHelper.
	 */
	public final void showNotification(Context context, String message, Intent intent, String imageUrl) {
		// Each call creates a new helper and stores it in the field, replacing the previous one.
		notificationHelper = new NotificationHelper(context);
		// NEW_TASK is required to start an activity from a service context, and CLEAR_TASK clears
		// any task the app already has, so the opened screen starts fresh.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		notificationHelper.showNotification(message, intent, imageUrl);
	}
}
