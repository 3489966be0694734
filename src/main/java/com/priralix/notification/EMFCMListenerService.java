package com.priralix.notification;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.priralix.core.home.MainActivity;
import com.priralix.utilities.L;
import com.emgnologin.appv1.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Random;

/**
 * Routes each FCM message: a broadcast while this app's package is on top, otherwise a system
 * notification.
 */
public class EMFCMListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        L.e("onMessageReceived", "onMessageReceived");

        // Title and body default to empty strings, so neither the broadcast extras nor the
        // notification text is null. A data-only message has no notification part.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = "";
        if (notification != null && notification.getTitle() != null)
            title = notification.getTitle();

        String message = "";
        if (notification != null && notification.getBody() != null)
            message = notification.getBody();

        // While the app is in the foreground the message is handed to it by broadcast,
        // otherwise a notification is shown.
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);

        // Only the topmost task is read, and its package is compared with this app's package
        // ignoring case. With no task listed the app is not in front.
        String topPackageName = taskInfo.isEmpty() ? "" : taskInfo.get(0).topActivity.getPackageName();


        if (topPackageName.equalsIgnoreCase(getApplicationContext().getPackageName())) {
            // Receivers must register for the action "ACTION_PUSH_NOTIFICATION" and read the
            // "message" and "title" extras.
            Intent intent = new Intent("ACTION_PUSH_NOTIFICATION");
            intent.putExtra("message", message);
            intent.putExtra("title", title);
            getApplicationContext().sendBroadcast(intent);

        } else {
            sendNotification(title, message);
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void sendNotification(String title, String message) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A random id lets successive messages stack instead of replacing each other, though two
        // ids can still coincide.
        notificationManager.notify(getRequestCode() /* ID of notification */, notificationBuilder.build());
    }

    private static int getRequestCode() {
        // nextInt(900000) returns 0 to 899999, so ids fall between 100 and 900099.
        return 100 + new Random().nextInt(900000);
    }

}
