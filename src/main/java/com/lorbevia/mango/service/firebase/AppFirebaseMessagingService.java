package com.lorbevia.mango.service.firebase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.notification.NotificationHelper;
import com.lorbevia.mango.notification.NotificationHelper.NotificationParams;
import com.lorbevia.mango.util.ThreadManager;

import java.util.Map;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Check if message contains a notification payload
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Data-only messages have no notification part, so they produce nothing here.
        if (notification == null) {
            return;
        }
        Context context = getApplicationContext();
        String title = notification.getTitle();
        String body = notification.getBody();
        Map<String, String> data = remoteMessage.getData();
        String deeplink = data.get("mangoUrl");
        Intent intent = new Intent("android.intent.action.VIEW");
        if (TextUtils.isEmpty(deeplink)) {
            intent.setData(Uri.parse("mango://h5/open"));
        } else {
            // The "mangoUrl" value goes into the query string encoded; SplashActivity reads it back
            // with getQueryParameter("mangoUrl").
            intent.setData(Uri.parse("mango://h5/open?mangoUrl=" + Uri.encode(deeplink)));
        }
        NotificationParams params = new NotificationParams(context);
        params.setTitle(title);
        params.setContentText(body);
        params.setIntent(intent);
        Uri imageUri = notification.getImageUrl();
        if (imageUri != null) {
            // The image load is started on the main thread, and params is shown only from its
            // callback, after the large icon is set.
            ThreadManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    String url = imageUri.toString();
                    ImageLoader.loadBitmap(context, url, bitmap -> {
                        if (bitmap != null) {
                            params.setLargeIcon(bitmap);
                            NotificationHelper.show(params);
                        }
                    });
                }
            });
        } else {
            NotificationHelper.show(params);
        }
    }
}
