/*
 * Shows a banner that slides in, scrolls its text as a marquee for three seconds, slides out and
 * then shows the next queued notification. Notifications whose uid matches the current user go to
 * selfQueue and the rest to otherQueue; the one on screen is the head of its queue, and selfQueue
 * is served first when both have entries. The flow runs show, then setNotificationInfo, then
 * startEnterAnimation, then the enter-end listener posts the exit, and the exit-end listener
 * dequeues and repeats. A sequence counter plus the running flag guard each asynchronous step, so
 * hide and destroy stop any pending callback.
 */
package com.lorbevia.mango.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveNotification;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.HtmlImageGetter2;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.widget.marquee.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LiveNotifyView extends LinearLayoutCompat {

    private Context context;

    private LinearLayoutCompat container;
    private AppCompatImageView iconView;
    private AvatarView avatarView;
    private MarqueeTextView contentView;
    private Drawable defaultContainerBackground;

    /**
     * hide and destroy bump sequence, so a callback whose captured value no longer equals it fails
     * isActive; activeSequence holds the value passed to the last startEnterAnimation and is what
     * the listeners and the exit runnable check.
     */
    private long sequence;
    private long activeSequence;
    /**
     * Set by show and cleared by hide and destroy; isActive needs it as well as a matching
     * sequence.
     */
    private boolean running;

    private ObjectAnimator enterAnimator;
    private ObjectAnimator exitAnimator;

    private List<LiveNotification> otherQueue;
    private List<LiveNotification> selfQueue;
    private LiveNotification currentNotification;

    private Runnable stayRunnable;

    private long selfUid;

    public LiveNotifyView(Context context) {
        this(context, null);
    }

    public LiveNotifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
        initViews(context);
    }

    private boolean isActive(long seq) {
        return running && seq == sequence;
    }

    @NotNull
    private Runnable getStayRunnable() {
        return this::startExitAnimation;
    }

    private void clearIcon() {
        if (null != iconView) {
            Glide.with(iconView).clear(iconView);
            iconView.setImageDrawable(null);
        }
    }

    private long getSequence() {
        return sequence;
    }

    private void initAnimators(Context context) {
        // Both animations move by a full screen width, so the banner starts and ends fully off
        // screen.
        int width = ScreenUtils2.getScreenWidth(this.context);

        stayRunnable = getStayRunnable();

        // In RTL the banner enters from the left (-width to 0) and leaves to the right; in LTR it
        // enters from the right and leaves to the left.
        boolean isRTL = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (isRTL) {
            enterAnimator = ObjectAnimator.ofFloat(this, "translationX", -width, 0);
        } else {
            enterAnimator = ObjectAnimator.ofFloat(this, "translationX", width, 0);
        }
        enterAnimator.setDuration(1000);
        enterAnimator.setInterpolator(new DecelerateInterpolator(1.0f));
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isActive(activeSequence) && currentNotification != null && stayRunnable != null) {
                    setMarqueeActive(true);
                    // Timing example: 1000 ms enter, 3000 ms of marquee, then a 1000 ms exit, so
                    // each banner occupies about five seconds.
                    postDelayed(stayRunnable, 3000);
                }
            }
        });
        if (isRTL) {
            exitAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, width);
        } else {
            exitAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, -width);
        }
        exitAnimator.setDuration(1000);
        exitAnimator.setInterpolator(new AccelerateInterpolator(1.0f));
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isActive(activeSequence) && currentNotification != null) {
                    if ((otherQueue != null && !otherQueue.isEmpty())
                            || (selfQueue != null && !selfQueue.isEmpty())) {
                        // The banner that just left is index 0 of the queue chosen by its uid, so
                        // removing that head drops it before the next one is picked.
                        if (currentNotification.getUid() == selfUid) {
                            selfQueue.remove(0);
                        } else {
                            otherQueue.remove(0);
                        }
                        // Self notifications take the next slot ahead of other users' ones.
                        if (!selfQueue.isEmpty() && enterAnimator != null) {
                            setNotificationInfo(selfQueue.get(0));
                            startEnterAnimation(getSequence());
                        } else if (!otherQueue.isEmpty() && enterAnimator != null) {
                            setNotificationInfo(otherQueue.get(0));
                            startEnterAnimation(getSequence());
                        } else {
                            setVisibility(INVISIBLE);
                        }
                    } else {
                        setVisibility(INVISIBLE);
                    }
                } else {
                    // Reached when hide or destroy cancelled the animation, since cancel also
                    // calls onAnimationEnd; the banner is only hidden.
                    setVisibility(INVISIBLE);
                }
            }
        });
    }

    private void initData(Context context) {
        this.context = context;
        otherQueue = new ArrayList<>();
        selfQueue = new ArrayList<>();
        // selfUid is read once at construction; with no user it stays 0, so a notification with
        // uid 0 would count as self.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            selfUid = user.getUid();
        }
        initAnimators(context);
    }

    private void initViews(Context context) {
        // Passing this as root attaches the inflated layout directly to this view.
        View view = View.inflate(context, R.layout.live_notify_view_layout, this);
        container = view.findViewById(R.id.notify_layer);
        // Kept so that ordinary notifications can restore the original background after a luck
        // banner replaced it.
        defaultContainerBackground = container.getBackground();
        iconView = view.findViewById(R.id.notify_gift_icon);
        avatarView = view.findViewById(R.id.notify_avatar);
        contentView = view.findViewById(R.id.notify_content);
    }

    /**
     * Turning the marquee off also clears the text, which is why setNotificationInfo calls it
     * before setting new content.
     */
    private void setMarqueeActive(boolean active) {
        if (active) {
            contentView.setSelected(true);
            contentView.setMarquee(true);
        } else {
            contentView.setSelected(false);
            contentView.setMarquee(false);
            contentView.setText("");
        }
    }

    public void setOnViewClickListener(OnNotifyClickListener listener) {
        // The click reports the URL of whichever notification is currently shown, and nothing when
        // none is.
        setOnClickListener(v -> {
            if (listener != null && currentNotification != null) {
                listener.onUrlClick(currentNotification.getMangoUrl());
            }
        });
    }

    /**
     * Unlike hide, this releases the animators, queues and runnable, so the view cannot be reused
     * afterwards: show and hide dereference the queues and animators it nulls.
     */
    public void destroy() {
        // Bumping sequence and clearing running first means the end listeners fired by cancel
        // below fail isActive and start nothing.
        sequence++;
        running = false;
        removeCallbacks(stayRunnable);
        enterAnimator.cancel();
        enterAnimator = null;
        exitAnimator.cancel();
        exitAnimator = null;
        otherQueue.clear();
        otherQueue = null;
        selfQueue.clear();
        selfQueue = null;
        currentNotification = null;
        stayRunnable = null;
    }

    /**
     * Resets every queue and the current banner but keeps the animators, so a later show starts a
     * fresh session with the new sequence.
     */
    public void hide() {
        ++sequence;
        running = false;
        setVisibility(INVISIBLE);
        enterAnimator.cancel();
        exitAnimator.cancel();
        removeCallbacks(stayRunnable);
        clearIcon();
        currentNotification = null;
        setMarqueeActive(false);
        otherQueue.clear();
        selfQueue.clear();
    }

    /**
     * Queues the notification by uid and starts it at once only when it is the sole entry across
     * both queues; otherwise it waits for the exit chain. Example: with both queues empty,
     * show(self) makes selfQueue size 1 and otherQueue empty, so it displays now; a second show
     * while it plays only enqueues.
     */
    public void show(LiveNotification liveNotification) {
        running = true;
        long seq = getSequence();
        setVisibility(VISIBLE);
        if (liveNotification.getUid() == selfUid) {
            selfQueue.add(liveNotification);
        } else {
            otherQueue.add(liveNotification);
        }
        if (selfQueue.size() == 1 && otherQueue.isEmpty()) {
            setNotificationInfo(liveNotification);
            startEnterAnimation(seq);
        } else if (otherQueue.size() == 1 && selfQueue.isEmpty()) {
            setNotificationInfo(liveNotification);
            startEnterAnimation(seq);
        }
    }

    private void startEnterAnimation(long seq) {
        // Stores seq in activeSequence so the enter and exit listeners and the delayed exit check
        // the same session this start belongs to.
        if (isActive(seq) && enterAnimator != null) {
            activeSequence = seq;
            enterAnimator.start();
        }
    }

    private void startExitAnimation() {
        if (isActive(activeSequence) && exitAnimator != null) {
            exitAnimator.start();
        }
    }

    private void setNotificationInfo(LiveNotification notification) {
        currentNotification = notification;
        setMarqueeActive(false);

        //设置内容
        HtmlImageGetter2 imageGetter = new HtmlImageGetter2(context, contentView, DensityUtils.dpToPx(20));
        // Image tags in the HTML are loaded through HtmlImageGetter2 at a 20 dp size.
        Spanned spanned = HtmlCompat.fromHtml(notification.getHtml(), HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null);
        if (spanned instanceof SpannableStringBuilder) {
            SpannableStringBuilder builder = (SpannableStringBuilder) spanned;
            // getSpans returns an array, so adding and removing spans inside the loop does not
            // disturb it; each ImageSpan is swapped for a CenteredImageSpan over the same range
            // with the same drawable.
            ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
            for (ImageSpan span : spans) {
                int start = spanned.getSpanStart(span);
                int end = spanned.getSpanEnd(span);
                Drawable drawable = span.getDrawable();
                CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
                builder.setSpan(imageSpan, start, end, 1);
                builder.removeSpan(span);
            }
        }
        contentView.setText(spanned);

        //设置礼物
        if (notification.isTimes500()) {
            // Luck tiers are tested from the highest down and the first match wins: luck 1500
            // fails 2000 and passes 1000, giving the 1000 icon with the goden3 background;
            // anything below 50 gets the positive icon.
            if (notification.getLuck() >= 2000) {
                iconView.setImageResource(R.drawable.live_notify_luck_2000);
                container.setBackgroundResource(R.drawable.bg_format_live_notify_goden3);
            } else if (notification.getLuck() >= 1000) {
                iconView.setImageResource(R.drawable.live_notify_luck_1000);
                container.setBackgroundResource(R.drawable.bg_format_live_notify_goden3);
            } else if (notification.getLuck() >= 500) {
                iconView.setImageResource(R.drawable.live_notify_luck_500);
                container.setBackgroundResource(R.drawable.bg_format_live_notify_goden2);
            } else if (notification.getLuck() >= 50) {
                iconView.setImageResource(R.drawable.live_notify_luck_50);
                container.setBackgroundResource(R.drawable.bg_format_live_notify_goden1);
            } else {
                iconView.setImageResource(R.drawable.live_notify_luck_positive);
                container.setBackgroundResource(R.drawable.bg_format_live_notify_goden);
            }
        } else {
            // Restores the saved background, since an earlier luck banner may have replaced it.
            container.setBackground(defaultContainerBackground);
            ImageLoader.Builder loaderBuilder = new ImageLoader.Builder(context);
            loaderBuilder.placeholder(R.drawable.default_image_sharp_common);
            loaderBuilder.error(R.drawable.default_image_sharp_common);
            loaderBuilder.build().load(notification.getIconUrl(), iconView);
        }
        avatarView.setAvatarWithBorder(notification.getHeadWear(), notification.getAvatar());
    }

    public interface OnNotifyClickListener {
        void onUrlClick(String url);
    }

    /**
     * Draws the image centred on the text line instead of sitting on the baseline.
     */
    public static class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            // 计算垂直居中的位置
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // (2y + descent + ascent) / 2 is the middle of the text around baseline y, with ascent
            // negative; subtracting half the drawable height centres it there. Example: y 100,
            // ascent -40, descent 10 gives middle 85; a drawable with bottom 20 is drawn from 75
            // to 95.
            int yPos = (y + y + fontMetrics.descent + fontMetrics.ascent) / 2 - drawable.getBounds().bottom / 2;
            // save and restore keep the translate from shifting later drawing on the same canvas.
            canvas.save();
            canvas.translate(x, yPos);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
