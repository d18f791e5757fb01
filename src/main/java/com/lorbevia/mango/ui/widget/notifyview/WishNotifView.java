/*
 * Slides live wish notifications across the screen one at a time. Each shows a title chosen by the
 * notification's anchor flag, its HTML detail text and an icon. A single animator, built once in
 * init, moves the layout on translationX from one screen edge past the other over 8000 ms. Its end
 * listener drops the queue head and replays the animation for the next entry, and clicks report
 * the source id of the notification on screen.
 */
package com.lorbevia.mango.ui.widget.notifyview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveNotification;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.HtmlImageGetter2;
import com.lorbevia.mango.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class WishNotifView extends ConstraintLayout {

    public interface OnActionClickListener {
        void onActionClick(long sourceId);
    }

    private Context context;
    /**
     * The head is the notification on screen; entries behind it wait for the slide to end.
     */
    private List<LiveNotification> notifQueue;
    private LiveNotification currentNotif;
    private ObjectAnimator slideAnimator;
    private AppCompatTextView titleText, detailText;
    private AppCompatImageView iconView;

    public WishNotifView(Context context) {
        this(context, null);
    }

    public WishNotifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WishNotifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        bindViews(context);
    }

    private void setupAnimator(Context context) {
        // Width comes from the stored context and layout direction from the argument; init passes
        // the same context for both.
        int screenWidth = ScreenUtils2.getScreenWidth(this.context);
        boolean isRTL = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (isRTL) {
            slideAnimator = ObjectAnimator.ofFloat(this, "translationX", -screenWidth, screenWidth);
        } else {
            slideAnimator = ObjectAnimator.ofFloat(this, "translationX", screenWidth, -screenWidth);
        }
        slideAnimator.setDuration(8000);
        // AccelerateInterpolator with factor 1 follows t squared, so the slide starts slowly and
        // leaves quickly.
        slideAnimator.setInterpolator(new AccelerateInterpolator(1));

        slideAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // If more entries remain after dropping the finished one, the next is filled in
                // and the same animator restarts. If the queue was already empty when the
                // animation ends, the view is hidden.
                if (notifQueue != null && !notifQueue.isEmpty()) {
                    notifQueue.remove(0);
                    if (!notifQueue.isEmpty()) {
                        if (slideAnimator != null) {
                            setNotificationInfo(notifQueue.get(0));
                            slideAnimator.start();
                        }
                    }
                } else {
                    setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void init(Context context) {
        this.context = context;
        notifQueue = new ArrayList<>();
        // The animator is built before bindViews, so it exists before the child views.
        setupAnimator(context);
    }

    private void bindViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_wish_notification, this);

        titleText = rootView.findViewById(R.id.title_text);
        detailText = rootView.findViewById(R.id.detail_text);
        iconView = rootView.findViewById(R.id.icon_view);
    }

    private void dispatchClick(OnActionClickListener listener, View v) {
        if (null != listener && null != currentNotif) {
            // Reports the source uuid of the notification on screen; with none shown yet, nothing
            // is sent.
            listener.onActionClick(currentNotif.getSourceUuid());
        }
    }

    private void setNotificationInfo(LiveNotification notif) {
        this.currentNotif = notif;
        // The HTML is parsed with an HtmlImageGetter2 bound to detailText for inline images.
        HtmlImageGetter2 htmlImageGetter = new HtmlImageGetter2(context, detailText, DensityUtils.dpToPx(10));
        Spanned htmlSpanned = HtmlCompat.fromHtml(notif.getHtml(), HtmlCompat.FROM_HTML_MODE_LEGACY, htmlImageGetter, null);
        detailText.setText(htmlSpanned);

        // Anchor notifications read as a newly created wish; others read as support for a wish.
        if (notif.isAnchor()) {
            titleText.setText(context.getString(R.string.someone_created_a_wish));
        } else {
            titleText.setText(context.getString(R.string.someone_support_your_wish));
        }

        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.placeholder(R.drawable.shape_gift1);
        builder.error(R.drawable.shape_gift1);
        ImageLoader imageLoader = builder.build();
        // The icon falls back to the gift shape drawable both while loading and on error.
        imageLoader.load(notif.getIconUrl(), iconView);
    }

    /**
     * Clears pending entries and hides the view but leaves the animator alone. A slide in progress
     * runs to its end, where the listener finds the queue empty and hides the view again.
     */
    public void reset() {
        setVisibility(INVISIBLE);
        notifQueue.clear();
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        setOnClickListener((v) -> dispatchClick(listener, v));
    }
}
