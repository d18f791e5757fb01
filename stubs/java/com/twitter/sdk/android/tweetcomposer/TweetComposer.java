// Stand-in for Twitter Kit's tweet composer (not served): shows the system share sheet with the tweet's text, link and image.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

public final class TweetComposer {
    private TweetComposer() {
    }

    public static class Builder {
        private final Context context;
        private String text;
        private URL url;
        private Uri image;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        public void show() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String body = text == null ? "" : text;
            intent.putExtra(Intent.EXTRA_TEXT, url == null ? body : body + " " + url);
            if (image != null) {
                intent.putExtra(Intent.EXTRA_STREAM, image);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setType("text/plain");
            }
            // Always a chooser here, unlike Twitter Kit, which opens the Twitter app and falls
            // back to the web tweet page when the app is missing.
            Intent chooser = Intent.createChooser(intent, null);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }
}
