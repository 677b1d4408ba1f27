package com.welviria.rasiphalalu.notifications;

import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;

/**
 * Plays the bundled raw "notification" sound. It is not sticky, so the system does not restart it
 * after killing it.
 */
public class RingtonePlayingService extends Service {

	public Ringtone ringtone;

	public RingtonePlayingService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		ringtone.stop();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Uri ringtoneUri = Uri.parse("android.resource://" + getPackageName() + "/raw/notification");
		// Each start stops the earlier ringtone before replacing this field, so onDestroy stops
		// the only one playing.
		if (ringtone != null) {
			ringtone.stop();
		}
		ringtone = RingtoneManager.getRingtone(this, ringtoneUri);
		ringtone.play();
		return START_NOT_STICKY;
	}

}
