/*
 * Shares app content to Facebook, Instagram, Line, Twitter and WhatsApp, and prepares a
 * watermarked copy of a remote image for the image-based shares. The platform methods that need a
 * picture call shareImage, which first looks for a copy saved earlier, and otherwise downloads the
 * image, stamps the logo and the sharer's uid on it on a worker thread and saves it, then hands a
 * file path and a content Uri to a ShareCallback. The platform methods pass success or failure to
 * notifyShareStatus, which forwards it to a hosting web page or live-play screen.
 */
package com.lorbevia.mango.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.WebView;

import com.en.download.DownloadListener2;
import com.en.download.core.FileDownloader;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.data.model.ShareInfo;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.webview.WebViewActivity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class ShareHelper {

    /**
     * Receives the result of shareImage: on success a file path and the content Uri of the saved
     * image, on failure a localized message.
     */
    public interface ShareCallback {
        void onSuccess(String imgPath,Uri uri);
        void onError(String msg);
    }

    /**
     * Returns a new ARGB_8888 copy of bitmap with the white logo drawn 5dp in from the top-left
     * corner and the formatted uid line under it; the source bitmap is only read.
     */
    private static Bitmap drawWatermark(Bitmap bitmap, ShareInfo info) {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        Bitmap icon = BitmapFactory.decodeResource(MangoApplication.getInstance().getResources(), R.drawable.ic_logo_white);

        canvas.drawBitmap(icon, DensityUtils.dp(5), DensityUtils.dp(5), null);

        String str = String.format(Locale.ENGLISH, MangoApplication.getInstance().getString(R.string.share_id_desc), info.getUid());
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setShadowLayer(1f, 1f, 1f, Color.BLACK);
        textPaint.setTextSize(DensityUtils.sp(10));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        Rect targetRect = new Rect();
        String text = str;
        textPaint.getTextBounds(text, 0, text.length(), targetRect);
        int paddingTop = DensityUtils.dp(5);
        int paddingRight = DensityUtils.dp(5);
        // The baseline sits one text height below the logo's bottom plus padding: a 48 px logo,
        // 5dp of 10 px and a 20 px text height give a baseline at 78 px, so the text's top lands
        // at 58 px, where the logo ends.
        int y = icon.getHeight() + paddingTop + targetRect.height();
        canvas.drawText(text, paddingRight, y, textPaint);

        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    /**
     * Finds or builds the watermarked share image and reports it through callback, which may be
     * null. A cached hit calls onSuccess synchronously on the caller's thread, while the download
     * path reports on the main thread through ThreadManager, so callers must cope with both
     * timings.
     */
    public static void shareImage(Context context, ShareInfo info, ShareCallback callback) {
        // The cache key is the MD5 hex of the image URL plus a 2 suffix, giving 32 hex characters
        // followed by 2.png; an empty URL makes md5 return an empty string and so the name 2.png.
        String fileNameLast = md5(info.getImage()) + "2";
        String fileName = fileNameLast + ".png";

        // When ImageSaver.isAndroidQ() is true the saved copy is looked up in MediaStore by
        // display name; otherwise it is looked up as a file in the mango folder under the pictures
        // directory.
        boolean sd = ImageSaver.isAndroidQ();
        if (sd) {
            String selection = MediaStore.Images.ImageColumns.DISPLAY_NAME + "= ?";
            String[] selectionArgs = new String[]{fileName};
            Uri imageId = ImageSaver.queryImageId(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            if (imageId != null) {
                Logger.logWarn("ShareHelper", ImageSaver.getDataPath(MangoApplication.getInstance(), imageId));
                if (callback != null) {
                    callback.onSuccess(ImageSaver.getDataPath(MangoApplication.getInstance(), imageId), imageId);
                }
                return;
            }
        } else {
            String imagePath = ImageSaver.picturesDir + "mango" + File.separator + fileName;
            Uri uri = ImageSaver.getUriFromPath(context, imagePath);
            if (uri != null) {
                if (callback != null) {
                    callback.onSuccess(imagePath, uri);
                }
                return;
            }
        }

        // No saved copy was found, so the original is downloaded to the share image path; the
        // watermark goes only onto this downloaded copy.
        FileDownloader.getInstance().downloadWithListener(info.getImage(), StoragePaths.getShareImagePath(), new DownloadListener2() {
            @Override
            public void onDownloadStart(@NotNull String url, long total, long current) {
            }

            @Override
            public void onDownloadFailure(@NotNull String s, String localPath) {
                if (callback != null) {
                    // Failure is delivered on the main thread, where the callbacks in this class
                    // show toasts and start activities.
                    ThreadManager.getInstance().runOnMainThread(() -> {
                        callback.onError(context.getString(R.string.operation_failed));
                    });
                }
            }

            @Override
            public void onDownloadSuccess(@NotNull String url, Uri uri, String localPath) {
                // Decoding and watermarking run on the thread pool instead of inside the download
                // listener, and the outcome is posted back to the main thread.
                ThreadManager.getInstance().executeAsync(() -> {
                    Bitmap bitmap = BitmapFactory.decodeFile(localPath);

                    // A file that fails to decode gives a null bitmap and takes the error path;
                    // the watermarked copy is saved under the same fileName that the lookups above
                    // search for.
                    Uri imageUri = bitmap != null ? ImageSaver.saveBitmap(MangoApplication.getInstance(), drawWatermark(bitmap, info), fileName, "mango") : null;
                    if (imageUri != null) {
                        if (callback != null) {
                            ThreadManager.getInstance().runOnMainThread(() -> {
                                callback.onSuccess(ImageSaver.getDataPath(MangoApplication.getInstance(), imageUri), imageUri);
                            });
                        }
                    } else {
                        if (callback != null) {
                            ThreadManager.getInstance().runOnMainThread(() -> {
                                callback.onError(context.getString(R.string.operation_failed));
                            });
                        }
                    }
                });
            }
        });

    }

    /**
     * Fills the share_content_with_id string resource with content and id, in that argument order.
     */
    public static String getFormattedMessage(String content, long id) {
        return MangoApplication.getInstance().getString(R.string.share_content_with_id, content, id);
    }

    /**
     * Returns the lowercase hex MD5 of text's bytes in the platform default charset, or an empty
     * string for null or empty input or when MD5 is unavailable.
     */
    public static String md5(String text) {
        if (TextUtils.isEmpty(text)) return "";
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes());
            for (byte aByte : bytes) {
                // Masking with 0xFF turns a signed byte into 0 to 255, so -1 becomes ff and 10
                // becomes a, which the next step pads to 0a to keep two digits per byte.
                String str = Integer.toHexString(0xFF & aByte);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                sb.append(str);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        return sb.toString();
    }

    //Facebook
    public static void shareToFacebook(Activity activity, ShareInfo info) {
        // Image mode shares the watermarked picture as a photo; otherwise only the link is shared.
        if (info.isOnlyShareImage()) {
            shareImage(activity, info, new ShareCallback() {
                @Override
                public void onSuccess(String imgPath,Uri uri) {
                    SharePhoto photo = null;
                    boolean sd = ImageSaver.isAndroidQ();
                    // When isAndroidQ is true the photo is passed by content Uri, otherwise the
                    // saved file is decoded into a Bitmap for the photo.
                    if(sd) {
                        photo = new SharePhoto.Builder()
                                .setImageUrl(uri)
                                .build();
                    }else {
                        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                        photo = new SharePhoto.Builder()
                                .setBitmap(bitmap)
                                .build();
                    }
                    SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
                    ShareDialog.show(activity, content);
                    // Success is reported as soon as the dialog is shown, not when the post is
                    // published.
                    notifyShareStatus(activity, true);
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showShort(activity, R.string.operation_failed);
                    notifyShareStatus(activity, false);
                }
            });
        } else {
            // Uri.parse or the dialog can throw on a missing or bad link; any exception shows a
            // toast and reports failure.
            try {
                Uri uri = Uri.parse(info.getLink());
                ShareDialog.show(activity, new ShareLinkContent.Builder()
                        .setContentUrl(uri)
                        .build());
                notifyShareStatus(activity, true);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(activity, R.string.operation_failed);
                notifyShareStatus(activity, false);
            }
        }
    }

    //Instagram
    public static void shareToInstagram(Activity activity, ShareInfo info) {
        // Without an image URL nothing is shared and no status is reported.
        if (TextUtils.isEmpty(info.getImage())) {
            return;
        }
        // The share is limited to the Instagram package by name; when that app is not installed
        // only a toast is shown and notifyShareStatus is not called.
        if (AppInfoUtils.isAppInstalled(activity, "com.instagram.android")) {
            shareImage(activity, info, new ShareCallback() {
                @Override
                public void onSuccess(String imgPath,Uri uri) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    // The content Uri from shareImage is attached as the stream, so the receiving
                    // app reads the saved watermarked copy.
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.setPackage("com.instagram.android");
                    activity.startActivity(Intent.createChooser(share, "Share to"));
                    notifyShareStatus(activity, true);
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showShort(activity, R.string.operation_failed);
                    notifyShareStatus(activity, false);
                }
            });
        } else {
            ToastUtils.showShort(activity, activity.getString(R.string.instagram_not_install));
        }
    }

    //Line
    public static void shareToLine(Activity activity, ShareInfo info) {
        // Line gets text only, so empty content returns without a status report.
        if (TextUtils.isEmpty(info.getContent())) {
            return;
        }
        if (AppInfoUtils.isAppInstalled(activity, "jp.naver.line.android")) {
            try {
                String link = "";
                if (!TextUtils.isEmpty(info.getLink())) {
                    link = info.getLink();
                }
                // Content and link are joined by a newline and URL-encoded into Line's share URL;
                // content Hi with no link becomes text=Hi%0A.
                String text = "https://line.me/R/share?text=" + URLEncoder.encode(info.getContent() + '\n' + link, "UTF-8");
                Intent lineIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
                lineIntent.setPackage("jp.naver.line.android");
                activity.startActivity(lineIntent);
                notifyShareStatus(activity, true);
            } catch (Exception e) {
                ToastUtils.showShort(activity, R.string.operation_failed);
                notifyShareStatus(activity, false);
            }
        } else {
            ToastUtils.showShort(activity, activity.getString(R.string.operation_failed));
            notifyShareStatus(activity, false);
        }
    }

    //Twitter
    public static void shareToTwitter(Activity activity, ShareInfo info) {
        if (info.isOnlyShareImage()) {
            shareImage(activity, info, new ShareCallback() {
                @Override
                public void onSuccess(String imgPath,Uri uri) {
                    // A link that fails to parse leaves url null, and the tweet is composed
                    // without a URL instead of failing.
                    URL url = null;
                    try {
                        url = new URL(info.getLink());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    TweetComposer.Builder builder = new TweetComposer.Builder(activity).text(info.getContent()).image(uri);
                    if (url != null) {
                        builder.url(url);
                    }
                    builder.show();
                    // Success here means only that the composer was opened.
                    notifyShareStatus(activity, true);
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showShort(activity, R.string.operation_failed);
                    notifyShareStatus(activity, false);
                }
            });
        } else {
            URL url = null;
            try {
                url = new URL(info.getLink());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            TweetComposer.Builder builder = new TweetComposer.Builder(activity)
                    .text(info.getContent());
            if (url != null) {
                builder.url(url);
            }
            builder.show();
            notifyShareStatus(activity, true);
        }
    }

    //WhatsApp
    public static void shareToWhatsApp(Activity activity, ShareInfo info) {
        // Returns without a status report when both the text and the image URL are empty.
        if (TextUtils.isEmpty(info.getContent()) && TextUtils.isEmpty(info.getImage())) {
            return;
        }
        // The intent is built here and captured by the image callback, which fills it in once the
        // image is ready.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The image route is taken when only the image is wanted or there is no text, so the else
        // branch is reached only with non-empty content.
        if (info.isOnlyShareImage() || TextUtils.isEmpty(info.getContent())) {
            shareImage(activity, info, new ShareCallback() {
                @Override
                public void onSuccess(String imgPath,Uri uri) {
                    if (!TextUtils.isEmpty(info.getContent())) {
                        String link = "";
                        if (!TextUtils.isEmpty(info.getLink())) {
                            link = info.getLink();
                        }
                        intent.putExtra(Intent.EXTRA_TEXT, info.getContent() + '\n' + link);
                        intent.setType("text/plain");
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // This replaces the text/plain type set above, so with text present the intent
                    // carries EXTRA_TEXT and EXTRA_STREAM under image/jpeg.
                    intent.setType("image/jpeg");
                    intent.setPackage("com.whatsapp");
                    // startActivity throws when no activity handles the intent, for example when
                    // WhatsApp is not installed, and that is reported as failure.
                    try {
                        activity.startActivity(intent);
                        notifyShareStatus(activity, true);
                    } catch (Exception e) {
                        ToastUtils.showShort(activity, R.string.operation_failed);
                        notifyShareStatus(activity, false);
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showShort(activity, R.string.operation_failed);
                    notifyShareStatus(activity, false);
                }
            });
        } else {
            if (!TextUtils.isEmpty(info.getContent())) {
                String link = "";
                if (!TextUtils.isEmpty(info.getLink())) {
                    link = info.getLink();
                }
                intent.putExtra(Intent.EXTRA_TEXT, info.getContent() + '\n' + link);
                intent.setType("text/plain");
                intent.setPackage("com.whatsapp");
            }
            try {
                activity.startActivity(intent);
                notifyShareStatus(activity, true);
            } catch (Exception e) {
                ToastUtils.showShort(activity, R.string.operation_failed);
                notifyShareStatus(activity, false);
            }
        }
    }

    /**
     * Passes a share result to the screen that started it: a WebViewActivity runs
     * window.shareStatus(true or false) in its page when its WebView exists, and a
     * LivePlayActivity calls observeTaskUpdates on success only. Any other activity is not
     * notified.
     */
    public static void notifyShareStatus(Activity activity, boolean isSuccess) {
        if (activity instanceof WebViewActivity) {
            WebView webView = ((WebViewActivity) activity).getWebView();
            if (webView != null) {
                if (isSuccess) {
                    webView.evaluateJavascript("javascript:window.shareStatus(true)", null);
                } else {
                    webView.evaluateJavascript("javascript:window.shareStatus(false)", null);
                }
            }
        }

        if (activity instanceof LivePlayActivity) {
            LivePlayActivity livePlayActivity = (LivePlayActivity) activity;
            if (isSuccess) {
                livePlayActivity.observeTaskUpdates();
            }
        }

    }
}
