/*
 * Shows blind-box notifications as a banner that slides in from the side, stays for 6 seconds,
 * then slides out. The notifications list is a queue whose head, at index 0, is the item on
 * screen. When the exit slide ends, the head is removed and either the next item is bound and slid
 * in, or the banner is hidden. The enter animator's end listener posts stayRunnable, and
 * stayRunnable starts the exit animator, which closes the loop.
 */
package com.lorbevia.mango.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.blindbox.BlindboxNotification;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SuperMangoNotifyView extends LinearLayoutCompat {
    /**
     * Kept for the screen-width lookup and for ImageLoader in setNotificationInfo.
     */
    private Context context;
    private ObjectAnimator exitAnimator;
    private ObjectAnimator enterAnimator;
    /**
     * The head is removed only when its exit animation ends.
     */
    private List<BlindboxNotification> notifications;
    // 中间停留时间
    private Runnable stayRunnable;
    // 礼物图标
    private AppCompatImageView icon;
    // 提示
    private AppCompatTextView  text;

    public SuperMangoNotifyView(Context context) {
        this(context, null);
    }

    public SuperMangoNotifyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperMangoNotifyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initState must run first: it stores this.context before setupAnimators reads it for the
        // screen width.
        initState(context);
        inflateViews(context);
    }

    private void setupAnimators(Context context) {
        // 屏幕宽度
        int width = ScreenUtils2.getScreenWidth(this.context);
        // 开始停留runnable
        stayRunnable = getStayRunnable();
        // 是否从右到左
        boolean rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // On a 1080 px wide screen in left-to-right layout, the enter slide runs translationX from
        // 1080 to 0 (in from the right) and the exit slide runs from 0 to -1080 (out to the left).
        // Right-to-left layout mirrors both.
        if (rtl) {
            // 进入
            enterAnimator = ObjectAnimator.ofFloat(this, "translationX", -width, 0);
        } else {
            // 进入
            enterAnimator = ObjectAnimator.ofFloat(this, "translationX", width, 0);
        }
        enterAnimator.setDuration(1000);
        // The enter slide slows down as it arrives, and the exit slide speeds up as it leaves.
        enterAnimator.setInterpolator(new DecelerateInterpolator(1));
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The banner stays in place for 6000 ms after the enter slide, then stayRunnable
                // starts the exit.
                postDelayed(stayRunnable, 6000);
            }
        });
        if (rtl) {
            exitAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, width);
        } else {
            exitAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, -width);
        }
        exitAnimator.setDuration(1000);
        exitAnimator.setInterpolator(new AccelerateInterpolator(1));
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // With a queue of [A, B], A's exit removes A, binds B and slides it in. B's exit
                // then empties the queue and hides the banner.
                if (notifications == null || notifications.isEmpty()) {
                    setVisibility(INVISIBLE);
                    return;
                }
                notifications.remove(0);
                if (notifications.isEmpty()) {
                    setVisibility(INVISIBLE);
                } else {
                    if (enterAnimator != null) {
                        // Content is bound before the enter slide starts, so the new text and icon
                        // are already shown while the banner moves in.
                        setNotificationInfo(notifications.get(0));
                        enterAnimator.start();
                    }
                }
            }
        });
    }

    private void initState(Context context) {
        this.context = context;
        notifications = new ArrayList<>();
        setupAnimators(context);
    }

    private void inflateViews(Context context) {
        View view = View.inflate(context, R.layout.mango_dialog_blindbox_notification, this);
        // 礼物图标
        icon = view.findViewById(R.id.icon);
        // 信息
        text = view.findViewById(R.id.text);
    }

    @NotNull
    private Runnable getStayRunnable() {
        return this::startExitAnimation;
    }

    private void startExitAnimation() {
        if (exitAnimator != null) {
            exitAnimator.start();
        }
    }

    /**
     * The notification's HTML is rendered as styled text, and the default gift drawable shows
     * while the icon loads and if the load fails.
     */
    private void setNotificationInfo(BlindboxNotification notification) {
        // 提示
        text.setText(Html.fromHtml(notification.getHtml()));
        // icon
        new ImageLoader.Builder(context)
                .defaultOptions()
                .placeholder(R.drawable.mango_default_gift)
                .error(R.drawable.mango_default_gift)
                .build()
                .load(notification.getIconUrl(), icon);
    }

    /**
     * Setting any click listener makes the banner clickable; a null listener just turns taps into
     * no-ops.
     */
    public void setOnViewClickListener(SuperMangoNotifyView.OnViewClickListener listener) {
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    public interface OnViewClickListener {
        void onClick();
    }
}
