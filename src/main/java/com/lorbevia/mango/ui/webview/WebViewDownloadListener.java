/*
 * Hands a WebView download to whichever activity can view its URL, rather than downloading inside
 * the app. The context is held weakly: once it has been collected, a download request does
 * nothing. Failures to parse the URL or to start an activity are only logged.
 */
package com.lorbevia.mango.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.lorbevia.mango.util.Logger;

import java.lang.ref.WeakReference;

/**
 * 监听webview下载事件
 */

public class WebViewDownloadListener implements DownloadListener {

    private final WeakReference<Context> context;

    public WebViewDownloadListener(Context context) {
        this.context = new WeakReference<>(context);
    }

    @Override
    public void onDownloadStart(String url,
                                String userAgent,
                                String contentDisposition,
                                String mimeType,
                                long contentLength) {

          Context context = this.context.get();
          if (context != null) {
              try {
                  Uri uri = Uri.parse(url);
                  Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                  // BROWSABLE limits the targets to activities that accept links opened from a
                  // browser. If no such activity exists, startActivity throws, and the catch below
                  // logs it.
                  intent.addCategory(Intent.CATEGORY_BROWSABLE);
                  context.startActivity(intent);
              } catch (Exception e) {
                  Logger.logError("WebViewDownLoadListener", e.getMessage());
              }
          }
    }
}
