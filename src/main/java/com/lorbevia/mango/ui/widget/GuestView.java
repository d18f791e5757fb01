/*
 * Draws one guest seat in a live room from an inflated binding and turns taps on its parts into
 * callbacks. bindUser stores the mute and permission flags and the user, and onClick later reads
 * these to choose between showing the action panel and reporting an avatar tap. playVoiceVolume
 * loads a blurred avatar backdrop and decodes a voice-volume SVGA into the effect view, while
 * restartVoiceAnim only starts playback. reset, hideIcons and showIcon switch the child views
 * between empty and filled states, and the listener is optional, being checked before each
 * callback.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.databinding.GuestBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.util.DensityUtils;

/**
 * Live guest slot view. Allows operating the slot according to state.
 */
public class GuestView extends FrameLayout implements View.OnClickListener {
    /**
     * Set by bindUser. When true, tapping the seat opens the action panel instead of reporting an
     * avatar click.
     */
    private boolean canOperate;
    /**
     * Set by bindUser. Controls whether the secondary action icon is offered when the action panel
     * opens.
     */
    private boolean isMuted;
    /**
     * Last user passed to bindUser. Its uid goes out with onAvatarClick, and it stays null until
     * the first bind.
     */
    private GuestLiveUser guestUser;
    private Context context;
    private GuestBinding binding;
    /**
     * One parser per view, reused for each decode of the voice-volume animation.
     */
    private SVGAParser svgaLoader;
    private OnGuestClickListener listener;

    public interface  OnGuestClickListener {
        void onPrimaryClick();

        void onSecondaryClick();

        void onAvatarClick(long uid);

        void onRetryClick();
    }

    public GuestView(@NonNull Context context) {
        this(context, null);
    }

    public GuestView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuestView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.svgaLoader = new SVGAParser(context);
        // The binding is attached to this FrameLayout, so its views are this view's children and
        // the click listeners below can be set right away.
        binding = GuestBinding.inflate(LayoutInflater.from(context), this, true);
        binding.slotFrameTwo.setOnClickListener(this);
        binding.iconThree.setOnClickListener(this);
        binding.infoContainer.setOnClickListener(this);
        binding.slotIconOne.setOnClickListener(this);
        binding.badgeContainer.setOnClickListener(this);
    }

    /**
     * Decides whether onClick forwards a badge tap as a retry; the three frames are the ones
     * showIcon makes visible.
     */
    public boolean isAnyIconVisible() {
        boolean one = binding.frameOne.getVisibility() == VISIBLE;
        boolean two = binding.frameTwo.getVisibility() == VISIBLE;
        boolean three = binding.frameThree.getVisibility() == VISIBLE;
        return one || two || three;
    }

    /**
     * Starts the voice animation if it is not already running.
     */
    public void restartVoiceAnim() {
        // Avoids restarting a running animation. Only playback is started here, so the drawable
        // must already have been set by playVoiceVolume's decode callback, or nothing plays.
        if (binding == null || binding.effectView.isAnimating()) return;
        binding.effectView.startAnimation();
    }

    /**
     * Resets the slot to its empty state.
     */
    public void reset() {
        // INVISIBLE keeps each view's layout space, while the secondary icon and the icon frames
        // collapse with GONE. The tag is cleared so the seat no longer carries data from its last
        // occupant.
        binding.slotFrameOne.setVisibility(INVISIBLE);
        binding.infoContainer.setVisibility(INVISIBLE);
        binding.slotIconOne.setVisibility(GONE);
        binding.iconFour.setVisibility(INVISIBLE);
        binding.nameText.setVisibility(INVISIBLE);
        hideIcons();
        setTag(null);
    }

    public void hideIcons() {
        binding.frameOne.setVisibility(GONE);
        binding.frameTwo.setVisibility(GONE);
        binding.frameThree.setVisibility(GONE);
    }

    /**
     * An empty path returns before any change, and an iconType other than 0, 1 or 2 matches no
     * case and is ignored. Icons add up: showing one does not hide the others, so call hideIcons
     * first to replace them.
     */
    public void showIcon(int iconType, String iconPath) {
        if (TextUtils.isEmpty(iconPath)) {
            return;
        }
        switch (iconType) {
            case 0:
                binding.frameOne.setVisibility(VISIBLE);
                loadImage(binding.avatarFrameOne, iconPath);
                break;
            case 1:
                binding.frameTwo.setVisibility(VISIBLE);
                loadImage(binding.avatarFrameTwo, iconPath);
                break;
            case 2:
                binding.frameThree.setVisibility(VISIBLE);
                loadImage(binding.avatarFrameThree, iconPath);
                break;
        }
    }

    /**
     * Returns the window position of a 64dp square centred horizontally in the avatar view, offset
     * by the same amount on both axes. For example, at density 3 dp64 is 192, so an avatar 240px
     * wide gives padding 24, and a window location of (100, 300) gives (124, 324). Integer
     * division drops an odd pixel, and null comes back only if there is no binding.
     */
    public PointF getGuestAvatarLocation() {
        if (binding != null) {
            int[] loc = new int[2];
            binding.avatarView.getLocationInWindow(loc);
            int dp64 = DensityUtils.dpToPx(64);
            int padding = (binding.avatarView.getWidth() - dp64) / 2;
            float offset = padding;
            return new PointF(loc[0] + offset, loc[1] + offset);
        }
        return null;
    }

    /**
     * The user must not be null, since its username is read at once. When muted, the speaking
     * frame is hidden and the avatar and voice animation are not refreshed, so the last avatar
     * stays in place.
     */
    public void bindUser(boolean isSpeaking, boolean canOperate, boolean isMuted,
            GuestLiveUser user) {
        this.canOperate = canOperate;
        this.isMuted = isMuted;
        this.guestUser = user;
        binding.levelText.setText(user.getUsername());

        if (isMuted) {
            binding.slotFrameOne.setVisibility(INVISIBLE);
        }
        else {
            binding.slotFrameOne.setVisibility(VISIBLE);
            playVoiceVolume(user.getAvatar());
            binding.avatarView.setAvatarWithBorder(user.getHeadbox(), user.getAvatar());
        }
    }

    /**
     * The decode is asynchronous. The drawable is set only when decoding finishes, and an error
     * leaves the effect view as it was.
     */
    public void playVoiceVolume(String avatar) {
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.blur(15, 2);
        builder.build().load(avatar, binding.iconTwo);
        svgaLoader.decodeFromAssets("svga/voice_volume.svga",
                new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        if (binding != null) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            binding.effectView.setImageDrawable(drawable);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.badge_container:
                // A badge tap counts as a retry only while at least one icon frame is showing.
                if (listener != null && isAnyIconVisible()) {
                    listener.onRetryClick();
                }
                break;
            case R.id.icon_three:
                if (listener != null) {
                    listener.onPrimaryClick();
                }
                break;
            case R.id.info_container:
                // Tapping the open action panel closes it.
                binding.infoContainer.setVisibility(INVISIBLE);
                break;
            case R.id.slot_frame_two:
                // Seat holders who may operate open the action panel, and the secondary icon
                // appears only when the seat is muted. Anyone else gets onAvatarClick, which needs
                // both a listener and a bound user.
                if (canOperate) {
                    binding.infoContainer.setVisibility(VISIBLE);
                    binding.slotIconOne.setVisibility(isMuted ? VISIBLE : GONE);
                }
                else if (listener != null && guestUser != null) {
                    listener.onAvatarClick(guestUser.getUid());
                }
                break;
            case R.id.slot_icon_one:
                if (listener != null) {
                    listener.onSecondaryClick();
                }
                break;

        }
    }

    public void setActionVisible(boolean visible) {
        binding.infoContainer.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setConnectionStateTips(int resId) {
        binding.nameText.setText(resId);
    }

    public void setConnectionStateVisible(boolean visible) {
        binding.nameText.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setHeadwear(String icon) {
        // An empty icon hides the headwear view, but the load below runs either way.
        binding.iconFour.setVisibility(TextUtils.isEmpty(icon) ? INVISIBLE : VISIBLE);
        new ImageLoader.Builder(context)
                .build()
                .load(icon, binding.iconFour);
    }

    public void setInCome(String income) {
        binding.countText.setText(income);
    }

    public void setOnGuestClickListener(OnGuestClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the default avatar while the image loads and a separate drawable on failure, and crops
     * the result to a circle.
     */
    private void loadImage(AppCompatImageView view, String url) {
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.placeholder(R.drawable.common_default_avatar);
        builder.error(R.drawable.icon_arrow_up);
        builder.circleCrop();
        builder.build().load(url, view);
    }
}
