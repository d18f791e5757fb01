/*
 * Shows queued bullet-chat messages one at a time by sliding this layout across the screen on
 * translationX. push appends to a list whose head is the message on screen, and only the first
 * push into an empty list fills in the views and starts the animator. When a slide ends, the
 * shared listener drops the head and either fills in the next message and starts again or hides
 * the view. Each message gets a fixed screen-width slide, or a longer one sized to the text when
 * its measured length exceeds the screen.
 */
package com.lorbevia.mango.ui.widget.notifyview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.BulletChat;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.HtmlImageGetter2;
import com.lorbevia.mango.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class BulletNotifView extends ConstraintLayout {

    public interface OnActionClickListener {
        void onActionClick(long sourceId);
    }

    private Context context;
    private LinearLayoutCompat adminLayout, normalLayout;
    private AppCompatTextView adminText, normalText;
    private AppCompatImageView avatarView;
    private LinearLayoutCompat adminContainer;
    /**
     * The head is the message on screen; later entries wait for the current slide to end.
     */
    private List<BulletChat> notifQueue;
    private BulletChat currentChat;
    private ObjectAnimator slideAnimator;
    private int screenWidth;
    /**
     * Milliseconds per pixel of travel, set in init from duration and screen width.
     */
    private int pixelStepMs = 1;
    private long duration = 8000;

    private final AnimatorListenerAdapter animationListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (notifQueue != null && !notifQueue.isEmpty()) {
                notifQueue.remove(0);
                if (!notifQueue.isEmpty()) {
                    // setNotificationInfo runs before start because it replaces slideAnimator with
                    // a new animator sized for the next message, and start then runs that new one.
                    if (slideAnimator != null) {
                        BulletNotifView.this.setNotificationInfo(notifQueue.get(0));
                        slideAnimator.start();
                    }
                } else {
                    // The last queued message has finished, so the view stays hidden until the
                    // next push.
                    setVisibility(View.INVISIBLE);
                }
            } else {
                setVisibility(View.INVISIBLE);
            }
        }
    };

    public BulletNotifView(Context context) {
        this(context, null);
    }

    public BulletNotifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BulletNotifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs before bindViews, so the first animator exists before the child views do.
        init(context);
        bindViews(context);
    }

    private void setupAnimator() {
        boolean isRTL = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (isRTL) {
            // In RTL the slide goes from the left edge to the right; otherwise it goes from right
            // to left, in both cases over the full 8000 ms.
            slideAnimator = ObjectAnimator.ofFloat(this, "translationX", -screenWidth, screenWidth);
        } else {
            slideAnimator = ObjectAnimator.ofFloat(this, "translationX", screenWidth, -screenWidth);
        }
        slideAnimator.setDuration(duration);
        slideAnimator.setInterpolator(new LinearInterpolator());
        // Every new animator gets the same listener, so the queue advances whichever animator ran.
        slideAnimator.addListener(animationListener);
    }

    private void init(Context context) {
        this.context = context;
        this.notifQueue = new ArrayList<>();
        this.screenWidth = ScreenUtils2.getScreenWidth(context);
        // Truncating integer division: 8000 ms over a 1080 px screen gives 7 ms per pixel.
        this.pixelStepMs = (int) (duration / screenWidth);
        setupAnimator();
    }

    private void bindViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_bullet_notification, this);

        adminLayout = rootView.findViewById(R.id.admin_layout);
        normalLayout = rootView.findViewById(R.id.normal_layout);
        normalText = rootView.findViewById(R.id.normal_text);
        avatarView = rootView.findViewById(R.id.user_avatar);
        adminContainer = rootView.findViewById(R.id.admin_container);
        adminText = rootView.findViewById(R.id.admin_text);
    }

    private void dispatchClick(OnActionClickListener listener, View v) {
        if (null != listener && null != currentChat) {
            // Reports the uid of the user who sent the message now on screen; before any message
            // is shown, nothing is sent.
            listener.onActionClick(currentChat.getUser().getUid());
        }
    }

    private void startSlide(int distance) {
        boolean isRTL = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (isRTL) {
            slideAnimator = ObjectAnimator.ofFloat(this, "translationX", -distance, distance);
        } else {
            slideAnimator = ObjectAnimator.ofFloat(this, "translationX", distance, -distance);
        }

        // Duration grows with distance; for example, 1500 px at 7 ms per pixel lasts 10500 ms.
        long animDuration = (long) distance * pixelStepMs;
        slideAnimator.setDuration(animDuration);
        slideAnimator.setInterpolator(new LinearInterpolator());
        slideAnimator.addListener(animationListener);
        // The admin layout is widened to the slide distance through its layout params.
        adminLayout.getLayoutParams().width = distance;
    }

    private void setNotificationInfo(BulletChat bulletChat) {
        this.currentChat = bulletChat;
        HtmlImageGetter2 htmlImageGetter = new HtmlImageGetter2(context, null, DensityUtils.dpToPx(10));
        Spanned html = HtmlCompat.fromHtml(bulletChat.getHtml(), HtmlCompat.FROM_HTML_MODE_LEGACY, htmlImageGetter, null);
        Paint paint = new Paint();
        float baseWidth = paint.measureText(bulletChat.getHtml());
        // The estimate uses the raw HTML string with a default Paint: measured width plus font
        // spacing times character count. For example, 40 characters measuring 300 px with 20 px
        // spacing give 1100 px.
        float distance = baseWidth + (paint.getFontSpacing() * bulletChat.getHtml().length());

        // Admin messages show only the admin container. Others show the normal layout with the
        // sender's avatar cropped to a circle.
        if (bulletChat.isAdmin()) {
            normalLayout.setVisibility(GONE);
            adminContainer.setVisibility(VISIBLE);
            adminText.setText(html);
        } else {
            normalLayout.setVisibility(VISIBLE);
            adminContainer.setVisibility(GONE);
            normalText.setText(html);
            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.placeholder(R.drawable.ic_user_header);
            builder.error(R.drawable.ic_user_header);
            builder.circleCrop();
            ImageLoader imageLoader = builder.build();
            imageLoader.load(bulletChat.getUser().getAvatar(), avatarView);
        }

        // Adds the current width of whichever container is visible.
        distance += bulletChat.isAdmin() ? adminContainer.getWidth() : normalLayout.getWidth();
        // Only messages longer than the screen get a custom slide. Others rebuild the default
        // screen-width animator, so every message starts with a fresh animator.
        if ((int) distance > screenWidth) {
            startSlide((int) distance);
        } else {
            setupAnimator();
        }
    }

    public void push(BulletChat msg) {
        // Visibility is set on every push, even when the message only joins the queue.
        setVisibility(VISIBLE);
        notifQueue.add(msg);
        // Size 1 means nothing was playing, so this message starts at once; otherwise the end
        // listener reaches it later.
        if (notifQueue.size() == 1) {
            setNotificationInfo(msg);
            slideAnimator.start();
        }
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        setOnClickListener((v) -> dispatchClick(listener, v));
    }
}
