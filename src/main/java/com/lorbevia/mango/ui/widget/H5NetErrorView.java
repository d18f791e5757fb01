/*
 * Shows an error panel for a failed embedded web page, with a tip text that can carry an image
 * above it and a refresh button. The layout is inflated into this view and ButterKnife binds the
 * two text views, so the setters only work after the constructor has finished binding. Tap
 * handling is left to the caller through setOnRefreshListener.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorbevia.mango.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class H5NetErrorView extends LinearLayoutCompat {
    /**
     * Both fields are filled by ButterKnife in the constructor and are null before bind.
     */
    @BindView(R.id.refresh_tv)
    AppCompatTextView mRefreshTv;
    @BindView(R.id.tips_tv)
    AppCompatTextView mTipsTv;

    public H5NetErrorView(Context context) {
        this(context, null);
    }

    public H5NetErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H5NetErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as root attaches the layout's children directly, and bind must
        // follow so the annotated fields point at them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_webview_error, this);
        ButterKnife.bind(this, view);
    }

    public void setImage(@DrawableRes int resId) {
        // Only the top slot is set, which puts the image above the tip text and clears any left,
        // right or bottom drawable.
        mTipsTv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    /**
     * Forwards to the refresh text view, so only taps on that text trigger a refresh.
     */
    public void setOnRefreshListener(OnClickListener onRefreshListener) {
        mRefreshTv.setOnClickListener(onRefreshListener);
    }

    public void setRefreshTips(@StringRes int refreshTips) {
        mRefreshTv.setText(refreshTips);
    }

    public void setRefreshTips(CharSequence refreshTips) {
        mRefreshTv.setText(refreshTips);
    }

    public void setTips(@StringRes int tips) {
        mTipsTv.setText(tips);
    }

    public void setTips(CharSequence tips) {
        mTipsTv.setText(tips);
    }
}
