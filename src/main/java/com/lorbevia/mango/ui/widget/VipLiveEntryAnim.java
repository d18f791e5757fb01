/*
 * Shows a queue of VIP live-room entry announcements one at a time: each entry's name, name
 * gradient, VIP background, avatar and a car SVGA animation slide in from the right edge of the
 * screen, stay for two seconds, then slide out to the left. The entries list is the queue, and its
 * head is the entry on screen. The head is removed only when the slide-out ends, and then the next
 * head, if any, is bound and slid in. enqueue starts playback only when the new entry is the only
 * one queued and animation is enabled, while setAnimEnable(true) starts whatever head is waiting.
 * reset empties the queue and cancels the cycle.
 */
package com.lorbevia.mango.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveVipEntry;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.util.VipHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VipLiveEntryAnim extends LinearLayoutCompat {

    private SVGAImageView svgaImage;
    private LinearLayoutCompat vipBackground;
    private AppCompatImageView avatarView;
    private GradientTextView nameView;

    private Context context;
    /**
     * Queue of entries. Index 0 is the one being shown, so a size of 1 after an add means nothing
     * else is on screen.
     */
    private List<LiveVipEntry> entries;

    private SVGAParser svgaLoader;
    /**
     * Posted when the slide-in finishes and removed by reset. Running it triggers the slide-out.
     */
    private Runnable stayRunnable;

    /**
     * Entry whose user a tap on the content reports. It is replaced each time an entry is bound.
     */
    private LiveVipEntry currentEntry;

    /**
     * While false, enqueue only stores entries and starts nothing.
     */
    private boolean animEnabled = false;

    private VipAnimListener animationListener;
    private PubTextView.OnUsernameClickListener usernameClickListener;

    public VipLiveEntryAnim(Context context) {
        this(context, null);
    }

    public VipLiveEntryAnim(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipLiveEntryAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initState(context);
        initViews(context);
    }

    private void initState(Context context) {
        this.context = context;
        this.entries = new ArrayList<>();
        this.svgaLoader = new SVGAParser(context);

        // Must run after context is assigned, since the animators use the screen width.
        initAnimators();
    }

    private void initAnimators() {
        int screenWidth = ScreenUtils2.getScreenWidth(context);

        this.stayRunnable = getStayRunnable();

        // Moves the whole widget from one screen width right of its laid-out position back to it
        // over 1000 ms, slowing near the end.
        this.slideInAnimator = ObjectAnimator.ofFloat(this, "translationX", screenWidth, 0);
        this.slideInAnimator.setDuration(1000);
        this.slideInAnimator.setInterpolator(new DecelerateInterpolator(1));
        this.slideInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Keeps the entry on screen for 2000 ms before stayRunnable starts the slide-out,
                // so one entry takes about 4 s in total.
                postDelayed(VipLiveEntryAnim.this.stayRunnable, 2000);
            }
        });

        // Moves out by one screen width to the left while speeding up, mirroring the slide-in.
        this.slideOutAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, -screenWidth);
        this.slideOutAnimator.setDuration(1000);
        this.slideOutAnimator.setInterpolator(new AccelerateInterpolator(1));
        this.slideOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animationListener != null) {
                    animationListener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The external listener hears only the start and end of the slide-out, not of the
                // slide-in.
                if (animationListener != null) {
                    animationListener.onAnimationEnd();
                }
                if (entries == null || entries.isEmpty()) {
                    setVisibility(INVISIBLE);
                    return;
                }

                // The finished head is dropped only here, after it has left the screen. enqueue
                // relies on this to tell whether an entry is still showing.
                VipLiveEntryAnim.this.entries.remove(0);

                if (entries.isEmpty()) {
                    setVisibility(INVISIBLE);
                    return;
                }

                if (slideInAnimator == null) {
                    return;
                }

                // Chains the next entry: bind its data, replace the car animation and slide in,
                // which again schedules its stay and slide-out.
                LiveVipEntry entry = entries.get(0);
                setEntryInfo(entry);
                loadCarSvga(entry);
                slideInAnimator.start();
            }
        });
    }

    @NotNull
    private Runnable getStayRunnable() {
        // A single Runnable instance is kept, so postDelayed and the removeCallbacks in reset
        // refer to the same object.
        return this::startSlideOut;
    }

    /**
     * Assigned in initAnimators, which runs from the constructor before any public method can be
     * called.
     */
    private ObjectAnimator slideInAnimator, slideOutAnimator;

    private void initViews(Context context) {
        // Inflates the layout with this widget as parent, so root is this view itself.
        View root = View.inflate(context, R.layout.vip_live_entry_anim, this);

        FrameLayout contentView = root.findViewById(R.id.content);

        this.svgaImage = root.findViewById(R.id.vip_entry_car);
        this.avatarView = root.findViewById(R.id.vip_entry_avatar);
        this.nameView = root.findViewById(R.id.vip_entry_nickname);
        this.vipBackground = root.findViewById(R.id.vip_entry_container);

        // Taps anywhere on the content area report the current entry's user.
        contentView.setOnClickListener(this::onLayoutClick);
    }

    private void startSlideOut() {
        if (slideOutAnimator != null) {
            slideOutAnimator.start();
        }
    }

    private void onLayoutClick(View v) {
        if (usernameClickListener != null && currentEntry != null) {
            LiveUser user = currentEntry.getUser();
            // Passes the uid of the entry last bound by setEntryInfo.
            usernameClickListener.onUsernameClick(user.getUid());
        }
    }

    /**
     * Starts the head entry when at least one entry is waiting. With none queued, nothing starts
     * here.
     */
    private void startIfSingle() {
        // Binds and slides in the head regardless of how many entries wait behind it.
        if (!entries.isEmpty()) {
            LiveVipEntry entry = entries.get(0);
            setEntryInfo(entry);
            loadCarSvga(entry);

            slideInAnimator.start();
        }
    }

    private void loadCarSvga(LiveVipEntry entry) {
        if (svgaImage != null) {
            // Stops and clears the previous car so it does not show while the new file loads.
            svgaImage.stopAnimation();
            svgaImage.setImageDrawable(null);
        }
        URL url = null;
        try {
            // getCar must be a full URL. A malformed one leaves the car empty for this entry,
            // while the name and avatar still slide in.
            url = new URL(entry.getCar());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url != null) {
            // Decoding is asynchronous, so the car may start after the slide-in has begun. Decode
            // errors are ignored.
            svgaLoader.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    if (svgaImage != null) {
                        SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                        svgaImage.setImageDrawable(svgaDrawable);
                        svgaImage.startAnimation();
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    private void setEntryInfo(LiveVipEntry entry) {
        currentEntry = entry;
        LiveUser entryUser = entry.getUser();
        nameView.setText(entryUser.getName());
        // The background resource is picked from the user's VIP level.
        int vipBg = VipHelper.getVipBackgroundRes(entryUser.getVipLevel());
        vipBackground.setBackgroundResource(vipBg);
        List<String> nameColor = entryUser.getNameColor();
        nameView.setGradientColor(nameColor);

        // The avatar is cropped to a circle and falls back to the default avatar while loading or
        // on error.
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.circleCrop();
        builder.placeholder(R.mipmap.default_avatar);
        builder.error(R.mipmap.default_avatar);

        builder.build().load(entryUser.getAvatar(), avatarView);
    }

    public void reset() {
        setVisibility(INVISIBLE);
        svgaImage.clearAnimation();
        entries.clear();
        // Cancelling a running animator also fires its onAnimationEnd. Because the queue is
        // already empty, the slide-out listener just hides the view, and a cancelled slide-in
        // posts stayRunnable, which the removeCallbacks below then drops.
        slideInAnimator.cancel();
        slideOutAnimator.cancel();

        removeCallbacks(stayRunnable);
    }

    public void enqueue(LiveVipEntry entry) {
        entries.add(entry);
        if (!animEnabled) {
            return;
        }

        // Only the first queued entry starts playback. Later ones wait for the slide-out listener
        // to chain them.
        if (this.entries.size() == 1) {
            setEntryInfo(entry);
            loadCarSvga(entry);

            slideInAnimator.start();
        }
    }

    public void setAnimEnable(boolean enable) {
        // Disabling leaves the current cycle running, and the slide-out still chains to queued
        // entries. It only stops enqueue from starting playback.
        animEnabled = enable;
        if (animEnabled) {
            startIfSingle();
        }
    }

    public void setOnAnimationListener(VipAnimListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setOnUsernameClickListener(PubTextView.OnUsernameClickListener usernameClickListener) {
        this.usernameClickListener = usernameClickListener;
    }

    /**
     * Called around each slide-out. A cancel through reset also triggers onAnimationEnd.
     */
    public interface VipAnimListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
