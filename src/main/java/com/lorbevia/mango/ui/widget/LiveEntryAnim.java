/*
 * Queues room-entry notices and plays them one at a time as a banner that slides in from the
 * right, waits, and slides out to the left. The head of entries is the notice on screen: addEntry
 * starts playback only when the queue goes from empty to one, and the exit animator's end listener
 * removes the head and starts the next, so queued entries chain without further calls. Starting
 * goes through a single-thread executor and then back to the UI handler, because only the
 * handler-posted step touches views. Nothing plays until setAnimEnable(true). stopAnimation
 * empties the queue, and after release no other method may be called because the fields it nulls
 * are dereferenced.
 */
package com.lorbevia.mango.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveEntry;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

/**
 * Animate view when users entering the living room.
 */
public class LiveEntryAnim extends LinearLayoutCompat {
    /**
     * Playback queue. Index 0 is the entry being shown and is removed only when its exit animation
     * ends.
     */
    private List<LiveEntry> entries;
    private Context context;
    /**
     * Created in the constructor, so it posts onto the looper of the thread that built the view.
     */
    private Handler handler;
    private ExecutorService executor;
    private ObjectAnimator enterAnimator;
    private ObjectAnimator exitAnimator;
    /**
     * Starts the exit slide. It is kept in a field so removeCallbacks can cancel a pending stay.
     */
    private Runnable stayRunnable;
    private PubTextView entryView;
    /**
     * Entries added while this is false are only queued, and setAnimEnable(true) starts from the
     * head.
     */
    private boolean animEnabled = false;

    public LiveEntryAnim(Context context) {
        this(context, null);
    }

    public LiveEntryAnim(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveEntryAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initView(context);
    }

    private void initAnimators() {
        // The animators capture the screen width once, so a later rotation does not change the
        // slide distance.
        int screenWidth = ScreenUtils2.getScreenWidth(context);
        stayRunnable = getStayRunnable();
        // Slides in from a full screen width to the right; with a 1080px screen, translationX goes
        // from 1080 to 0 over one second.
        enterAnimator = ObjectAnimator.ofFloat(this, "translationX", (float) screenWidth, 0.0F);
        enterAnimator.setDuration(1000L);
        enterAnimator.setInterpolator(new DecelerateInterpolator(1.0F));
        enterAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // After sliding in, the banner stays for two seconds before stayRunnable starts
                // the exit, so each entry takes about four seconds.
                postDelayed(stayRunnable, 2000);
            }
        });

        exitAnimator = ObjectAnimator.ofFloat(this, "translationX", 0.0F, (float) -screenWidth);
        exitAnimator.setDuration(1000L);
        exitAnimator.setInterpolator(new AccelerateInterpolator(1.0F));
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // Also covers the end after a cancel, since ObjectAnimator calls onAnimationEnd on
                // cancel, and once stopAnimation has cleared the queue this just hides the view.
                if (entries == null || entries.isEmpty()) {
                    setVisibility(INVISIBLE);
                    return;
                }

                // play next entry if present
                entries.remove(0);
                // The finished entry was the last one, so the banner hides and the next addEntry
                // restarts playback.
                if (entries.isEmpty()) {
                    setVisibility(INVISIBLE);
                    return;
                }

                // After release the enter animator is null, so the chain stops here.
                if (enterAnimator != null) {
                    setVisibility(VISIBLE);
                    LiveEntry entry = entries.get(0);
                    entryView.setUidAndHtml(entry.getUser().getUid(), entry.getHtml());
                    enterAnimator.start();
                }
            }
        });
    }

    private void init(Context context) {
        this.context = context;
        this.entries = new ArrayList<>();
        this.handler = new Handler();
        // A single thread keeps start requests in order. The thread only posts to the handler and
        // never touches views.
        this.executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "User_Entry #" + threadNumber.getAndIncrement());
                t.setPriority(Thread.NORM_PRIORITY);
                return t;
            }
        });
        initAnimators();
    }

    @NotNull
    private Runnable getStayRunnable() {
        return () -> startExitAnimator();
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.live_entry_anim_view, this);
        entryView = view.findViewById(R.id.live_entry_view);
        boolean isRtl = this.context.getResources().getConfiguration()
                .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // Sets the text direction to match the layout direction, so right-to-left locales still
        // read correctly.
        entryView.setTextDirection(isRtl ? TEXT_DIRECTION_RTL : TEXT_DIRECTION_LTR);
    }

    private void showEntry(LiveEntry entry) {
        setVisibility(View.VISIBLE);
        // An empty or unparsable fans colour leaves the previous background, so a banner can show
        // the colour of an earlier entry.
        if (!TextUtils.isEmpty(entry.getFansColor())) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DensityUtils.dpToPx(12));
            try {
                int color = Color.parseColor(entry.getFansColor());
                drawable.setColor(color);
                entryView.setBackground(drawable);
            } catch (IllegalArgumentException ignored) {
                // Keep the previous background.
            }
        }
        entryView.setUidAndHtml(entry.getUser().getUid(), entry.getHtml());
        if (enterAnimator != null) {
            enterAnimator.start();
        }
    }

    private void scheduleShow(LiveEntry entry) {
        // The caller checked that it's the only elem of list
        handler.post(() -> showEntry(entry));
    }

    private void startExitAnimator() {
        if (exitAnimator != null) {
            exitAnimator.start();
        }
    }

    /**
     * Does the same as showEntry and is reached from setAnimEnable through showNextEntry.
     */
    private void showEntryOnUi(LiveEntry entry) {
        setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(entry.getFansColor())) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DensityUtils.dpToPx(12));
            try {
                int color = Color.parseColor(entry.getFansColor());
                drawable.setColor(color);
                entryView.setBackground(drawable);
            } catch (IllegalArgumentException ignored) {
                // Keep the previous background.
            }
        }
        entryView.setUidAndHtml(entry.getUser().getUid(), entry.getHtml());
        if (enterAnimator != null) {
            enterAnimator.start();
        }
    }

    private void showNextEntry() {
        // Play the first entry of the list
        if (!entries.isEmpty()) {
            LiveEntry entry = entries.get(0);
            handler.post(() -> showEntryOnUi(entry));
        }
    }

    private void startPlayback() {
        executor.submit(() -> showNextEntry());
    }

    public void addEntry(LiveEntry entry) {
        entries.add(entry);
        // Only the first entry into an empty queue starts playback, and later ones wait for the
        // exit listener. If an animation is already on screen when setAnimEnable(true) is called,
        // the head can be started a second time.
        if (!animEnabled || entries.size() != 1) return;
        executor.submit(() -> scheduleShow(entry));
    }

    public void release() {
        handler = null;
        // shutdownNow drops queued start requests, and the null fields make any later call fail.
        executor.shutdownNow();
        executor = null;
        // Cancelling a running exit animator fires its end listener while entries still holds
        // data, which removes the head but stops at the null-check because enterAnimator is
        // cleared just before.
        enterAnimator.cancel();
        enterAnimator = null;
        exitAnimator.cancel();
        exitAnimator = null;
        entries.clear();
        entries = null;
        removeCallbacks(stayRunnable);
        stayRunnable = null;
    }

    public void setAnimEnable(boolean enable) {
        animEnabled = enable;
        if (enable) {
            startPlayback();
        }
    }

    public void setOnUsernameClickListener(PubTextView.OnUsernameClickListener listener) {
        entryView.setOnUsernameClickListener(listener);
    }

    /**
     * The queue is cleared before the cancels, so the exit listener that runs on cancel finds it
     * empty and hides the view. removeCallbacks comes last because a cancelled enter animation
     * posts stayRunnable from its end listener.
     */
    public void stopAnimation() {
        this.setVisibility(INVISIBLE);
        this.entries.clear();
        this.enterAnimator.cancel();
        this.exitAnimator.cancel();
        removeCallbacks(stayRunnable);
    }
}
