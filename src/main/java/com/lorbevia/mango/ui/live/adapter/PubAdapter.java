/*
 * Renders a live room's public message feed in a RecyclerView. Each PayloadWrapper in the backing
 * list is mapped by its payload type to a LiveMessageType, and that enum's ordinal serves as the
 * view type, which picks the layout and holder class. onBindViewHolder then dispatches on the
 * holder class to a bind method that casts the payload to the matching model. Most taps are
 * forwarded to listeners set by the host, while follow taps go through a RelationViewModel
 * observed on the host's lifecycle, with success broadcast on EventBus. Later row changes arrive
 * as partial payloads through notifyItemPayload, and async emoji and icon loads first check
 * isBoundTo before touching a possibly recycled holder.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.en.download.util.DownloadFileUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.audio.AudioNotify;
import com.lorbevia.mango.data.im.payload.audio.AudioProportion;
import com.lorbevia.mango.data.im.payload.blindbox.BlindboxOpen;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveAction;
import com.lorbevia.mango.data.im.payload.live.LiveChat;
import com.lorbevia.mango.data.im.payload.live.LiveEmoji;
import com.lorbevia.mango.data.im.payload.live.LiveEntry;
import com.lorbevia.mango.data.im.payload.live.LiveFollow;
import com.lorbevia.mango.data.im.payload.live.LiveGift;
import com.lorbevia.mango.data.im.payload.live.LiveNotification;
import com.lorbevia.mango.data.im.payload.live.LiveText;
import com.lorbevia.mango.data.im.payload.live.LiveTextJump;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.widget.PubTextView;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.RelationViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps per-row display state such as follow state, translate flags and emoji completion on the
 * payload models, so a recycled row rebinds to the same look; the adapter holds only listeners,
 * configuration and the shared parser.
 */
public class PubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The single source of rows: view types, binds and isBoundTo all index into it, and
     * getPayloads hands out this same list, so changes made through it need a matching notify call
     * to keep the RecyclerView in step.
     */
    private final List<PayloadWrapper<?>> payloads;

    /**
     * Null until bindLifecycle runs; onFollowClick returns early while it is null, so follow taps
     * do nothing before that call.
     */
    private RelationViewModel relationViewModel;
    /**
     * The owner on which follow results are observed; it is set together with relationViewModel in
     * bindLifecycle.
     */
    private LifecycleOwner lifecycleOwner;

    private PubTextView.OnLiveChatClickListener messageLongClickListener;
    private PubTextView.OnGiftClickListener giftClickListener;
    private PubTextView.OnUsernameClickListener usernameClickListener;
    private PubTextView.OnTagClickListener translateClickListener;
    private View.OnClickListener openVipTipListener;
    private View.OnClickListener sendGiftTipListener;
    private View.OnClickListener sendTextTipListener;
    private View.OnClickListener superMangoTipsListener;
    private UrlClickListener urlClickListener;
    /**
     * Read only by the full bind of LIVE_USER_CHAT rows; when false the translate button stays
     * gone whatever the chat model's showTranslate flag says.
     */
    private boolean translateEnabled;

    /**
     * Created once per adapter and reused for every emoji animation decode, whether from a URL or
     * from a cached file.
     */
    private SVGAParser svgaParser;

    /**
     * Maps a style key to a background; setStyleBackground copies the found drawable before use
     * and falls back to a fixed resource when this is null or has no entry for the key.
     */
    private SparseArray<Drawable> backgroundDrawables;

    /**
     * capacity only sizes the initial ArrayList; it is not a limit, and add keeps growing the list
     * past it.
     */
    public PubAdapter(Context context, int capacity) {
        this.context = context;
        this.payloads = new ArrayList<>(capacity);
        this.svgaParser = new SVGAParser(context);
    }

    /**
     * Stores the reference as given; only rows bound after this call pick up the new backgrounds,
     * since nothing is re-notified here.
     */
    public void setBackgroundDrawables(SparseArray<Drawable> backgroundDrawables) {
        this.backgroundDrawables = backgroundDrawables;
    }

    /**
     * Receives the URL carried by a text-jump row (getMangoUrl) or by a sweet-open notification
     * row (getPopUrl) when it is tapped.
     */
    public interface UrlClickListener {
        void onUrlClick(String url);
    }

    public void setMessageLongClickListener(PubTextView.OnLiveChatClickListener listener) {
        this.messageLongClickListener = listener;
    }

    public void setGiftClickListener(PubTextView.OnGiftClickListener listener) {
        this.giftClickListener = listener;
    }

    public void setUrlClickListener(UrlClickListener listener) {
        this.urlClickListener = listener;
    }

    public void setOpenVipTipListener(View.OnClickListener listener) {
        this.openVipTipListener = listener;
    }

    public void setSendGiftTipListener(View.OnClickListener listener) {
        this.sendGiftTipListener = listener;
    }

    public void setSendTextTipListener(View.OnClickListener listener) {
        this.sendTextTipListener = listener;
    }

    public void setSuperMangoTipsListener(View.OnClickListener listener) {
        this.superMangoTipsListener = listener;
    }

    public void setTranslateClickListener(PubTextView.OnTagClickListener listener) {
        this.translateClickListener = listener;
    }

    public void setUsernameClickListener(PubTextView.OnUsernameClickListener listener) {
        this.usernameClickListener = listener;
    }

    /**
     * Must run before follow taps can work: onFollowClick needs the view model, and observe needs
     * the owner so the result callback follows the host's lifecycle.
     */
    public void bindLifecycle(LifecycleOwner lifecycleOwner,
                              RelationViewModel relationViewModel) {
        this.lifecycleOwner = lifecycleOwner;
        this.relationViewModel = relationViewModel;
    }

    /**
     * Does not notify the adapter, so visible chat rows keep their current translate button until
     * they are rebound.
     */
    public void setTranslateEnabled(boolean enabled) {
        this.translateEnabled = enabled;
    }

    /**
     * Appends and notifies only the new last index; for example, a list of 4 becomes 5 and
     * notifyItemInserted(4) animates just that row.
     */
    public void add(PayloadWrapper<?> wrapper) {
        payloads.add(wrapper);
        notifyItemInserted(payloads.size() - 1);
    }

    /**
     * position must lie between 0 and the current size or ArrayList.addAll throws; for example,
     * inserting 3 older messages at 0 with smoothScroll notifies the range (0, 3), while
     * smoothScroll false refreshes every row without animation.
     */
    public void addAll(int position, List<PayloadWrapper<?>> values, boolean smoothScroll) {
        int size = values.size();
        payloads.addAll(position, values);
        if (smoothScroll) {
            notifyItemRangeInserted(position, size);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy, so callers can find a row's index for
     * notifyItemPayload.
     */
    public List<PayloadWrapper<?>> getPayloads() {
        return payloads;
    }

    @Override
    public int getItemCount() {
        return this.payloads.size();
    }

    /**
     * Payload types with no case here fall to TEXT and are drawn by bindText's switch; the
     * returned ordinal is compared again in onCreateViewHolder, so both methods must use the same
     * enum constants.
     */
    @Override
    public int getItemViewType(int position) {
        LiveMessageType messageType;
        PayloadWrapper<?> wrapper = payloads.get(position);
        switch (wrapper.getPayloadType()) {
            case LIVE_EMOTE:
                messageType = LiveMessageType.LIVE_EMOJI;
                break;
            case LIVE_FOLLOW_TIPS:
                messageType = LiveMessageType.FOLLOW;
                break;
            case LIVE_USER_GIFT:
                messageType = LiveMessageType.GIFT;
                break;
            case LIVE_SEND_GIFT_TIPS:
                messageType = LiveMessageType.SEND_GIFT_TIPS;
                break;
            case LIVE_SEND_TEXT_TIPS:
                messageType = LiveMessageType.SEND_TEXT_TIPS;
                break;
            case LIVE_OPEN_VIP_TIPS:
                messageType = LiveMessageType.LIVE_OPEN_VIP_TIPS;
                break;
            case LIVE_SYS_TEXT_SUPPORT_JUMP:
                messageType = LiveMessageType.TEXT_JUMP;
                break;
            case LIVE_USER_GIFT_MULTI:
                messageType = LiveMessageType.GIFT_MULTI;
                break;
            case LIVE_WISH_NOT_SET_TIPS:
                messageType = LiveMessageType.WISH_NOT_SET_TIPS;
                break;
            case LIVE_SUPER_MANGO_TIPS:
                messageType = LiveMessageType.LIVE_SUPER_MANGO_TIPS;
                break;
            case LIVE_NOTIFY_TIPS:
                messageType = LiveMessageType.LIVE_NOTIFY_TIPS;
                break;
            case LIVE_GUARD_HOST:
                messageType = LiveMessageType.LIVE_GUARD_HOST;
                break;
            default:
                messageType = LiveMessageType.TEXT;
                break;
        }
        return messageType.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            PayloadWrapper<?> wrapper = this.payloads.get(position);
            if (holder instanceof PubFollowViewHolder) {
                LiveFollow follow = (LiveFollow) wrapper.getPayload();
                // The new state is also written to the LiveFollow model, so a later full bind of
                // this row through bindFollow shows the same button.
                boolean followed = (boolean) payloads.get(0);
                follow.setFollowed(followed);
                PubFollowViewHolder vh = (PubFollowViewHolder) holder;
                bindFollowState(vh.followTv, followed);
            } else if (holder instanceof PubTextViewHolder) {
                if (wrapper.getPayloadType() == PayloadType.LIVE_USER_ACTION) {
                    // Copies the newer entry's user and html into the stored entry instead of
                    // replacing it, so the list keeps the same object and later full binds and
                    // isBoundTo checks see the updated text.
                    LiveChat content = (LiveEntry) wrapper.getPayload();
                    LiveChat next = (LiveEntry) payloads.get(0);
                    content.setUser(next.getUser());
                    content.setHtml(next.getHtml());
                    PubTextViewHolder vh = (PubTextViewHolder) holder;
                    vh.textTv.setUidAndHtml(content.getUser().getUid(), content.getHtml());
                } else if (wrapper.getPayloadType() == PayloadType.LIVE_USER_CHAT) {
                    LiveChat content = (LiveChat) wrapper.getPayload();
                    PubTextViewHolder vh = (PubTextViewHolder) holder;
                    Object first = payloads.get(0);
                    // Integer payloads drive the translate button: 1 show, 2 translated, 3 hide
                    if (first instanceof Integer) {
                        int payload = (int) first;
                        // Code 2 marks the chat as translated, which also stops code 1 from
                        // showing the button again; INVISIBLE keeps the button's space, so the row
                        // does not change height when the translated html is redrawn.
                        if (payload == 2) {
                            vh.translateTv.setVisibility(View.INVISIBLE);
                            content.setTranslate(true);
                            content.setShowTranslate(false);
                            vh.textTv.setLiveUserHtml(content.getUser(), content.getHtml());
                        } else if (payload == 1) {
                            // Code 1 only shows the button for chats not yet translated, so
                            // repeated show requests after a translation are ignored.
                            if (!content.isTranslate()) {
                                content.setShowTranslate(true);
                                vh.translateTv.setVisibility(View.VISIBLE);
                            }
                        } else if (payload == 3) {
                            content.setShowTranslate(false);
                            vh.translateTv.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (viewType == LiveMessageType.GIFT.ordinal()) {
            view = inflater.inflate(2131427847, parent, false);
            return new PubGiftViewHolder(view);
        } else if (viewType == LiveMessageType.GIFT_MULTI.ordinal()) {
            view = inflater.inflate(2131427847, parent, false);
            return new PubGiftMultiViewHolder(view);
        } else if (viewType == LiveMessageType.FOLLOW.ordinal()) {
            view = inflater.inflate(2131427846, parent, false);
            return new PubFollowViewHolder(view);
        } else if (viewType == LiveMessageType.SEND_GIFT_TIPS.ordinal()) {
            view = inflater.inflate(2131427850, parent, false);
            return new PubSendGiftTipHolder(view);
        } else if (viewType == LiveMessageType.SEND_TEXT_TIPS.ordinal()) {
            view = inflater.inflate(2131427851, parent, false);
            return new PubSendTextTipHolder(view);
        } else if (viewType == LiveMessageType.LIVE_OPEN_VIP_TIPS.ordinal()) {
            view = inflater.inflate(2131427849, parent, false);
            return new PubOpenVipTipsHolder(view);
        } else if (viewType == LiveMessageType.LIVE_SUPER_MANGO_TIPS.ordinal()) {
            view = inflater.inflate(2131427852, parent, false);
            return new PubSuperMangoTipsHolder(view);
        } else if (viewType == LiveMessageType.TEXT_JUMP.ordinal()) {
            view = inflater.inflate(2131427854, parent, false);
            return new PubTextJumpViewHolder(view);
        } else if (viewType == LiveMessageType.LIVE_EMOJI.ordinal()) {
            view = inflater.inflate(2131427845, parent, false);
            return new PubEmojiViewHolder(view);
        }else if (viewType == LiveMessageType.LIVE_NOTIFY_TIPS.ordinal()) {
            view = inflater.inflate(2131427848, parent, false);
            return new PubNotifyViewHolder(view);
        } else if (viewType == LiveMessageType.LIVE_GUARD_HOST.ordinal()) {
            view = inflater.inflate(2131427848, parent, false);
            return new PubGuardianNotifyViewHolder(view);
        } else if (viewType == LiveMessageType.WISH_NOT_SET_TIPS.ordinal()) {
            view = inflater.inflate(2131427855, parent, false);
            return new PubWishNotSetTipsViewHolder(view);
        } else {
            view = inflater.inflate(2131427853, parent, false);
            return new PubTextViewHolder(view);
        }
    }

    /**
     * Sends payload into the partial onBindViewHolder for that row; for example,
     * notifyItemPayload(4, 2) marks the chat at index 4 as translated without a full rebind.
     */
    public void notifyItemPayload(int position, Object payload) {
        notifyItemChanged(position, payload);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PayloadWrapper<?> wrapper = this.payloads.get(position);
        if (holder instanceof PubFollowViewHolder) {
            bindFollow((PubFollowViewHolder) holder, (LiveFollow) wrapper.getPayload());
        } else if (holder instanceof PubGiftViewHolder) {
            bindGift((PubGiftViewHolder) holder, (LiveGift) wrapper.getPayload());
        } else if (holder instanceof PubGiftMultiViewHolder) {
            bindGiftMulti((PubGiftMultiViewHolder) holder, (LiveGift) wrapper.getPayload());
        } else if (holder instanceof PubSendGiftTipHolder) {
            bindSendGiftTip((PubSendGiftTipHolder) holder);
        } else if (holder instanceof PubSendTextTipHolder) {
            bindSendTextTip((PubSendTextTipHolder) holder);
        } else if (holder instanceof PubOpenVipTipsHolder) {
            bindOpenVipTips((PubOpenVipTipsHolder) holder);
        } else if (holder instanceof PubSuperMangoTipsHolder) {
            bindSuperMangoTips((PubSuperMangoTipsHolder) holder);
        } else if (holder instanceof PubTextJumpViewHolder) {
            bindTextJump((PubTextJumpViewHolder) holder, wrapper);
        } else if (holder instanceof PubEmojiViewHolder) {
            bindEmoji((PubEmojiViewHolder) holder, wrapper);
        } else if (holder instanceof PubNotifyViewHolder) {
            bindNotify((PubNotifyViewHolder) holder, wrapper);
        } else if (holder instanceof PubGuardianNotifyViewHolder) {
            bindGuardianNotify((PubGuardianNotifyViewHolder) holder, wrapper);
        } else if (holder instanceof PubWishNotSetTipsViewHolder) {
            bindWishNotSetTips((PubWishNotSetTipsViewHolder) holder, wrapper);
        } else {
            bindText((PubTextViewHolder) holder, wrapper, position);
        }
    }

    /**
     * The payload is shown as plain text; this row type wires no click handling.
     */
    private void bindWishNotSetTips(@NonNull PubWishNotSetTipsViewHolder viewHolder, PayloadWrapper<?> wrapper) {
        LiveText content = (LiveText) wrapper.getPayload();
        viewHolder.tipsTv.setText(content.getText());
    }

    /**
     * Binds only LIVE_GUARD_HOST payloads, which is the sole type mapped to this holder; the
     * username listener is cleared so taps on names in the html do nothing.
     */
    private void bindGuardianNotify(@NonNull PubGuardianNotifyViewHolder vh, PayloadWrapper<?> wrapper) {
        PayloadType payloadType = wrapper.getPayloadType();
        if (payloadType == PayloadType.LIVE_GUARD_HOST) {
            LiveNotification content = (LiveNotification) wrapper.getPayload();
            vh.textTv.setHtml(content.getHtml());
            vh.textTv.setOnUsernameClickListener(null);
        }
    }

    /**
     * Same pattern for LIVE_NOTIFY_TIPS, whose payload is an AudioNotify; name taps are switched
     * off here as well.
     */
    private void bindNotify(@NonNull PubNotifyViewHolder vh, PayloadWrapper<?> wrapper) {
        PayloadType payloadType = wrapper.getPayloadType();
        if (payloadType == PayloadType.LIVE_NOTIFY_TIPS) {
            AudioNotify content = (AudioNotify) wrapper.getPayload();
            vh.textTv.setHtml(content.getHtml());
            vh.textTv.setOnUsernameClickListener(null);
        }
    }

    /**
     * Shows a sender line plus an animated emoji that plays once. The emoji's completed flag on
     * the model decides whether a rebind shows the final still image or loads the animation again.
     * The still is the result image when getEmoticonType is 2 and the cover image otherwise.
     */
    private void bindEmoji(@NonNull PubEmojiViewHolder vh, PayloadWrapper<?> wrapper) {
        PayloadType payloadType = wrapper.getPayloadType();
        if (payloadType == PayloadType.LIVE_EMOTE) {
            LiveEmoji emoji = (LiveEmoji) wrapper.getPayload();
            vh.textTv.setLiveUserHtml(emoji.getUser(), emoji.getHtml());
            // A tap anywhere on the emoji container opens the sender by uid; nothing happens when
            // no username listener is set or the emoji has no user.
            vh.emojiCl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (usernameClickListener != null) {
                        LiveUser user = emoji.getUser();
                        if (user != null) {
                            usernameClickListener.onUsernameClick(user.getUid());
                        }
                    }
                }
            });
            setStyleBackground(vh.emojiCl, emoji.getStyle());
            // Both still images are loaded on every bind, even while hidden, so the switch to the
            // final frame after the animation only changes visibility.
            bindResultImage(emoji, vh);
            bindCoverImage(emoji, vh);
            if (emoji.isCompleted()) {
                vh.emojiSiv.setVisibility(View.GONE);
                if (emoji.getEmoticonType() == 2) {
                    vh.resultIv.setVisibility(View.VISIBLE);
                    vh.coverIv.setVisibility(View.GONE);
                } else {
                    vh.resultIv.setVisibility(View.GONE);
                    vh.coverIv.setVisibility(View.VISIBLE);
                }
            } else {
                // The animation view is shown only when a decode completes for this same emoji, so
                // until then the views keep the visibility they already had.
                loadEmojiGif(vh, emoji);
            }

            // The SVGA view calls onRepeat when a loop ends. Stopping there plays the animation
            // once, and setting completed on the model keeps later rebinds from replaying it. The
            // isAnimating check skips the work if the view was already stopped.
            vh.emojiSiv.setCallback(new SVGACallback() {
                @Override
                public void onRepeat() {
                    if (vh.emojiSiv.isAnimating()) {
                        vh.emojiSiv.stopAnimation();
                        emoji.setCompleted(true);
                        vh.emojiSiv.setVisibility(View.GONE);
                        if (emoji.getEmoticonType() == 2) {
                            vh.resultIv.setVisibility(View.VISIBLE);
                            vh.coverIv.setVisibility(View.GONE);
                        } else {
                            vh.resultIv.setVisibility(View.GONE);
                            vh.coverIv.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onStep(int i, double v) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onPause() {

                }
            });
        }
    }

    /**
     * Looks for a cached copy of the animation under StoragePaths.getResourcePath(). When that
     * file is missing it decodes from the remote URL, and otherwise it decodes from the file. A
     * malformed URL leaves url null, so the view is only stopped and no decode starts. Decode
     * errors are ignored, and since completed stays false, the next bind of this row tries again.
     */
    private void loadEmojiGif(PubEmojiViewHolder vh, LiveEmoji emoji) {
        String gifFilePath = DownloadFileUtils.INSTANCE.buildFilePath(emoji.getGifImg(), StoragePaths.getResourcePath(), false);
        File file = new File(gifFilePath);
        if (!file.exists() || TextUtils.isEmpty(gifFilePath)) {
            URL url = null;
            try {
                url = new URL(emoji.getGifImg());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (url == null) {
                vh.emojiSiv.stopAnimation();
            } else {
                this.svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity svgaVideoItem) {
                        // The decode finishes asynchronously, so the holder may already show
                        // another row; isBoundTo drops the result unless this holder still
                        // displays this same emoji object.
                        if (!isBoundTo(vh, emoji)) {
                            return;
                        }
                        vh.emojiSiv.setVisibility(View.VISIBLE);
                        vh.resultIv.setVisibility(View.GONE);
                        vh.coverIv.setVisibility(View.GONE);
                        SVGADrawable drawable = new SVGADrawable(svgaVideoItem);
                        vh.emojiSiv.setImageDrawable(drawable);
                        vh.emojiSiv.startAnimation();

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        } else {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                this.svgaParser.decodeFromInputStream(inputStream, emoji.getGifImg(), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity svgaVideoItem) {
                        // Same recycling guard as the URL path: the file decode is async too.
                        if (!isBoundTo(vh, emoji)) {
                            return;
                        }
                        vh.emojiSiv.setVisibility(View.VISIBLE);
                        vh.resultIv.setVisibility(View.GONE);
                        vh.coverIv.setVisibility(View.GONE);
                        SVGADrawable drawable = new SVGADrawable(svgaVideoItem);
                        vh.emojiSiv.setImageDrawable(drawable);
                        vh.emojiSiv.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                }, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A new ImageLoader is built per call; with an empty cover URL no load starts and coverIv
     * keeps the drawable it already holds.
     */
    private void bindCoverImage(LiveEmoji emoji, @NonNull PubEmojiViewHolder vh) {
        if (!TextUtils.isEmpty(emoji.getCoverImg())) {
            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            ImageLoader loader = builder.build();
            loader.load(emoji.getCoverImg(), vh.coverIv);
        }
    }

    /**
     * Same as bindCoverImage but for the result image, which is shown when getEmoticonType is 2.
     */
    private void bindResultImage(LiveEmoji emoji, @NonNull PubEmojiViewHolder vh) {
        if (!TextUtils.isEmpty(emoji.getResultImg())) {
            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            ImageLoader loader = builder.build();
            loader.load(emoji.getResultImg(), vh.resultIv);
        }
    }

    /**
     * colorType 0 uses the fixed background resource, 2 a left-to-right gradient from start to end
     * color, and any other value a solid start color. Color.parseColor throws
     * IllegalArgumentException for a color string it cannot parse, which would abort this bind.
     */
    private void bindTextJump(@NonNull PubTextJumpViewHolder vh, PayloadWrapper<?> wrapper) {
        PayloadType payloadType = wrapper.getPayloadType();
        if (payloadType == PayloadType.LIVE_SYS_TEXT_SUPPORT_JUMP) {
            LiveTextJump content = (LiveTextJump) wrapper.getPayload();
            if (content.getColorType() != 0) {
                float topLeft = DensityUtils.dp2px(19);
                float topRight = DensityUtils.dp2px(19);
                float bottomLeft = DensityUtils.dp2px(19);
                float bottomRight = DensityUtils.dp2px(19);
                GradientDrawable drawable = new GradientDrawable();
                // GradientDrawable takes corner radii as x,y pairs in the order top-left,
                // top-right, bottom-right, bottom-left; here all four corners get the same 19dp
                // radius.
                drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
                if (content.getColorType() == 2) {
                    drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    drawable.setColors(new int[]{Color.parseColor(content.getStartColor()), Color.parseColor(content.getEndColor())});
                } else {
                    drawable.setColor(Color.parseColor(content.getStartColor()));
                }
                vh.textTv.setBackground(drawable);
            } else {
                vh.textTv.setBackgroundResource(2131165489);
            }
            // Clears any icon left on the recycled view before the async load, so a row whose icon
            // is still loading, or that has none, shows no icon.
            vh.textTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (!TextUtils.isEmpty(content.getIconUrl())) {
                ImageLoader.loadBitmap(context, content.getIconUrl(),
                        bitmap -> {
                            // The bitmap arrives later; it is applied only if this holder still
                            // shows this same content object, so a slow load cannot put its icon
                            // on a reused row.
                            if (isBoundTo(vh, content)) {
                                applyIconDrawable(vh, bitmap);
                            }
                        });
            }
            // Legacy mode parses the text as HTML with no image getter or tag handler, so only the
            // tags HtmlCompat handles itself are styled.
            Spanned spanned = HtmlCompat.fromHtml(content.getText(),
                    HtmlCompat.FROM_HTML_MODE_LEGACY, null, null);
            vh.textTv.setText(spanned);
            // Each bind sets a new listener capturing this row's content, so a recycled view
            // always opens the URL of the row it now shows.
            vh.textTv.setOnClickListener(v -> {
                onTextJumpClick(content, v);
            });
        }
    }

    /**
     * The tip text comes from the layout; binding only forwards taps to superMangoTipsListener.
     */
    private void bindSuperMangoTips(PubSuperMangoTipsHolder viewHolder) {
        viewHolder.tipsTv.setOnClickListener(this::onSuperMangoTipsClick);
    }

    private void bindOpenVipTips(PubOpenVipTipsHolder viewHolder) {
        // The not_vip_tips text: the tip is queued only for a user with no VIP level.
        viewHolder.tipsTv.setText(2131755954);
        // Taps go to openVipTipListener, if the host has set one.
        viewHolder.tipsTv.setOnClickListener(this::onOpenVipTipsClick);
    }

    /**
     * Only wires the tap; the tip text comes from the inflated layout.
     */
    private void bindSendGiftTip(PubSendGiftTipHolder viewHolder) {
        viewHolder.tipsTv.setOnClickListener(this::onSendGiftTipClick);
    }

    /**
     * Same as the gift tip, forwarding to sendTextTipListener.
     */
    private void bindSendTextTip(PubSendTextTipHolder viewHolder) {
        viewHolder.tipsTv.setOnClickListener(this::onSendTextTipClick);
    }

    /**
     * Always requests a follow, never an unfollow, so it suits a button that bindFollowState
     * disables once followed. The button itself is not changed here; the result is handled in
     * onFollowResult when the observed data arrives.
     */
    private void onFollowClick(LiveFollow follow, View view) {
        if (this.relationViewModel == null) {
            return;
        }
        boolean followed = true;
        relationViewModel.follow(followed, follow.getUid())
                .observe(lifecycleOwner, result -> onFollowResult(follow, result));
    }

    /**
     * Success posts a RoomRefreshEvent with the followed uid for other screens to react to.
     * Failure shows the server's message in a short toast.
     */
    private void onFollowResult(LiveFollow follow, ApiResult result) {
        if (result.isSuccess()) {
            EventBus.getDefault().post(new RoomRefreshEvent(true, follow.getUid()));
        } else {
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    /**
     * Forwards the tap only when a listener is set; otherwise the tap is ignored.
     */
    private void onOpenVipTipsClick(View view) {
        if (openVipTipListener != null) {
            openVipTipListener.onClick(view);
        }
    }

    /**
     * Null-checked forwarding, like the other tip clicks.
     */
    private void onSendGiftTipClick(View view) {
        if (sendGiftTipListener != null) {
            sendGiftTipListener.onClick(view);
        }
    }

    /**
     * With no listener set, taps on this tip do nothing.
     */
    private void onSendTextTipClick(View view) {
        if (sendTextTipListener != null) {
            sendTextTipListener.onClick(view);
        }
    }

    /**
     * Null-checked forwarding to superMangoTipsListener.
     */
    private void onSuperMangoTipsClick(View view) {
        if (superMangoTipsListener != null) {
            superMangoTipsListener.onClick(view);
        }
    }

    /**
     * Sets the button from the model's followed flag, then loads the avatar cropped to a circle
     * with placeholder and error images. The click lambda captures this payload, so onFollowClick
     * uses the uid of the row currently shown.
     */
    private void bindFollow(@NonNull PubFollowViewHolder viewHolder, LiveFollow payload) {
        AppCompatTextView followTv = viewHolder.followTv;
        bindFollowState(followTv, payload.followed());
        viewHolder.followTv.setOnClickListener(v -> onFollowClick(payload, v));

        ImageLoader.Builder libBuilder = new ImageLoader.Builder(context);
        libBuilder.placeholder(2131165578);
        libBuilder.error(2131166136);
        libBuilder.circleCrop();
        ImageLoader libLoader = libBuilder.build();
        libLoader.load(payload.getAvatar(), viewHolder.avatarIv);
    }

    /**
     * The text holder is shared by many payload types, so per-row state is reset first: the
     * translate button is hidden and the long-click and gift listeners are cleared. Each case then
     * sets its own username listener and background, and payload types with no case get only these
     * resets.
     */
    private void bindText(@NonNull PubTextViewHolder viewHolder, PayloadWrapper<?> wrapper, int position) {
        Configuration configuration = context.getResources().getConfiguration();
        boolean isRtl = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        viewHolder.textTv.setTextDirection(isRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        viewHolder.translateTv.setVisibility(View.GONE);
        viewHolder.textTv.setOnLongClickListener(null);
        viewHolder.textTv.setOnGiftClickListener(null);

        PayloadType payloadType = wrapper.getPayloadType();
        switch (payloadType) {
            case LIVE_GUARD_HOST:
                bindGuardText(viewHolder, wrapper);
                break;
            case LIVE_SYS_TEXT:
                // System text is plain, with name taps off and the fixed background.
                LiveText content = (LiveText) wrapper.getPayload();
                viewHolder.textTv.setText(content.getText());
                viewHolder.textTv.setOnUsernameClickListener(null);
                viewHolder.bgLl.setBackgroundResource(2131165487);
                break;
            case LIVE_USER_ACTION:
                // The payload is a LiveEntry held as a LiveChat; the user's uid lets the text view
                // report name taps to usernameClickListener.
                LiveChat entry = (LiveEntry) wrapper.getPayload();
                viewHolder.textTv.setUidAndHtml(entry.getUser().getUid(), entry.getHtml());
                viewHolder.textTv.setOnUsernameClickListener(usernameClickListener);
                viewHolder.bgLl.setBackgroundResource(2131165487);
                break;
            case LIVE_USER_OTHER:
                LiveChat action = (LiveAction) wrapper.getPayload();
                viewHolder.textTv.setUidAndHtml(action.getUser().getUid(), action.getHtml());
                viewHolder.textTv.setOnUsernameClickListener(usernameClickListener);
                viewHolder.bgLl.setBackgroundResource(2131165487);
                break;
            case LIVE_HUODONG_WORLD:
                LiveNotification notification = (LiveNotification) wrapper.getPayload();
                // Uses the notification's source uuid as the uid for name taps; style -1 is looked
                // up in backgroundDrawables like any key, so the default resource is used unless
                // the host registered a drawable under -1.
                viewHolder.textTv.setUidAndHtml(notification.getSourceUuid(), notification.getHtml());
                viewHolder.textTv.setOnUsernameClickListener(usernameClickListener);
                setStyleBackground(viewHolder.bgLl, -1);
                break;
            case LIVE_RTC_HANG_UP:
                GuestLiveHello hello = (GuestLiveHello) wrapper.getPayload();
                GuestLiveUser user = hello.getUser();
                // With no user the text is not set, so the view keeps whatever text it already
                // held.
                if (user != null) {
                    viewHolder.textTv.setUidAndHtml(user.getUid(), hello.getHtml());
                }
                viewHolder.textTv.setOnUsernameClickListener(usernameClickListener);
                setStyleBackground(viewHolder.bgLl, -1);
                break;
            case LIVE_USER_CHAT:
                LiveChat chat = (LiveChat) wrapper.getPayload();
                // The button is shown only when translation is enabled and the chat model still
                // asks for it, so a chat already translated through the partial payload stays
                // without a button after rebinding.
                if (translateEnabled) {
                    viewHolder.translateTv.setVisibility(chat.isShowTranslate() ? View.VISIBLE : View.GONE);
                } else {
                    viewHolder.translateTv.setVisibility(View.GONE);
                }
                viewHolder.textTv.setLiveUserHtml(chat.getUser(), chat.getHtml());
                viewHolder.textTv.setOnUsernameClickListener(usernameClickListener);
                viewHolder.textTv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The position is read at tap time, not captured at bind time, because
                        // inserts such as addAll at 0 shift rows after binding. NO_POSITION means
                        // the row is being removed or changed, so the tap is not handled;
                        // returning false then lets default long-click handling run.
                        int current = viewHolder.getAdapterPosition();
                        if (messageLongClickListener != null && current != RecyclerView.NO_POSITION) {
                            // The position is the holder's current adapter index.
                            // It is handed back so the caller can address this row, for example
                            // through notifyItemPayload.
                            messageLongClickListener.onLiveChatClick(chat.getUser(), chat, current);
                            return true;
                        }
                        return false;
                    }
                });
                viewHolder.translateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same tap-time position as the long click; the caller gets the chat's
                        // original text and the row to update.
                        int current = viewHolder.getAdapterPosition();
                        if (translateClickListener != null && current != RecyclerView.NO_POSITION) {
                            translateClickListener.onTagClick(chat.getText(), current);
                        }
                    }
                });
                setStyleBackground(viewHolder.bgLl, chat.getStyle());
                break;
            case LIVE_SWEET_OPEN:
                bindSweetText(viewHolder, wrapper);
                break;
            case LIVE_PROP_BLINDBOX_OPEN:
                BlindboxOpen blindboxOpen = (BlindboxOpen) wrapper.getPayload();
                // Parsed with the platform Html parser; blind box results do not react to name
                // taps.
                viewHolder.textTv.setText(Html.fromHtml(blindboxOpen.getText()));
                viewHolder.textTv.setOnUsernameClickListener(null);
                viewHolder.bgLl.setBackgroundResource(2131165487);
                break;
            case LIVE_PROPORTION_TIPS:
                AudioProportion audioProportion = (AudioProportion) wrapper.getPayload();
                // setHtml takes no uid, so this row has nothing to report on a name tap.
                viewHolder.textTv.setHtml(audioProportion.getHtml());
                viewHolder.textTv.setOnUsernameClickListener(null);
                setStyleBackground(viewHolder.bgLl, -1);
                break;
            case LIVE_SELF_JOIN:
                // Bound like LIVE_USER_ACTION: a LiveEntry whose user's uid drives name taps, on
                // the fixed background.
                LiveChat selfEntry = (LiveEntry) wrapper.getPayload();
                viewHolder.textTv.setUidAndHtml(selfEntry.getUser().getUid(), selfEntry.getHtml());
                viewHolder.textTv.setOnUsernameClickListener(usernameClickListener);
                viewHolder.bgLl.setBackgroundResource(2131165487);
                break;
            default:
                break;
        }
    }

    /**
     * Guard notices in a text holder show the html with the source uuid but name taps switched
     * off, on the style -1 background.
     */
    private void bindGuardText(PubTextViewHolder viewHolder, PayloadWrapper<?> wrapper) {
        LiveNotification notification = (LiveNotification) wrapper.getPayload();
        viewHolder.textTv.setUidAndHtml(notification.getSourceUuid(), notification.getHtml());
        viewHolder.textTv.setOnUsernameClickListener(null);
        setStyleBackground(viewHolder.bgLl, -1);
    }

    /**
     * Taps reach the host through the gift-click hook: onNotifyClick hands the notification's pop
     * URL to urlClickListener.
     */
    private void bindSweetText(PubTextViewHolder viewHolder, PayloadWrapper<?> wrapper) {
        LiveNotification notification = (LiveNotification) wrapper.getPayload();
        viewHolder.textTv.setHtml(notification.getHtml());
        // The username listener is cleared so a tap reaches only the gift listener set below.
        viewHolder.textTv.setOnUsernameClickListener(null);
        viewHolder.textTv.setOnGiftClickListener(() -> onNotifyClick(notification, viewHolder.textTv));

        // Three corners get 10dp radii and the bottom-left stays square; a new drawable is built
        // each bind, so rows never share one instance.
        int topLeft = 10;
        int topRight = 10;
        int bottomRight = 10;
        float topLeftRadius = DensityUtils.dp2px(topLeft);
        float topRightRadius = DensityUtils.dp2px(topRight);
        float bottomLeftRadius = 0.0F;
        float bottomRightRadius = DensityUtils.dp2px(bottomRight);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        });
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // Fixed two-color gradient running left to right across the row, independent of any style
        // key.
        drawable.setColors(new int[]{
                Color.parseColor("#FF6B6B"), Color.parseColor("#FF516B")
        });
        viewHolder.bgLl.setBackground(drawable);
    }

    /**
     * Passes the row's URL, which may be null or empty, straight to the listener; the tapped view
     * is not used.
     */
    private void onTextJumpClick(LiveTextJump content, View v) {
        if (null != urlClickListener) {
            urlClickListener.onUrlClick(content.getMangoUrl());
        }
    }

    /**
     * Like onTextJumpClick but with the notification's pop URL.
     */
    private void onNotifyClick(LiveNotification content, View v) {
        if (null != urlClickListener) {
            urlClickListener.onUrlClick(content.getPopUrl());
        }
    }

    /**
     * Disabling the button once followed blocks repeat taps, which matters because onFollowClick
     * only ever follows. Text and start icon switch together, so both branches must stay paired.
     */
    private void bindFollowState(AppCompatTextView followTv, boolean followed) {
        if (followed) {
            followTv.setEnabled(false);
            followTv.setText(context.getString(2131755504));
            followTv.setCompoundDrawablesWithIntrinsicBounds(2131166356, 0, 0, 0);
        } else {
            followTv.setEnabled(true);
            followTv.setText(context.getString(2131755497));
            followTv.setCompoundDrawablesWithIntrinsicBounds(2131166353, 0, 0, 0);
        }
    }

    /**
     * Assumes getUser is non-null. When the gift's rGift is shown, taps go to giftClickListener
     * instead of name taps and the style -1 background is used; otherwise name taps work and the
     * payload's own style picks the background.
     */
    private void bindGift(@NonNull PubGiftViewHolder viewHolder, LiveGift payload) {
        // 设置行内文本方向(LTR/RTL)
        Configuration configuration = context.getResources().getConfiguration();
        boolean isRtl = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        viewHolder.textTv.setTextDirection(isRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        viewHolder.textTv.setUidAndHtml(payload.getUser().getUid(), payload.getHtml());
        if (payload.getRGift() != null && payload.getRGift().isRShow()) {
            viewHolder.textTv.setOnUsernameClickListener(null);
            viewHolder.textTv.setOnGiftClickListener(giftClickListener);
            setStyleBackground(viewHolder.bgLl, -1);
        } else {
            viewHolder.textTv.setOnUsernameClickListener(usernameClickListener);
            viewHolder.textTv.setOnGiftClickListener(null);
            setStyleBackground(viewHolder.bgLl, payload.getStyle());
        }
    }

    /**
     * Same binding as bindGift on the multi-gift holder, which uses the same layout but is a
     * separate class for dispatch.
     */
    private void bindGiftMulti(@NonNull PubGiftMultiViewHolder viewHolder, LiveGift payload) {
        // 设置行内文本方向(LTR/RTL)
        Configuration configuration = context.getResources().getConfiguration();
        boolean isRtl = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        viewHolder.textTv.setTextDirection(isRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        viewHolder.textTv.setUidAndHtml(payload.getUser().getUid(), payload.getHtml());
        if (payload.getRGift() != null && payload.getRGift().isRShow()) {
            viewHolder.textTv.setOnUsernameClickListener(null);
            viewHolder.textTv.setOnGiftClickListener(giftClickListener);
            setStyleBackground(viewHolder.bgLl, -1);
        } else {
            viewHolder.textTv.setOnUsernameClickListener(usernameClickListener);
            viewHolder.textTv.setOnGiftClickListener(null);
            setStyleBackground(viewHolder.bgLl, payload.getStyle());
        }
    }

    /**
     * For example, with style 3 mapped in backgroundDrawables, the row gets its own copy of that
     * drawable. With no map, or no entry for the key, the fixed resource is used instead.
     */
    private void setStyleBackground(View view, int style) {
        if (this.backgroundDrawables == null) {
            view.setBackgroundResource(2131165487);
        } else {
            Drawable background = this.backgroundDrawables.get(style);
            if (background == null) {
                view.setBackgroundResource(2131165487);
            } else {
                // The stored drawable is copied because one Drawable instance holds a single set
                // of bounds and state; set directly on several rows, they would interfere with one
                // another.
                background = mutableDrawable(background);
                view.setBackground(background);
            }
        }
    }

    /**
     * Builds a new instance from the constant state and mutates it, so changes to it do not reach
     * other drawables from the same source. With no constant state, the original drawable is
     * returned and stays shared.
     */
    static Drawable mutableDrawable(@NonNull Drawable drawable) {
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        }
        Drawable constantDrawable = constantState.newDrawable();
        Drawable mutate = constantDrawable.mutate(); // 使Drawable变得可变
        return mutate;
    }

    /**
     * True only when the holder has an adapter position inside the list and the payload there is
     * the same object, compared by reference. For example, a holder that showed row 3 and was
     * rebound to row 10 sees a different payload, so a late callback for row 3 is dropped.
     */
    private boolean isBoundTo(RecyclerView.ViewHolder vh, Object payload) {
        int current = vh.getAdapterPosition();
        return current != RecyclerView.NO_POSITION && current < payloads.size()
                && payloads.get(current).getPayload() == payload;
    }

    /**
     * A null bitmap adds nothing, leaving the row without the icon cleared in bindTextJump; a
     * loaded bitmap goes in the start slot at its intrinsic size.
     */
    private void applyIconDrawable(PubTextJumpViewHolder vh, Bitmap bitmap) {
        if (bitmap != null) {
            BitmapDrawable icon = new BitmapDrawable(context.getResources(), bitmap);
            vh.textTv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }
}
