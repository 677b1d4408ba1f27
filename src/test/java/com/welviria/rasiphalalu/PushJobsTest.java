/*
 * Feeds messages to the current and older Firebase message handlers and starts the ringtone
 * service, then reads the results from the shadow notification manager, saved pending intents,
 * started services and local broadcasts. Each test builds a RemoteMessage from key/value pairs and
 * hands it to a newly created service. Where a sign matters, it is written to shared preferences
 * before the message arrives. The wishes test serves its picture from TestSupport's server and
 * then sets the served body to null, so the same address answers 404.
 */
package com.welviria.rasiphalalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.horoscope.ui.DataStore;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.welviria.rasiphalalu.dailyhoroscope.FileDownloadActivity;
import com.welviria.rasiphalalu.dailyhoroscope.FriendsRasiphalaluActivity;
import com.welviria.rasiphalalu.notifications.MyFirebaseMessagingService;
import com.welviria.rasiphalalu.notifications.MyFirebaseMessagingService_old;
import com.welviria.rasiphalalu.notifications.RingtonePlayingService;
import com.welviria.rasiphalalu.settings.WishesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * JUnit makes a new test instance for each test, and Robolectric gives each test a fresh
     * application, so notifications posted in one test are not seen in another.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Arguments are read in pairs, with keys at even indexes and values at odd ones. An odd count
     * throws on the missing value, and no arguments give an empty message.
     */
    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private static void receive(RemoteMessage message) {
        // A new service is created for every message, so no handler state is carried from one
        // message to the next.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
    }

    private Notification onlyNotification() {
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Asserts exactly one posted notification, so calling this again returns the same
        // notification as long as nothing new was posted.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static String text(Notification notification) {
        // String.valueOf turns a missing text into "null", so the assertion fails instead of
        // throwing a NullPointerException.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private void subscribe(int sign) {
        // commit() writes synchronously, so the subscription is stored before the handler reads
        // it.
        app.getSharedPreferences("WELVIRIA", Context.MODE_PRIVATE).edit().putBoolean("SUB", true).putInt("SUBSCREPTION", sign).commit();
    }

    @Test
    public void horoscopePushNamesTheSubscribedSignAndOpensItsReading() {
        subscribe(4);
        receive(message("wish", "no", "part1", "ఈ రోజు", "part2", "రాశి వారికి శుభదినం"));
        Notification notification = onlyNotification();
        // The expected text is a newline, part1, a newline, then the sign name joined directly to
        // part2; for sign 4 that is "\nఈ రోజు\n" + signNames[4] + "రాశి వారికి శుభదినం".
        assertEquals("\nఈ రోజు\n" + DataStore.signNames[4] + "రాశి వారికి శుభదినం", text(notification));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FileDownloadActivity.class.getName(), tap.getComponent().getClassName());
        // -1 is the default, so a missing flag extra fails the check instead of passing as 0.
        assertEquals(0, tap.getIntExtra("flag", -1));
        // Posting a horoscope notification also starts the ringtone service.
        assertEquals(RingtonePlayingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void horoscopePushWithoutSubscriptionSaysYoursAndOpensTheOtherSigns() {
        receive(message("wish", "no", "part1", "a", "part2", "b"));
        Notification notification = onlyNotification();
        // With no subscription stored, the fixed word "మీ " followed by part2 takes the place of
        // the sign name.
        assertEquals("\na\nమీ b", text(notification));
        assertEquals(FriendsRasiphalaluActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void wishesPushShowsThePictureAndOpensTheWish() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // folder. The bytes sit in an array so the served body can be changed later.
        byte[][] picture = {Files.readAllBytes(Paths.get("src/main/res/drawable/ic_leo.png"))};
        HttpServer server = TestSupport.serve("image/png", picture);
        try {
            String image = TestSupport.address(server);
            receive(message("wish", "yes", "data", "శుభ దీపావళి శుభాకాంక్షలు అందరికీ", "image", image));
            Notification notification = onlyNotification();
            assertEquals(R.layout.layout_notification_collapsed, notification.contentView.getLayoutId());
            assertEquals(R.layout.layout_notification_expanded, notification.bigContentView.getLayoutId());
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            // The expected title is the first three words of data, each preceded by a space; with
            // the two-word text at 243, the title is the whole text with a leading space.
            assertEquals(" శుభ దీపావళి శుభాకాంక్షలు", tap.getStringExtra("title"));

            // Opening WishesActivity with the tapped intent checks that the intent carries
            // everything the screen shows.
            WishesActivity wish = Robolectric.buildActivity(WishesActivity.class, tap).setup().get();
            assertEquals(" శుభ దీపావళి శుభాకాంక్షలు", wish.titleText.getText().toString());
            assertEquals("శుభ దీపావళి శుభాకాంక్షలు అందరికీ", wish.messageText.getText().toString());
            // The picture is downloaded in the background, so the looper is run until the image
            // view has a drawable.
            TestSupport.waitUntil(() -> wish.wishImage.getDrawable() != null);
            assertNotNull(wish.wishImage.getDrawable());

            picture[0] = null;
            // The first notification is cleared so that onlyNotification can again expect exactly
            // one.
            notifications.cancelAll();
            receive(message("wish", "yes", "data", "no picture", "image", image));
            assertEquals(" no picture", text(onlyNotification()));
            // When the picture download fails, the notification has no custom layout and keeps
            // only the plain text.
            assertNull(onlyNotification().contentView);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void messagesWithoutAWishOrAWebAddressPostNothing() {
        // The three cases are no wish key, an image value that is not a web address, and an empty
        // message; none of them may post a notification.
        receive(message("part1", "a", "part2", "b"));
        receive(message("wish", "yes", "data", "hello", "image", "not a link"));
        receive(message());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void notificationPayloadInTheBackgroundIsBroadcast() {
        ActivityManager activities = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
        // A process list at service importance makes the app look as if it were not in the
        // foreground.
        shadowOf(activities).setProcesses(Collections.singletonList(process));
        List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("pushNotification"));
        // These are the keys RemoteMessage reads as a notification payload with that body.
        receive(message("gcm.n.e", "1", "gcm.n.body", "నేటి ఫలాలు వచ్చాయి"));
        // LocalBroadcastManager delivers through the main looper, so nothing arrives until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[నేటి ఫలాలు వచ్చాయి]", received.toString());
        assertEquals(RingtonePlayingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void newTokenIsSaved() {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        // The token is expected under the key regId, read back through the same shared preferences
        // the handler writes.
        assertEquals("token-1", app.getSharedPreferences("", Context.MODE_PRIVATE).getString("regId", null));
    }

    @Test
    public void olderHandlerPostsTheSignsReading() {
        subscribe(7);
        Robolectric.buildService(MyFirebaseMessagingService_old.class).create().get()
                .onMessageReceived(message("notification", "show", "part1", "నేడు ", "part2", " బాగుంది"));
        Notification notification = onlyNotification();
        // The older handler adds no newlines: the text is part1, the sign name and part2, with any
        // spaces coming from the parts themselves.
        assertEquals("నేడు " + DataStore.signNames[7] + " బాగుంది", text(notification));
        assertEquals(FileDownloadActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void olderHandlerPostsAMessageWithoutANotificationType() {
        Robolectric.buildService(MyFirebaseMessagingService_old.class).create().get()
                .onMessageReceived(message("part1", "నేడు ", "part2", " బాగుంది"));
        // With no subscription stored, the older handler falls back to signNames[0] rather than a
        // fixed word.
        assertEquals("నేడు " + DataStore.signNames[0] + " బాగుంది", text(onlyNotification()));
    }

    @Test
    public void soundServicePlaysTheBundledToneUntilDestroyed() {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Tells the media player stand-in how long res/raw/notification plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/raw/notification")),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        // startCommand(0, 1) passes flags 0 and start id 1, which runs the service's start logic
        // that begins playback.
        ServiceController<RingtonePlayingService> controller = Robolectric.buildService(RingtonePlayingService.class).create().startCommand(0, 1);
        RingtonePlayingService service = controller.get();
        assertTrue(service.ringtone.isPlaying());
        controller.destroy();
        // Destroying the service must stop the tone, so it does not keep playing after the service
        // ends.
        assertFalse(service.ringtone.isPlaying());
    }
}
