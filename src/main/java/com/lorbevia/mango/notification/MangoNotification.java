/*
 * Posts and cancels system notifications from a fluent Builder that carries the context, title,
 * body, tap Intent and notification id. notify records each posted id in the static sNoticeIds
 * list, and clear cancels only ids found there, so a notification has to go through notify before
 * clear has any effect.
 */
package com.lorbevia.mango.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import com.lorbevia.mango.R;

import java.util.ArrayList;
import java.util.List;

public class MangoNotification {
    /**
     * Shared by all callers and never emptied as a whole; posting the same id twice stores it
     * twice.
     */
    private static List<Integer> sNoticeIds = new ArrayList<>();

    public static void notify(Builder builder) {
        Context context = builder.mContext;
        int id = builder.mNoticeId;
        sNoticeIds.add(id);
        // The notice id doubles as the PendingIntent request code, so each id keeps its own tap
        // action, and FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, builder.mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder notificationBuilder =
                new Notification.Builder(context)
                        .setContentTitle(builder.mTitle)
                        .setContentText(builder.mBody)
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.ic_logo_small)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round))
                        .setVibrate(new long[] {0, 500, 1000, 1500})
                        .setContentIntent(pendingIntent)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // From Android O a notification needs a channel. The package name serves as its id, and
        // the channel is created on every call; for an id that already exists, this leaves the
        // channel's importance unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getPackageName();
            notificationBuilder.setChannelId(channelId);
            NotificationChannel channel = new NotificationChannel(channelId, "chat", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }

        mNotificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * 清除系统给指定的ID发送的通知
     */
    public static void clear(Context context, Integer messageId) {
        // messageId is an Integer, so remove resolves to List.remove(Object) and drops one
        // matching entry instead of treating the id as an index; with a duplicated id, one copy
        // stays behind.
        if (sNoticeIds.contains(messageId)) {
            sNoticeIds.remove(messageId);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(messageId);
        }
    }

    /**
     * Fields left unset keep their defaults, so a Builder with no noticeId call posts under id 0.
     */
    public static class Builder {
        // 顶部通知栏消息显示的标题
        private String mTitle;
        // 顶部通知栏消息显示的内容
        private String mBody;
        // 顶部通知到点击之后跳转的Intent
        private Intent mIntent;
        // 通知的唯一id
        private int mNoticeId;
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder context(Context context){
            mContext = context;
            return this;
        }

        public Builder title(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder body(String body) {
            this.mBody = body;
            return this;
        }

        public Builder intent(Intent intent) {
            this.mIntent = intent;
            return this;
        }

        public Builder noticeId(int noticeId) {
            this.mNoticeId = noticeId;
            return this;
        }
    }
}
