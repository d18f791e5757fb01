package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView built on the application context's configuration, so an AppCompat context with a
 * locale or night-mode override does not break the WebView's resources, with the settings the
 * app's pages need (JavaScript, DOM storage).
 */
public class FixedWebView extends WebView {

    public FixedWebView(Context context) {
        this(context, null);
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(fixContext(context), attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    private static Context fixContext(Context context) {
        return context.createConfigurationContext(context.getResources().getConfiguration());
    }
}
