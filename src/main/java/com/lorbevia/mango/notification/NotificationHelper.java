/*
 * Posts a single high-priority notification built from a NotificationParams bundle, and can cancel
 * it later by the same id. show() records the id in the shared static list, builds a PendingIntent
 * and the notification, creates the channel on Android O and later, and posts it. cancel() acts
 * only on ids that list holds. Callers fill NotificationParams through its chained setters and
 * pass it to show().
 */
package com.lorbevia.mango.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import com.lorbevia.mango.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知工具类
 */
public class NotificationHelper {

    /**
     * Ids passed to show() are recorded here, and cancel() only cancels ids found in this list.
     */
    private static List<Integer> activeIds = new ArrayList<>();

    /**
     * Because id is an Integer, remove(id) removes that value rather than an index. show() appends
     * on every call, so an id shown twice stays listed after one cancel.
     */
    public static void cancel(Context context, Integer id) {
        if(activeIds.contains(id)) {
            activeIds.remove(id);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id.intValue());
        }
    }

    public static void show(NotificationParams params) {

        Context context = params.context;
        // The same id serves as both the PendingIntent request code and the notification id.
        // Showing an id again therefore replaces that notification and, through
        // FLAG_UPDATE_CURRENT, the extras of its existing PendingIntent.
        int requestCode = params.notificationId;
        activeIds.add(requestCode);
        PendingIntent pendingIntent;
        // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, requestCode, params.intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, requestCode, params.intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The vibration pattern alternates off and on times in milliseconds: no delay, vibrate
        // 500, pause 1000, vibrate 1500.
        long[] ms = new long[]{0L, 500L, 1000L, 1500L};
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(params.title)
                .setContentText(params.contentText)
                //用户轻击面板条目时它会自动删除通知
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                //通知区域的小图标
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(params.largeIcon == null ? BitmapFactory.decodeResource(context.getResources(), R.drawable.icon) : params.largeIcon)
                //震动
                .setVibrate(ms)

                //操作
                .setContentIntent(pendingIntent)

                //通知优先级
                .setPriority(Notification.PRIORITY_HIGH)

                //默认声音 震动 闪光
                .setDefaults(Notification.DEFAULT_ALL)
                //声音
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // On Android O and later the channel's importance, sound and vibration govern the
        // notification instead of the builder's priority, sound and vibrate settings. The channel
        // id is the package name, and creating it again with that id leaves an existing channel's
        // importance unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(context.getPackageName());
            NotificationChannel channel = new NotificationChannel(context.getPackageName(), "chat", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        //创建新Notification，并通过manager对象发送
        Notification notification = builder.build();
        manager.notify(requestCode, notification);
    }

    /**
     * show() reads these fields directly. notificationId is 0 and the other fields are null until
     * their setters run.
     */
    public static class NotificationParams {
        private Context context;
        private int notificationId;
        private String title;
        private String contentText;
        private Bitmap largeIcon;
        private Intent intent;

        public NotificationParams(Context context) {
            this.context = context;
        }

        public NotificationParams setContentText(String text) {
            this.contentText = text;
            return this;
        }

        public NotificationParams setLargeIcon(Bitmap bitmap) {
            this.largeIcon = bitmap;
            return this;
        }

        public NotificationParams setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public NotificationParams setNotificationId(int id) {
            this.notificationId = id;
            return this;
        }

        public NotificationParams setTitle(String title) {
            this.title = title;
            return this;
        }
    }

}
