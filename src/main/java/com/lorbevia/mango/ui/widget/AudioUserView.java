/*
 * One seat in an audio live room. It holds an AudioAvatarView with name, revenue and PK revenue
 * texts, an empty-seat placeholder, lock and mute marks, a speaking indicator and an emoji shown
 * on demand. The seated user is kept in guestLiveUser. setHost and setGuest store that user and
 * bind images and texts, updateHost and updateGuest change only texts, and setEmpty and clear drop
 * the user. Click reporting depends on the same field: an avatar tap reports the uid only while a
 * user is seated, and the seat layouts report taps only while the seat is empty. Sizes come from
 * XML attributes read before the layout is inflated.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveEmoji;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.ui.widget.svgaview.SeatEmojiView;
import com.lorbevia.mango.util.NumberFormatUtils;

import io.agora.rtc2.IRtcEngineEventHandler;

public class AudioUserView extends ConstraintLayout {

    private AppCompatTextView nameText;
    private AppCompatTextView revenueText;
    private AppCompatTextView pkRevenueText;
    private FrameLayout revenueContainer;

    private AudioAvatarView avatarView;
    private ConstraintLayout avatarContainer;

    private RelativeLayout hostSeatLayout;
    private RelativeLayout guestSeatLayout;
    private RelativeLayout emptyPlaceholder;
    private FrameLayout guestFrame;
    private SVGAImageView guestSvga;
    private AppCompatImageView guestBadge;

    private SVGAImageView headboxSvga;

    private int avatarSize;
    private int borderWidth;
    private int avatarMargin;
    private String name;

    /**
     * The seated user, or null for an empty seat. Click handlers, the bind methods, updateVolume
     * and showEmoji all check it.
     */
    private GuestLiveUser guestLiveUser;

    private OnGuestClickListener onGuestClickListener;
    private Context context;
    private View topSeatView;
    private View bottomSeatView;

    public AudioUserView(Context context) {
        this(context, null);
    }

    public AudioUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        new SVGAParser(context);
        // Must run before initViews, which applies avatarSize, borderWidth, avatarMargin and name
        // to the inflated views.
        readStyleAttributes(context, attrs);
        initViews();
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        // Used as: auvAvatarMargin sizes the inner headbox, border, empty placeholder and guest
        // frames; auvBorderWidth sizes avatarView and its container; auvHeadboxSize sizes
        // headboxSvga; auvName is the initial name.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioUserView);
        // A missing attribute gives 0, so the matching views get 0 px sizes unless the XML sets
        // them.
        avatarMargin = (int) typedArray.getDimension(R.styleable.AudioUserView_auvAvatarMargin, 0);
        avatarSize = (int) typedArray.getDimension(R.styleable.AudioUserView_auvHeadboxSize, 0);
        borderWidth = (int) typedArray.getDimension(R.styleable.AudioUserView_auvBorderWidth, 0);
        name = typedArray.getString(R.styleable.AudioUserView_auvName);
        // The values are already copied into fields, so the TypedArray can be returned to its pool
        // here.
        typedArray.recycle();
    }

    private void bindClickListeners() {
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap reports something only when both a listener and a seated user exist; the
                // uid is that user's.
                if (onGuestClickListener != null && guestLiveUser != null) {
                    onGuestClickListener.onGuestUserClick(guestLiveUser.getUid());
                }
            }
        });

        hostSeatLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGuestClickListener != null) {
                    // Seat taps are reported only while the seat is empty; with a user seated,
                    // they do nothing.
                    if ( guestLiveUser == null) {
                        onGuestClickListener.onTopSeatClick();
                    }

                }
            }
        });

        guestSeatLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGuestClickListener != null) {
                    if ( guestLiveUser == null) {
                        onGuestClickListener.onBottomSeatClick();
                    }
                }
            }
        });
    }

    private void initViews() {
        View view = inflate(context, R.layout.view_audio_user, this);

        avatarView = view.findViewById(R.id.audioAvatarView);
        guestSeatLayout = view.findViewById(R.id.clGuestSeatClickLayout);
        hostSeatLayout = view.findViewById(R.id.clTopSeatClickLayout);
        revenueContainer = view.findViewById(R.id.flAudioHeadboxRevenueContainer);
        revenueText = view.findViewById(R.id.tvAudioRevenueValue);
        pkRevenueText = view.findViewById(R.id.tvAudioPkRevenueValue);
        headboxSvga = view.findViewById(R.id.ivAudioHeadboxSvga);
        emptyPlaceholder = view.findViewById(R.id.llAudioHeadboxEmpty);
        nameText = view.findViewById(R.id.tvAudioGuestName);
        guestFrame = view.findViewById(R.id.flAudioGuestBcakground);
        guestSvga = view.findViewById(R.id.ivAudioGuestBcakground);
        guestBadge = view.findViewById(R.id.ivAudioGuestBcakgroundBadge);
        topSeatView = view.findViewById(R.id.topSeat);
        bottomSeatView = view.findViewById(R.id.botSeat);
        avatarContainer = view.findViewById(R.id.clAudioAvatarContainer);

        nameText.setText(name);

        ViewGroup.LayoutParams params = headboxSvga.getLayoutParams();
        // The params are changed in place during construction, before the first layout pass, so
        // the new sizes take effect on that pass.
        params.height = params.width = avatarSize;

        params = avatarView.getLayoutParams();
        params.height = params.width = borderWidth;

        params = avatarContainer.getLayoutParams();
        params.height = params.width = borderWidth;

        // The headbox and border layouts both get avatarMargin, which gives each a radius of
        // avatarMargin/2.
        avatarView.setHeadboxSize(avatarMargin);
        avatarView.setBorderSize(avatarMargin);
        avatarView.invalidate();

        params = emptyPlaceholder.getLayoutParams();
        params.height = params.width = avatarMargin;

        params = guestFrame.getLayoutParams();
        params.height = params.width = avatarMargin;

        params = guestSvga.getLayoutParams();
        params.height = params.width = avatarMargin;

        params = guestBadge.getLayoutParams();
        params.height = params.width = avatarMargin;

        // Bound last, after every view the handlers use has been found.
        bindClickListeners();
    }

    public void bindHost() {
        // With no user stored, nothing changes. Unlike bindGuest, the host binding leaves the
        // revenue text as it is.
        if (guestLiveUser == null) {
            return;
        }
        emptyPlaceholder.setVisibility(GONE);
        avatarView.setVisibility(VISIBLE);

        // Only the revenue container is toggled, not the avatar or the name.
        setSeatVisible(true);

        avatarView.setImages(guestLiveUser.getHeadbox(), guestLiveUser.getAvatar());
        nameText.setText(guestLiveUser.getUsername());
        // A TextView with marquee ellipsizing scrolls only while it is selected.
        nameText.setSelected(true);
    }

    public void bindGuest() {
        if (guestLiveUser == null) {
            return;
        }
        emptyPlaceholder.setVisibility(GONE);
        avatarView.setVisibility(VISIBLE);
        setSeatVisible(true);
        avatarView.setImages(guestLiveUser.getHeadbox(), guestLiveUser.getAvatar());
        nameText.setText(guestLiveUser.getUsername());
        // Income is shown through NumberFormatUtils.format.
        revenueText.setText(NumberFormatUtils.format(guestLiveUser.getIncome()));
        nameText.setSelected(true);
    }

    public float getAvatarX() {
        if (avatarView != null) {
            // Position relative to avatarView's own parent, not to the screen. It is 0 if the view
            // is missing.
            return avatarView.getX();
        } else {
            return 0;
        }
    }

    public float getAvatarY() {
        if (avatarView != null) {
            return avatarView.getY();
        } else {
            return 0;
        }
    }

    public void setSeatVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the container's space, so hiding it does not shift the
        // rest of the seat.
        revenueContainer.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void setGuest(GuestLiveUser guestLiveUser) {
        // Passing null stores null, and bindGuest then returns early, so the views keep showing
        // the previous user until setEmpty or clear is called.
        this.guestLiveUser = guestLiveUser;
        bindGuest();
    }

    public void setHost(GuestLiveUser host) {
        this.guestLiveUser = host;
        bindHost();
    }

    public void setName(String text) {
        if (guestLiveUser != null) {
            // The new name is also written into the stored user, so a later rebind shows it rather
            // than the old one.
            guestLiveUser.setUsername(text);
        }
        nameText.setText(text);
        nameText.setSelected(true);
    }

    public void setOnGuestClickListener(OnGuestClickListener listener) {
        this.onGuestClickListener = listener;
    }

    public void setPkRevenue(long value) {
        // Takes a raw number and formats it, while setRevenue takes text that is already
        // formatted.
        pkRevenueText.setText(NumberFormatUtils.format(value));
    }

    public void setRevenue(String revenue) {
        revenueText.setText(revenue);
    }

    /**
     * 设置用户状态颜色
     */
    public void setUserStatusColor(@ColorInt int color) {
        avatarView.setStatusColor(color);
    }

    /**
     * 设置用户状态文本
     */
    public void setUserStatusText(String text) {
        avatarView.setStatusText(text);
    }

    public interface OnGuestClickListener {
        void onTopSeatClick();
        void onBottomSeatClick();
        void onGuestUserClick(long uid);
    }

    private SeatEmojiView emojiView;

    /**
     * The host seat while its owner is on the mic (full avatar) or off it (dimmed, no speaking mark).
     */
    public void setOnSeat() {
        // Restores only full opacity. The speaking indicator that setOffSeat hides comes back only
        // through updateVolume.
        avatarView.setAlpha(1f);
    }

    public void setOffSeat() {
        avatarView.setAlpha(0.5f);
        guestSvga.setVisibility(INVISIBLE);
    }

    /**
     * The same user is still seated: only the fields shown change, the images stay.
     */
    public void updateHost(GuestLiveUser host) {
        // host must not be null, because its name is read directly. Images and the revenue text
        // stay as they are.
        this.guestLiveUser = host;
        nameText.setText(host.getUsername());
    }

    public void updateGuest(GuestLiveUser guest) {
        this.guestLiveUser = guest;
        nameText.setText(guest.getUsername());
        revenueText.setText(NumberFormatUtils.format(guest.getIncome()));
    }

    public void setAdmin(boolean admin) {
        // A non-admin badge is GONE, so it takes no space.
        guestBadge.setVisibility(admin ? VISIBLE : GONE);
    }

    /**
     * The own mic's RTC connection: the status label names a lost connection.
     */
    public void setConnected() {
        // An empty string clears the status label.
        avatarView.setStatusText("");
    }

    public void setDisconnected() {
        avatarView.setStatusText(context.getString(R.string.disconnected));
    }

    /**
     * One speaker of an RTC volume report. Entries of other users leave this seat as it is; uid 0 is
     * the signed-in user.
     */
    public void updateVolume(IRtcEngineEventHandler.AudioVolumeInfo speaker) {
        if (guestLiveUser == null) {
            return;
        }
        User self = UserManager.getInstance().getUser();
        // In an RTC volume report, uid 0 is the local user, so it is mapped to the signed-in uid;
        // with nobody signed in, it stays 0. Example: signed-in uid 1234, report uid 0 at volume
        // 80, seat user 1234: the indicator is shown.
        long uid = speaker.uid == 0 && self != null ? self.getUid() : speaker.uid;
        if (uid == guestLiveUser.getUid()) {
            // Volume is on the RTC engine's 0–255 scale; the indicator shows only above 50 and
            // hides otherwise.
            guestSvga.setVisibility(speaker.volume > 50 ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * An empty seat: no user, the placeholder instead of the avatar.
     */
    public void setEmpty() {
        // The name and revenue texts remain; clear() is what resets them.
        guestLiveUser = null;
        avatarView.setVisibility(GONE);
        emptyPlaceholder.setVisibility(VISIBLE);
        setSeatVisible(false);
    }

    /**
     * Drops the marks of the last user: speaking, mute, admin, status, emoji and dimming.
     */
    public void reset() {
        // Leaves the bound user, the images and the texts untouched.
        guestSvga.setVisibility(INVISIBLE);
        setMute(false);
        setAdmin(false);
        setConnected();
        setOnSeat();
        if (emojiView != null) {
            emojiView.setVisibility(GONE);
        }
    }

    /**
     * Drops the bound user and the texts shown for it.
     */
    public void clear() {
        guestLiveUser = null;
        // The name goes back to the auvName value from XML, which may be null.
        nameText.setText(name);
        revenueText.setText("");
    }

    public void setMute(boolean mute) {
        // Resource 0 removes the background, which removes the mute mark.
        bottomSeatView.setBackgroundResource(mute ? R.drawable.mg_icon_party_muted : 0);
    }

    /**
     * A locked seat shows the lock, and a tap on it goes to onTopSeatClick; an open one to
     * onBottomSeatClick.
     */
    public void setShut(boolean shut) {
        topSeatView.setBackgroundResource(shut ? R.drawable.mg_icon_party_seat_lock : 0);
        hostSeatLayout.setVisibility(shut ? VISIBLE : GONE);
        // The two click layouts are always set opposite, so after this call exactly one of them is
        // visible.
        guestSeatLayout.setVisibility(shut ? GONE : VISIBLE);
    }

    /**
     * Plays a room emoji over the seated user's avatar; an empty seat shows none.
     */
    public void showEmoji(LiveEmoji emoji) {
        if (emojiView == null) {
            // Created on the first emoji and reused afterwards. It is sized as an avatarMargin
            // square.
            emojiView = new SeatEmojiView(context);
            addView(emojiView, new LayoutParams(avatarMargin, avatarMargin));
        }
        // An empty seat hides the emoji view and plays nothing.
        emojiView.setVisibility(guestLiveUser != null ? VISIBLE : GONE);
        if (guestLiveUser != null) {
            emojiView.play(emoji.getGifImg());
        }
    }
}
