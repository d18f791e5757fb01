/*
 * Shows an empty-state panel with a tips text that can carry an image above it, and a refresh text
 * that takes a click listener. The constructor inflates the layout into this view and binds both
 * text views at once, so every setter can be used as soon as the view exists.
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

public class EmptyView extends LinearLayoutCompat {

    @BindView(R.id.empty_tv)
    AppCompatTextView mTipsTv;
    @BindView(R.id.tv_refresh)
    AppCompatTextView mRefreshTv;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this as root, the layout's children are attached here and the returned view is this
        // layout, so the bind below searches those new children.
        View view = inflater.inflate(R.layout.view_empty, this);
        ButterKnife.bind(this, view);
    }

    public void setImage(@DrawableRes int resId) {
        // The drawable goes in the top slot, above the tips text. A resId of 0 leaves that slot
        // empty.
        mTipsTv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setTips(@StringRes int resId) {
        mTipsTv.setText(resId);
    }

    public void setTips(CharSequence tips) {
        mTipsTv.setText(tips);
    }

    public void setTipsVisible(boolean visible) {
        mTipsTv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRefreshTips(@StringRes int resId) {
        mRefreshTv.setText(resId);
    }

    public void setRefreshTips(CharSequence tips) {
        mRefreshTv.setText(tips);
    }

    public void setRefreshVisible(boolean visible) {
        mRefreshTv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRefreshListener(OnClickListener listener) {
        mRefreshTv.setOnClickListener(listener);
    }
}
