/*
 * Error page that inflates its layout into itself and binds a tips text view and a refresh text
 * view by id with ButterKnife. The tips view carries both the message and an image drawn above the
 * text. The refresh view holds its own label, click handler and visibility.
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

/**
 * 网络出错页面
 */
public class NetErrorView extends LinearLayoutCompat {
    @BindView(R.id.tv_tips)
    AppCompatTextView mTipsTv;
    @BindView(R.id.tv_refresh)
    AppCompatTextView mRefreshTv;

    public NetErrorView(Context context) {
        this(context, null);
    }

    public NetErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Binding right after inflation requires both tv_tips and tv_refresh to exist in the
        // inflated layout.
        LayoutInflater.from(context).inflate(2131427971, this);
        ButterKnife.bind(this, this);
    }

    /**
     * 设置图片
     */
    public void setImage(@DrawableRes int resId) {
        // Zero for the other sides leaves them empty, so only a top image shows and any earlier
        // side images are removed.
        mTipsTv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    /**
     * 设置提示信息
     */
    public void setTips(@StringRes int resId) {
        mTipsTv.setText(resId);
    }

    /**
     * 设置提示信息
     */
    public void setTips(CharSequence text) {
        mTipsTv.setText(text);
    }


    /**
     * 设置刷新提示信息
     */
    public void setRefreshTips(@StringRes int resId) {
        mRefreshTv.setText(resId);
    }

    /**
     * 设置刷新提示信息
     */
    public void setRefreshTips(CharSequence text) {
        mRefreshTv.setText(text);
    }

    /**
     * 设置刷新事件监听器
     */
    public void setOnRefreshListener(View.OnClickListener listener) {
        mRefreshTv.setOnClickListener(listener);
    }

    /**
     * 设置刷新按钮是否显示
     */
    public void setRefreshVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden refresh view gives up its space in the layout.
        mRefreshTv.setVisibility(visible ? VISIBLE : GONE);
    }
}
