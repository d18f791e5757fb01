/*
 * Plays a queue of VIP entrance animations, one after another, in a single SVGA view. For each
 * queued entry, bindUser fills the shared SVGADynamicEntity: it draws text into the "name" and
 * "coming" layers and loads a round avatar into the "avatar" layer in the background. playEntry
 * then loads the entry's car SVGA through Glide and starts it from setResource once it arrives.
 * Because loops is 1, onFinished runs after each play and either moves to the next entry or, after
 * the last one, clears the queue, hides the view and tells the listener.
 */
package com.lorbevia.mango.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveVipEntry;
import com.lorbevia.mango.loader.image.MangoGlide;
import com.lorbevia.mango.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class SuperCarView extends SVGAImageView implements SVGACallback {
    /**
     * Set true just before a car starts loading and reset only when the queue ends; setResource
     * starts an animation only while this is true.
     */
    private boolean playing;
    private VipLiveEntryAnim.VipAnimListener animationListener;
    /**
     * One entity is shared by every entry, and bindUser writes the same three keys again for each
     * entry before its car plays.
     */
    private SVGADynamicEntity dynamicEntity;
    private final List<LiveVipEntry> vipEntries;
    /**
     * Index into vipEntries of the entry now playing; it goes back to 0 when the queue ends.
     */
    private int currentIndex;

    public SuperCarView(Context context) {
        this(context, null);
    }

    public SuperCarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperCarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dynamicEntity = new SVGADynamicEntity();
        vipEntries = new ArrayList<>();
        // One loop per play makes the library call onFinished after every entry, and that call is
        // what moves the queue forward.
        setLoops(1);
        setCallback(this);
    }

    // 播放完毕：还有下一个则继续播放，否则重置并隐藏
    @Override
    public void onFinished() {
        // With 3 entries, finishing index 0 or 1 plays the next entry, and finishing index 2
        // (size-1) ends the queue. With an empty list the test is 0 < -1, which is false, so the
        // view just resets.
        if (currentIndex < vipEntries.size() - 1) {
            currentIndex++;
            playEntry();
        } else {
            playing = false;
            vipEntries.clear();
            currentIndex = 0;
            // INVISIBLE keeps the view's layout space, and setResource turns it VISIBLE again for
            // the next play.
            setVisibility(INVISIBLE);
            if (animationListener != null) {
                animationListener.onAnimationEnd();
            }
        }
    }

    /**
     * Required by SVGACallback; progress per frame is not used.
     */
    @Override
    public void onStep(int frameIndex, double percentage) {

    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Returns false only for an Activity context (a FragmentActivity is one) that is already
     * destroyed; any other context counts as alive. It guards both Glide loads, since Glide will
     * not start a load for a destroyed activity.
     */
    private boolean hasAliveContext() {
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            return !isActivityDestroyed((FragmentActivity) context);
        } else if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        }
        return true;
    }

    private static boolean isActivityDestroyed(Activity activity) {
        return activity.isDestroyed();
    }

    private void bindUser(LiveVipEntry entry) {
        // 用户
        LiveUser user = entry.getUser();
        // 用户头像
        String userUrl = user.getAvatar();
        // 用户名
        String name = user.getName();
        // 即将到来
        String coming = getContext().getString(R.string.LIVE_COMMING);
        // 设置用户名
        dynamicEntity.setDynamicDrawer((canvas, frameIndex) -> {
            // Sizes are raw pixels, not scaled for screen density. The name is drawn at x 0 with
            // its baseline at y 26 and a size of 30, and the "coming" label with its baseline at y
            // 20 and a size of 24.
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.parseColor("#FFFFFF"));
            textPaint.setTextSize(30);
            canvas.drawText(name, 0, 26, textPaint);
            return false;
        }, "name");
        // 设置来了
        dynamicEntity.setDynamicDrawer((canvas, frameIndex) -> {
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.parseColor("#FFE878"));
            textPaint.setTextSize(24);
            canvas.drawText(coming, 0, 20, textPaint);
            return false;
        }, "coming");
        // 设置头像
        if (hasAliveContext()) {
            // The avatar arrives in the background and may come after the car has started playing.
            // Since the drawable reads the shared entity, the avatar shows once it is set. If the
            // context is dead, no avatar is requested for this entry.
            MangoGlide.with(getContext())
                    .asBitmap()
                    .load(userUrl)
                    .circleCrop()
                    .override(100, 100)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                dynamicEntity.setDynamicImage(resource, "avatar");
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * Precondition: currentIndex must be within vipEntries, or get throws. bindUser runs before
     * the URL check, so the entity is filled even for an entry that gets skipped.
     */
    private void playEntry() {
        LiveVipEntry entry = vipEntries.get(currentIndex);
        bindUser(entry);
        // An unusable car URL is skipped at once without loading, moving on through onFinished().
        if (!HttpUtils.INSTANCE.isValidUrl(entry.getCar())) {
            onFinished();
            return;
        }
        // Set before the async load so that setResource is allowed to start the animation.
        playing = true;
        if (hasAliveContext()) {
            MangoGlide.with(getContext())
                    .asSvga()
                    .load(HttpUtils.INSTANCE.toHttpsUrl(entry.getCar()))
                    .into(new ImageViewTarget<SVGAVideoEntity>(this) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Reports the end to the listener directly; onFinished is not run
                            // here, so currentIndex and playing stay as they were.
                            super.onLoadFailed(errorDrawable);
                            if (animationListener != null) {
                                animationListener.onAnimationEnd();
                            }
                        }

                        @Override
                        protected void setResource(@Nullable SVGAVideoEntity resource) {
                            // Glide's ImageViewTarget passes null when the target is cleared, and
                            // then there is nothing to show.
                            if (resource == null) {
                                return;
                            }
                            if (SuperCarView.this.getVisibility() == INVISIBLE) {
                                SuperCarView.this.setVisibility(VISIBLE);
                            }
                            if (!SuperCarView.this.isAnimating() && playing) {
                                // Joining the loaded video with the shared dynamic entity is what
                                // makes the name, label and avatar appear inside the car
                                // animation.
                                SVGADrawable drawable = new SVGADrawable(resource, dynamicEntity);
                                SuperCarView.this.setImageDrawable(drawable);
                                SuperCarView.this.startAnimation();
                                if (animationListener != null) {
                                    animationListener.onAnimationStart();
                                }
                            }
                        }
                    });
        } else {
            // With a destroyed activity nothing loads, so the listener is told the animation has
            // ended.
            if (animationListener != null) {
                animationListener.onAnimationEnd();
            }
        }
    }

    public void setOnAnimationListener(VipLiveEntryAnim.VipAnimListener listener) {
        this.animationListener = listener;
    }
}
