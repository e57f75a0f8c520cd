/*
 * Posts a single system notification that opens BarrageActivity in push mode. The push's info1 is
 * forwarded as the "showNo" extra. The notification ID is both the PendingIntent request code and
 * the notify ID.
 */
package com.welratec.film.notice;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.welratec.film.BarrageActivity;
import com.welratec.film.R;
import com.welratec.film.entity.PushInfo;

public class NotificationHelper {

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void notificaitonMessage(Context context,String title,int notificationID,PushInfo extras){

        NotificationManager metificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent mIntent = new Intent(context,BarrageActivity.class);
        mIntent.putExtra("push", true);
        mIntent.putExtra("showNo", extras.getInfo1());
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using notificationID as the request code keeps PendingIntents for different IDs apart.
        // With FLAG_UPDATE_CURRENT, a second post with the same ID replaces the extras of the
        // earlier intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,notificationID,mIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        // The app name is used as the title, and the caller's title argument becomes the body
        // text.
        Notification mNotification = new Notification.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.applogo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(title)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .build();
        mNotification.number = 1;
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Notifying again with an ID already showing replaces that notification instead of adding
        // another.
        metificationManager.notify(notificationID, mNotification);
	}
}
