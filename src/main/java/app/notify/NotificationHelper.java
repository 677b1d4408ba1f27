/*
 * Posts app notifications. showNotification wraps the given intent in a one-shot PendingIntent.
 * With no link, it shows a text notification and starts a service that plays a bundled sound. With
 * a web link, it downloads the image and shows an image notification, falling back to the text one
 * when no bitmap comes back. Both notification builders create the same high-importance channel on
 * Android O and later. They also post under an id taken from the current time in seconds.
 * isAppInBackground and getNotificationIcon are static helpers that need no instance.
 */
package app.notify;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.welviria.rasiphalalu.R;
import com.welviria.rasiphalalu.notifications.RingtonePlayingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;

public class NotificationHelper {

    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns false when a foreground-importance process lists this package. On KitKat Watch and
     * older, it returns false when the top task's top activity belongs to this package. In every
     * other case it returns true.
     */
    public static boolean isAppInBackground(Context context) {

        boolean isInBackground = true;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
            // All processes are scanned with no early exit, so the result does not depend on which
            // matching process comes first.
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            // Only the single top task is requested, so this branch checks just the activity
            // currently in front.
            List<ActivityManager.RunningTaskInfo> task = activityManager.getRunningTasks(1);
            if (task.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }
        return isInBackground;

    }

    /**
     * From Lollipop on, small icons are drawn as plain silhouettes, so the separate
     * notification_icon drawable is used there. Older versions get app_icon.
     */
    public static int getNotificationIcon() {
        boolean useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.drawable.notification_icon : R.drawable.app_icon;
    }

    /**
     * A null or empty message posts nothing. notificationIntent must be non-null because flags are
     * added to it before anything else.
     */
    public void showNotification(String message, Intent notificationIntent, String linkURL) {

        if(TextUtils.isEmpty(message)){
            return;
        }
        // NEW_TASK lets the activity start from a non-activity context. Together with CLEAR_TASK,
        // it replaces any existing task of that activity with a fresh one.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(notificationIntent);

        // FLAG_ONE_SHOT lets this pending intent be sent only once; targeting S+ also needs a
        // mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // Resource URI of raw/notification in this package. It is passed to the builder as the
        // notification sound.
        Uri ringtoneUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");

        // A null or empty link takes this text-only path. It is also the only path that starts the
        // separate sound service.
        if (TextUtils.isEmpty(linkURL)) {
            showCollapsedNotification(R.drawable.app_icon, message, pendingIntent, ringtoneUri);
            playNotificationSound();
        } else {
            // a link that is not a web URL shows no notification
            if (linkURL != null && linkURL.length() > 4 && Patterns.WEB_URL.matcher(linkURL).matches()) {
                // The download runs synchronously on the calling thread, so this path must run off
                // the main thread.
                Bitmap remote_picture = downloadBitmap(linkURL);
                if (remote_picture != null) {
                    showExpandedNotification(remote_picture, R.drawable.app_icon, message, pendingIntent, ringtoneUri);
                } else
                    showCollapsedNotification(R.drawable.app_icon, message, pendingIntent, ringtoneUri);
            }

        }


    }

    /**
     * Returns the decoded bitmap, or null when opening or reading the connection throws
     * IOException. decodeStream also returns null when the bytes are not an image. The input
     * stream is closed first, then the finally block disconnects.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            URL urlobj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlobj.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                Bitmap result = BitmapFactory.decodeStream(input);
                return result;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Posts a text notification whose BigTextStyle shows the full message when expanded. iconId is
     * decoded into the large icon.
     */
    public final void showCollapsedNotification(int iconId, String message, PendingIntent pendingIntent, Uri ringtoneUri) {


        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;

        // On O and later, every notification needs a channel. Re-creating channel-01 on each call
        // keeps an existing channel and its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "channel-01";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Channel Name", importance);

            notificationManager.createNotificationChannel(notificationChannel);

            builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        } else builder = new NotificationCompat.Builder(context);
        Notification notification;
        // setAutoCancel removes the notification when it is tapped. On O and later the channel's
        // sound applies instead of the one passed to setSound.
        notification = builder.setSmallIcon(NotificationHelper.getNotificationIcon())
                .setTicker(context.getString(R.string.app_name))
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .setSound(ringtoneUri)
                .setStyle(style)
                .setSmallIcon(NotificationHelper.getNotificationIcon())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconId))
                .setContentText(message)
                .build();
        // The id is the number of seconds since the epoch, modulo Integer.MAX_VALUE. For example,
        // 3,000,999 ms gives 3,000. Notifications posted in different seconds stack separately,
        // while a second one in the same second replaces the first.
        int time = (int) (((new Date().getTime() / 1000L) % Integer.MAX_VALUE));
        notificationManager.notify(time, notification);
    }

    /**
     * Starts RingtonePlayingService with the sound URI under the extra ringtone-uri. Any
     * exception, such as a service start refused while the app is in the background, is only
     * printed.
     */
    public void playNotificationSound() {

        try {
            Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");
            Intent intent = new Intent(context,RingtonePlayingService.class);
            intent.putExtra("ringtone-uri",soundUri);
            context.startService(intent);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a notification built from two custom layouts that both show the downloaded picture,
     * the app name and the message.
     */
    public final void showExpandedNotification(Bitmap remotePicture, int iconId, String message, PendingIntent pendingIntent, Uri ringtoneUri) {

        new NotificationCompat.BigPictureStyle().bigPicture(remotePicture);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "channel-01";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Channel Name", importance);
            notificationManager.createNotificationChannel(notificationChannel);

            builder = new NotificationCompat.Builder(context, CHANNEL_ID);

        } else builder = new NotificationCompat.Builder(context);

        //Define custom notification layout
        RemoteViews contentCollapsedView = new RemoteViews(context.getPackageName(), R.layout.layout_notification_collapsed);
        // The collapsed view shows while the notification is folded, and the expanded view shows
        // once it is opened. Both layouts must contain views with the ids img, header and text.
        RemoteViews contentExpandedView = new RemoteViews(context.getPackageName(), R.layout.layout_notification_expanded);

        contentCollapsedView.setImageViewBitmap(R.id.img, remotePicture);
        contentExpandedView.setImageViewBitmap(R.id.img, remotePicture);
        contentCollapsedView.setTextViewText(R.id.header, context.getString(R.string.app_name));
        contentExpandedView.setTextViewText(R.id.header, context.getString(R.string.app_name));
        contentCollapsedView.setTextViewText(R.id.text, message);
        contentExpandedView.setTextViewText(R.id.text, message);

        Notification notification;
        // DecoratedCustomViewStyle keeps the system header and actions around the custom views, so
        // only the content area comes from the layouts.
        notification = builder.setSmallIcon(NotificationHelper.getNotificationIcon())
                .setTicker(context.getString(R.string.app_name))
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .setSound(ringtoneUri)
                .setSmallIcon(NotificationHelper.getNotificationIcon())
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(contentCollapsedView)
                .setCustomBigContentView(contentExpandedView)
                .build();

        // This uses the same time-based id as the text notification, so either kind posted within
        // the same second replaces the other.
        int time = (int) (((new Date().getTime() / 1000L) % Integer.MAX_VALUE));
        notificationManager.notify(time, notification);
    }
}
