/*
 * Posts a fixed-text notification on any broadcast it receives, and tapping it opens
 * StartActivity. The notification uses channel id "daily", which is created before posting on
 * Android 8 and later. It is always posted under id 1, so each new broadcast replaces the previous
 * notification instead of adding another.
 */
package com.bradetra.quotesgujarati.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bradetra.quotesgujarati.R;
import com.bradetra.quotesgujarati.activities.StartActivity;

public class LocalNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationCompat.Builder mNotification = new NotificationCompat.Builder(context, "daily");

        Intent mainIntent = new Intent(context, StartActivity.class);
        // FLAG_ONE_SHOT lets this pending intent be used only once, and request code 0 is fixed.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_ONE_SHOT);

        mNotification.setAutoCancel(true);

        mNotification.setDefaults(Notification.DEFAULT_ALL);

        long when = System.currentTimeMillis();
        mNotification.setWhen(when);

        mNotification.setSmallIcon(R.mipmap.ic_launcher);
        mNotification.setContentTitle("ગુજરાતી સુવિચાર");

        mNotification.setContentIntent(mPendingIntent);

        mNotification.setContentText("જુવો આજના નવા સુવિચાર");

        // This call replaces the DEFAULT_ALL set earlier, so only the default lights and sound
        // apply.
        mNotification.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
        Notification mNotify = mNotification.build();
        // FLAG_SHOW_LIGHTS is OR-ed onto the built notification, which keeps the flags the builder
        // already set, such as auto-cancel.
        mNotify.flags |= Notification.FLAG_SHOW_LIGHTS;

        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8 and later show a notification only on a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mNotifyManager.createNotificationChannel(new NotificationChannel("daily", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));

        mNotifyManager.notify(1, mNotify);

    }

}
