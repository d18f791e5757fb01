/*
 * Feeds a RecyclerView with chat rows held in one in-memory list of ChatInfo, choosing a layout
 * and holder per row from the ordinal of each item's chat view type. onCreateViewHolder inflates
 * the layout for that ordinal, and onBindViewHolder dispatches on the holder's class to a bind
 * method that fills text, images, avatars, the time label and click listeners. Partial updates
 * come in as payloads: the Integer codes 888 and 2 refresh upload state or hide the translate
 * button, and a String is taken as a translation for a received text row. Listeners, the two
 * avatar strings and the translate switch are adapter-wide state read at bind time, so they are
 * set before rows bind or followed by a refresh.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.ChatInfo;
import com.lorbevia.mango.data.model.ChatMsg;
import com.lorbevia.mango.data.model.InviteMsg;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.util.ChatUtils;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.loader.image.CornerPosition;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.widget.AvatarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are addressed by their index in data; addItemFirst puts new items at index 0, and each
 * row's time label is decided by comparing it with the row at the next higher index.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate layouts, read string resources and build every ImageLoader in this adapter.
     */
    private final Context context;
    /**
     * The adapter owns this list; in this class it changes only through addItemFirst and addItems,
     * which send matching insert notifications, while getData hands the same list out to callers.
     */
    private final List<ChatInfo> data;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private TranslateClickListener translateClickListener;
    /**
     * Passed as the first argument to AvatarView.setAvatarWithBorder on the current user's rows,
     * with the avatar of UserManager's current user as the second.
     */
    private String selfAvatar;
    /**
     * Passed to setAvatarWithBorder on other people's rows; in activity rows a null value makes
     * the official avatar show instead of the user avatar.
     */
    private String othersAvatar;
    /**
     * Adapter-wide translation switch: when on, text rows prefer the item's translateContent and
     * received text rows may show the translate button.
     */
    private boolean showTranslate;

    /**
     * Receives most taps; the view argument tells which part of the row was tapped, and the
     * ChatInfo is null for taps on a row's root layout and on the VIP action buttons.
     */
    public interface ItemClickListener {
        void onItemClick(View view, ChatInfo chatInfo);

        /**
         * The code here calls this for taps on the upload error icon of text and image rows,
         * passing data.indexOf(chatInfo) as it stands at tap time.
         */
        void onItemLongClick(View view, ChatInfo chatInfo, int position);
    }

    public interface ItemLongClickListener {
        /**
         * isText is true when raised from a received text row and false from a received image row;
         * the position is read with getAdapterPosition when the press happens.
         */
        void onItemLongClick(boolean isText, ChatInfo chatInfo, int position);
    }

    public interface TranslateClickListener {
        /**
         * The position comes from getAdapterPosition at tap time, which RecyclerView reports as
         * NO_POSITION when the row is no longer part of the adapter.
         */
        void onTranslateClick(int position, ChatInfo chatInfo);
    }

    /**
     * Starts with an empty list, so getItemCount is 0 until items are added.
     */
    public ChatAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    /**
     * Only rows bound after this call get listeners that use it, because every bind method checks
     * itemClickListener for null when it runs; rows already on screen need a rebind.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setTranslateClickListener(TranslateClickListener translateClickListener) {
        this.translateClickListener = translateClickListener;
    }

    /**
     * Like the other setters, this does not refresh visible rows; only rows bound afterwards use
     * the new value.
     */
    public void setSelfAvatar(String selfAvatar) {
        this.selfAvatar = selfAvatar;
    }

    public void setOthersAvatar(String othersAvatar) {
        this.othersAvatar = othersAvatar;
    }

    /**
     * Inserts at index 0 and announces a single insertion there, which shifts every existing row
     * down by one; the new row's time label is then decided against the row now at index 1.
     */
    public void addItemFirst(ChatInfo chatInfo) {
        data.add(0, chatInfo);
        notifyItemRangeInserted(0, 1);
    }

    /**
     * Appends after the current last item and announces exactly the appended range: with 10 items
     * and a list of 5, positions 10 through 14 are reported. An empty list adds nothing and
     * announces a range of zero.
     */
    public void addItems(List<ChatInfo> chatInfoList) {
        int start = data.size();
        data.addAll(chatInfoList);
        notifyItemRangeInserted(start, chatInfoList.size());
    }

    /**
     * Visible rows keep their current text and button state until the adapter is notified to
     * rebind them.
     */
    public void setShowTranslate(boolean showTranslate) {
        this.showTranslate = showTranslate;
    }

    /**
     * Returns the adapter's own list rather than a copy, so any change made through it has to be
     * followed by a matching notify call or RecyclerView will work from stale counts.
     */
    public List<ChatInfo> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the ordinal of the item's chat view type, and onCreateViewHolder
        // matches it against MsgType ordinals, so both sides must come from the same enum order.
        return data.get(position).getChatViewType().ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is examined; an empty payload list falls back to the full
        // two-argument bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Object payload = payloads.get(0);
            // Integer payloads are codes: 888 refreshes a row after its state changed and 2 hides
            // the translate button; any other code leaves the row untouched.
            if (payload instanceof Integer) {
                int type = (int) payload;
                if (type == 888) {
                    ChatInfo chatInfo = data.get(position);
                    // For the current user's text rows only the upload spinner and error icon
                    // change, so the text and listeners stay as last bound.
                    if (holder instanceof ChatTextSelfViewHolder) {
                        if (chatInfo.isMe()) {
                            ChatTextSelfViewHolder viewHolder = (ChatTextSelfViewHolder) holder;
                            updateUploadState(viewHolder.uploadingPbr, viewHolder.uploadErrorIv, chatInfo);
                        }
                    } else if (holder instanceof ChatImgSelfViewHolder) {
                        // Self image rows are rebound in full, which reloads the image and resets
                        // listeners, and the upload state is then applied again for the user's own
                        // messages.
                        ChatImgSelfViewHolder viewHolder = (ChatImgSelfViewHolder) holder;
                        bindImgSelf(viewHolder, chatInfo, position);
                        if (chatInfo.isMe()) {
                            updateUploadState(viewHolder.uploadingPbr, viewHolder.uploadErrorIv, chatInfo);
                        }
                    } else if (holder instanceof ChatTextOthersViewHolder) {
                        // Received text rows are set back to the original text, replacing any
                        // translation on screen; the stored translateContent itself is left as it
                        // is.
                        ChatTextOthersViewHolder viewHolder = (ChatTextOthersViewHolder) holder;
                        viewHolder.textTv.setText(chatInfo.getText());
                    }
                } else if (type == 2) {
                    if (holder instanceof ChatTextOthersViewHolder) {
                        ChatInfo chatInfo = data.get(position);
                        // Clearing the item's flag keeps the button hidden on later full binds
                        // too, because bindTextOthers only shows it while getShowTranslate is
                        // true.
                        chatInfo.setShowTranslate(false);
                        ChatTextOthersViewHolder viewHolder = (ChatTextOthersViewHolder) holder;
                        viewHolder.translateTv.setVisibility(View.GONE);
                    }
                }
            } else if (payload instanceof String) {
                // A String payload is the translated text: it is stored on the item so later full
                // binds show it when showTranslate is on, and the button is hidden because a
                // stored translation now exists. Other holder types ignore it.
                String translation = String.valueOf(payload);
                if (holder instanceof ChatTextOthersViewHolder) {
                    ChatInfo chatInfo = data.get(position);
                    chatInfo.setTranslateContent(translation);
                    ChatTextOthersViewHolder viewHolder = (ChatTextOthersViewHolder) holder;
                    viewHolder.translateTv.setVisibility(View.GONE);
                    viewHolder.textTv.setText(translation);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each view type gets its own layout and holder, except the two black warn types, which
        // share one.
        if (viewType == MsgType.ACTIVITY.ordinal()) {//活动
            View view = inflater.inflate(R.layout.item_chat_activity, parent, false);
            return new ChatActivityViewHolder(view);
        } else if (viewType == MsgType.OFFICIAL.ordinal()) {//官方
            View view = inflater.inflate(R.layout.item_chat_offical, parent, false);
            return new ChatOfficialViewHolder(view);
        } else if (viewType == MsgType.OFFICIAL_BROADCAST.ordinal()) {//官方广播
            View view = inflater.inflate(R.layout.item_chat_offical_brocast, parent, false);
            return new ChatOfficialBrocastViewHolder(view);
        } else if (viewType == MsgType.TEXT_SELF.ordinal()) {//自己文本
            View view = inflater.inflate(R.layout.item_chat_text_self, parent, false);
            return new ChatTextSelfViewHolder(view);
        } else if (viewType == MsgType.TEXT_OTHERS.ordinal()) {//他人文本
            View view = inflater.inflate(R.layout.item_chat_text_others, parent, false);
            return new ChatTextOthersViewHolder(view);
        } else if (viewType == MsgType.GIFT_SELF.ordinal()) {//自己礼物
            View view = inflater.inflate(R.layout.item_chat_gift_self, parent, false);
            return new ChatGiftSelfViewHolder(view);
        } else if (viewType == MsgType.GIFT_OTHERS.ordinal()) {//他人礼物
            View view = inflater.inflate(R.layout.item_chat_gift_others, parent, false);
            return new ChatGiftOthersViewHolder(view);
        } else if (viewType == MsgType.IMG_SELF.ordinal()) {//自己图片
            View view = inflater.inflate(R.layout.item_chat_img_self, parent, false);
            return new ChatImgSelfViewHolder(view);
        } else if (viewType == MsgType.IMG_OTHERS.ordinal()) {//他人图片
            View view = inflater.inflate(R.layout.item_chat_img_others, parent, false);
            return new ChatImgOthersViewHolder(view);
        } else if (viewType == MsgType.CLAN_INVITATION.ordinal()) {//宗门邀请
            View view = inflater.inflate(R.layout.item_chat_invite, parent, false);
            return new ChatInviteViewHolder(view);
        } else if (viewType == MsgType.MSG_WARN.ordinal()) {//系统提醒
            View view = inflater.inflate(R.layout.item_chat_warn, parent, false);
            return new ChatMsgWarnViewHolder(view);
        } else if (viewType == MsgType.MSG_NOT_FRIEND_WARN.ordinal()) {//对方非好友
            View view = inflater.inflate(R.layout.item_chat_not_friend_warn, parent, false);
            return new ChatNotFriendWarnViewHolder(view);
        } else if (viewType == MsgType.MSG_NOT_FRIEND_MSG_WARN.ordinal()) {//通知非好友消息提醒
            View view = inflater.inflate(R.layout.item_chat_not_friend_msg_warn, parent, false);
            return new ChatNotFriendMsgWarnViewHolder(view);
        } else if (viewType == MsgType.MSG_BLACK_WARN.ordinal() || viewType == MsgType.MSG_BEEN_BLACK_WARN.ordinal()) {//拉黑、已被拉黑提醒
            View view = inflater.inflate(R.layout.item_chat_black_warn, parent, false);
            return new ChatBlackWarnViewHolder(view);
        } else if (viewType == MsgType.CUSTOM_VIP_BECOME.ordinal()) {//成为VIP
            View view = inflater.inflate(R.layout.item_chat_vip, parent, false);
            return new ChatVipViewHolder(view);
        } else if (viewType == MsgType.VIP_INVITATION.ordinal()) {
            View view = inflater.inflate(R.layout.item_chat_vip_invite, parent, false);
            return new ChatVipInviteViewHolder(view);
        } else if (viewType == MsgType.VIP_INVITATION_OFFICIAL.ordinal()) {
            View view = inflater.inflate(R.layout.item_chat_vip_invite_official, parent, false);
            return new ChatVipInviteOfficialViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        // Dispatch goes by holder class rather than by view type, which is what lets one holder
        // class cover two view types.
        ChatInfo chatInfo = data.get(position);
        if (vh instanceof ChatActivityViewHolder) {
            ChatActivityViewHolder viewHolder = (ChatActivityViewHolder) vh;
            bindActivity(viewHolder, chatInfo, position);
        } else if (vh instanceof ChatOfficialViewHolder) {
            ChatOfficialViewHolder viewHolder = (ChatOfficialViewHolder) vh;
            bindOfficial(viewHolder, chatInfo, position);
        } else if (vh instanceof ChatOfficialBrocastViewHolder) {
            ChatOfficialBrocastViewHolder viewHolder = (ChatOfficialBrocastViewHolder) vh;
            bindOfficialBroadcast(viewHolder, chatInfo, position);
        } else if (vh instanceof ChatTextSelfViewHolder) {
            ChatTextSelfViewHolder viewHolder = (ChatTextSelfViewHolder) vh;
            bindTextSelf(viewHolder, chatInfo, position);
        } else if (vh instanceof ChatTextOthersViewHolder) {
            ChatTextOthersViewHolder viewHolder = (ChatTextOthersViewHolder) vh;
            bindTextOthers(viewHolder, chatInfo, position);
        } else if (vh instanceof ChatGiftSelfViewHolder) {
            ChatGiftSelfViewHolder viewHolder = (ChatGiftSelfViewHolder) vh;
            bindGiftSelf(viewHolder, chatInfo, position);
        } else if (vh instanceof ChatGiftOthersViewHolder) {
            ChatGiftOthersViewHolder viewHolder = (ChatGiftOthersViewHolder) vh;
            bindGiftOthers(viewHolder, chatInfo, position);
        } else if (vh instanceof ChatImgSelfViewHolder) {
            ChatImgSelfViewHolder viewHolder = (ChatImgSelfViewHolder) vh;
            bindImgSelf(viewHolder, chatInfo, position);
        } else if (vh instanceof ChatImgOthersViewHolder) {
            ChatImgOthersViewHolder viewHolder = (ChatImgOthersViewHolder) vh;
            bindImgOthers(viewHolder, chatInfo, position);
        } else if (vh instanceof ChatInviteViewHolder) {
            ChatInviteViewHolder viewHolder = (ChatInviteViewHolder) vh;
            bindInvite(viewHolder, chatInfo, position);
        } else if (vh instanceof ChatMsgWarnViewHolder) {
            ChatMsgWarnViewHolder viewHolder = (ChatMsgWarnViewHolder) vh;
            bindMsgWarn(viewHolder, chatInfo, position);
        } else if (vh instanceof ChatNotFriendWarnViewHolder) {
            ChatNotFriendWarnViewHolder viewHolder = (ChatNotFriendWarnViewHolder) vh;
            bindNotFriendWarn(viewHolder, chatInfo, position);
        } else if (vh instanceof ChatNotFriendMsgWarnViewHolder) {
            ChatNotFriendMsgWarnViewHolder viewHolder = (ChatNotFriendMsgWarnViewHolder) vh;
            bindNotFriendMsgWarn(viewHolder, chatInfo, position);
        } else if (vh instanceof ChatBlackWarnViewHolder) {
            ChatBlackWarnViewHolder viewHolder = (ChatBlackWarnViewHolder) vh;
            bindBlackWarn(viewHolder, chatInfo, position);
        } else if (vh instanceof ChatVipViewHolder) {
            ChatVipViewHolder viewHolder = (ChatVipViewHolder) vh;
            bindVip(viewHolder, chatInfo, position);
        } else if (vh instanceof ChatVipInviteViewHolder) {
            ChatVipInviteViewHolder viewHolder = (ChatVipInviteViewHolder) vh;
            bindVipInvite(viewHolder, chatInfo, position);
        } else if (vh instanceof ChatVipInviteOfficialViewHolder) {
            ChatVipInviteOfficialViewHolder viewHolder = (ChatVipInviteOfficialViewHolder) vh;
            bindVipInviteOfficial(viewHolder, chatInfo, position);
        }
    }

    /**
     * 活动
     */
    private void bindActivity(ChatActivityViewHolder viewHolder, ChatInfo chatInfo, int position) {
        String text = chatInfo.getText();
        String mangoUrl = chatInfo.getMangoUrl();
        String imgUrl = chatInfo.getImgUrl();
        // Text plus image selects the mixed card, text alone the text view and image alone the
        // picture; when both are empty no branch runs and the three content views keep the
        // visibility they already had.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(imgUrl)) {
            bindActivityMix(viewHolder, chatInfo, text, mangoUrl, imgUrl);
        } else if (!TextUtils.isEmpty(text)) {
            bindActivityText(viewHolder, chatInfo, text, mangoUrl);
        } else if (!TextUtils.isEmpty(imgUrl)) {
            bindActivityImg(viewHolder, chatInfo, imgUrl);
        }
        // The avatar and time label are bound whichever content branch ran.
        bindActivityAvatar(viewHolder, chatInfo);
        bindTime(viewHolder.timeTv, chatInfo, position);
        // The root tap reports a null ChatInfo, unlike the content taps set inside the branch
        // helpers, which pass the item.
        if (itemClickListener != null) {
            viewHolder.rootRl.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.rootRl, null));
        }
    }

    /**
     * 官方
     */
    private void bindOfficial(ChatOfficialViewHolder viewHolder, ChatInfo chatInfo, int position) {
        String text = chatInfo.getText();
        String mangoUrl = chatInfo.getMangoUrl();
        String imgUrl = chatInfo.getImgUrl();
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(imgUrl)) {
            bindOfficialMix(viewHolder, chatInfo, text, mangoUrl, imgUrl);
        } else if (!TextUtils.isEmpty(text)) {
            bindOfficialText(viewHolder, chatInfo, text, mangoUrl);
        } else if (!TextUtils.isEmpty(imgUrl)) {
            bindOfficialImg(viewHolder, chatInfo, imgUrl);
        }
        bindTime(viewHolder.timeTv, chatInfo, position);
        if (itemClickListener != null) {
            viewHolder.rootRl.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.rootRl, null));
        }
    }

    /**
     * 官方广播
     */
    private void bindOfficialBroadcast(ChatOfficialBrocastViewHolder viewHolder, ChatInfo chatInfo, int position) {
        // The go button is shown only when the item carries a link, and its tap passes the item
        // itself to onItemClick.
        if (TextUtils.isEmpty(chatInfo.getMangoUrl())) {
            viewHolder.goTv.setVisibility(View.GONE);
        } else {
            viewHolder.goTv.setVisibility(View.VISIBLE);
            if (itemClickListener != null) {
                viewHolder.goTv.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.goTv, chatInfo));
            }
        }
        // The anchor_broadcast format string receives the anchor name first and the message text
        // second.
        String string = context.getString(R.string.anchor_broadcast);
        String content = String.format(string, chatInfo.getAnchorName(), chatInfo.getText());
        viewHolder.textTv.setText(content);
        // Loaded as a circle with a placeholder while loading and a default avatar on error.
        loadAnchorAvatar(chatInfo.getAnchorAvatar(), viewHolder.anchorAvatarIv);
        bindTime(viewHolder.timeTv, chatInfo, position);
        if (itemClickListener != null) {
            viewHolder.rootRl.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.rootRl, null));
        }
    }

    /**
     * 他人文本
     */
    private void bindTextOthers(ChatTextOthersViewHolder viewHolder, ChatInfo chatInfo, int position) {
        // Received rows pass null for the upload spinner and error icon, so bindTextMessage sets
        // no error-icon listener and no upload state for them.
        bindTextMessage(viewHolder.textTv, viewHolder.timeTv, viewHolder.avatarAv, null, null, chatInfo, position);
        // The translate button shows only when the adapter switch is on, the item's own flag is
        // set and no translation is stored yet; once translateContent is filled the button hides
        // and bindTextMessage shows the translation instead.
        if (showTranslate) {
            if (chatInfo.getShowTranslate()) {
                boolean isEmptyTranslate = TextUtils.isEmpty(chatInfo.getTranslateContent());
                viewHolder.translateTv.setVisibility(isEmptyTranslate ? View.VISIBLE : View.GONE);
            } else {
                viewHolder.translateTv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.translateTv.setVisibility(View.GONE);
        }
        // A fresh AppConfsRepo is asked for the configuration on every bind; the warning strip
        // follows ChatUtils.needWarn on the original text, and when the configuration is missing
        // or msgWarn is off, warnCl's visibility is not changed.
        AppConfsRepo confsRepo = new AppConfsRepo();
        AppConfs appConfs = confsRepo.getConfs();
        if (appConfs != null && appConfs.isMsgWarn()) {
            boolean result = ChatUtils.INSTANCE.needWarn(chatInfo.getText());
            if (result) {
                viewHolder.warnCl.setVisibility(View.VISIBLE);
            } else {
                viewHolder.warnCl.setVisibility(View.GONE);
            }
        }

        // As on other rows, a tap on the root layout passes a null ChatInfo.
        if (itemClickListener != null) {
            viewHolder.rootRl.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.rootRl, null));
        }

        // Returning true consumes the press only when a listener exists; with none, returning
        // false lets the view's default long-press handling run.
        viewHolder.textTv.setOnLongClickListener(v -> {
            if (itemLongClickListener != null) {
                // Reads the holder's position at click time, as the translate click below does.
                int mPosition = viewHolder.getAdapterPosition();
                itemLongClickListener.onItemLongClick(true, chatInfo, mPosition);
                return true;
            } else {
                return false;
            }
        });
        viewHolder.translateTv.setOnClickListener(v -> {
            if (translateClickListener != null) {
                translateClickListener.onTranslateClick(viewHolder.getAdapterPosition(), chatInfo);
            }
        });
    }

    /**
     * 自己文本
     */
    private void bindTextSelf(ChatTextSelfViewHolder viewHolder, ChatInfo chatInfo, int position) {
        // Unlike received rows, the upload spinner and error icon are passed in, so the user's own
        // messages show their sending state.
        bindTextMessage(viewHolder.textTv, viewHolder.timeTv, viewHolder.avatarAv, viewHolder.uploadingPbr, viewHolder.uploadErrorIv, chatInfo, position);
        // The same warning rule as received text rows, on the original text.
        AppConfsRepo confsRepo = new AppConfsRepo();
        AppConfs appConfs = confsRepo.getConfs();
        if (appConfs != null && appConfs.isMsgWarn()) {
            boolean result = ChatUtils.INSTANCE.needWarn(chatInfo.getText());
            if (result) {
                viewHolder.warnCl.setVisibility(View.VISIBLE);
            } else {
                viewHolder.warnCl.setVisibility(View.GONE);
            }
        }

        if (itemClickListener != null) {
            viewHolder.rootRl.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.rootRl, null));
        }
    }

    /**
     * 他人礼物
     */
    private void bindGiftOthers(ChatGiftOthersViewHolder viewHolder, ChatInfo chatInfo, int position) {
        // Both gift row types bind the same way through bindGift and differ only in their layout.
        bindGift(viewHolder.giftIv, viewHolder.timeTv, viewHolder.avatarAv, chatInfo, position);
        if (itemClickListener != null) {
            viewHolder.rootRl.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.rootRl, null));
        }
    }

    /**
     * 自己礼物
     */
    private void bindGiftSelf(ChatGiftSelfViewHolder viewHolder, ChatInfo chatInfo, int position) {
        bindGift(viewHolder.giftIv, viewHolder.timeTv, viewHolder.avatarAv, chatInfo, position);
        if (itemClickListener != null) {
            viewHolder.rootRl.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.rootRl, null));
        }
    }

    /**
     * 他人图片
     */
    private void bindImgOthers(ChatImgOthersViewHolder viewHolder, ChatInfo chatInfo, int position) {
        if (itemClickListener != null) {
            viewHolder.rootRl.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.rootRl, null));
        }
        // Null upload views mean received images show no upload state and get no error-icon
        // listener.
        bindImg(viewHolder.imgIv, viewHolder.timeTv, viewHolder.avatarAv, null, null, chatInfo, position);
        // The position is read when the press happens, so it stays correct after rows above were
        // inserted.
        viewHolder.imgIv.setOnLongClickListener(v -> {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(false, chatInfo, viewHolder.getAdapterPosition());
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * 自己图片
     */
    private void bindImgSelf(ChatImgSelfViewHolder viewHolder, ChatInfo chatInfo, int position) {
        // The error-icon listener set here calls onItemClick, but bindImg, called next with the
        // same icon and under the same null check, replaces it with one that calls
        // onItemLongClick, so the latter is what a tap reaches.
        if (itemClickListener != null) {
            viewHolder.uploadErrorIv.setOnClickListener(v -> {
                itemClickListener.onItemClick(viewHolder.uploadErrorIv, chatInfo);
            });
            viewHolder.rootRl.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.rootRl, null));
        }
        bindImg(viewHolder.imgIv, viewHolder.timeTv, viewHolder.avatarAv, viewHolder.uploadingPbr, viewHolder.uploadErrorIv, chatInfo, position);
    }

    /**
     * 宗门邀请
     */
    private void bindInvite(ChatInviteViewHolder viewHolder, ChatInfo chatInfo, int position) {
        // Null upload views are passed, so bindClanInvite never sets an error-icon listener for
        // invite rows.
        bindClanInvite(viewHolder.textTv, viewHolder.timeTv, viewHolder.avatarAv, viewHolder.contentCL,
                null, null, chatInfo, position);
        if (itemClickListener != null) {
            viewHolder.rootRl.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.rootRl, null));
        }
    }

    /**
     * 系统提醒
     */
    private void bindMsgWarn(ChatMsgWarnViewHolder viewHolder, ChatInfo chatInfo, int position) {
        // An empty text leaves contentTv with whatever text it already holds.
        if (!TextUtils.isEmpty(chatInfo.getText())) {
            viewHolder.binding.contentTv.setText(chatInfo.getText());
        }
        // These warning rows apply bindTime's rule by hand to the binding's own timeTv: shown with
        // the formatted time when shouldShowTime holds, hidden otherwise.
        if (shouldShowTime(chatInfo, position)) {
            viewHolder.binding.timeTv.setVisibility(View.VISIBLE);
            String formatTime = formatTime(chatInfo.getTime());
            viewHolder.binding.timeTv.setText(formatTime);
        } else {
            viewHolder.binding.timeTv.setVisibility(View.GONE);
        }
    }

    /**
     * 发消息，对方非好友
     */
    private void bindNotFriendWarn(ChatNotFriendWarnViewHolder viewHolder, ChatInfo chatInfo, int position) {
        // Same text and time handling as bindMsgWarn, on this holder's binding.
        if (!TextUtils.isEmpty(chatInfo.getText())) {
            viewHolder.binding.contentTv.setText(chatInfo.getText());
        }
        if (shouldShowTime(chatInfo, position)) {
            viewHolder.binding.timeTv.setVisibility(View.VISIBLE);
            String formatTime = formatTime(chatInfo.getTime());
            viewHolder.binding.timeTv.setText(formatTime);
        } else {
            viewHolder.binding.timeTv.setVisibility(View.GONE);
        }
    }

    /**
     * 通知，对方非好友
     */
    private void bindNotFriendMsgWarn(ChatNotFriendMsgWarnViewHolder viewHolder, ChatInfo chatInfo, int position) {
        // Same text and time handling as bindMsgWarn, on this holder's binding.
        if (!TextUtils.isEmpty(chatInfo.getText())) {
            viewHolder.binding.contentTv.setText(chatInfo.getText());
        }
        if (shouldShowTime(chatInfo, position)) {
            viewHolder.binding.timeTv.setVisibility(View.VISIBLE);
            String formatTime = formatTime(chatInfo.getTime());
            viewHolder.binding.timeTv.setText(formatTime);
        } else {
            viewHolder.binding.timeTv.setVisibility(View.GONE);
        }
    }

    /**
     * 通知，对方黑名单
     */
    private void bindBlackWarn(ChatBlackWarnViewHolder viewHolder, ChatInfo chatInfo, int position) {
        // Same text and time handling as bindMsgWarn, shared by both black warn view types.
        if (!TextUtils.isEmpty(chatInfo.getText())) {
            viewHolder.binding.contentTv.setText(chatInfo.getText());
        }
        if (shouldShowTime(chatInfo, position)) {
            viewHolder.binding.timeTv.setVisibility(View.VISIBLE);
            String formatTime = formatTime(chatInfo.getTime());
            viewHolder.binding.timeTv.setText(formatTime);
        } else {
            viewHolder.binding.timeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Only the action button is wired up, reporting a null ChatInfo; no text and no time label are
     * bound for this row.
     */
    private void bindVip(ChatVipViewHolder holder, ChatInfo chatInfo, int position) {
        if (itemClickListener != null) {
            holder.actionTv.setOnClickListener(v -> {
                itemClickListener.onItemClick(holder.actionTv, null);
            });
        }
    }

    /**
     * Body text and time come from the item; the action tap passes null as the ChatInfo, as on the
     * other VIP rows.
     */
    private void bindVipInvite(ChatVipInviteViewHolder holder, ChatInfo chatInfo, int position) {
        holder.bodyTv.setText(chatInfo.getText());
        bindTime(holder.timeTv, chatInfo, position);
        if (itemClickListener != null) {
            holder.actionTv.setOnClickListener(v -> {
                itemClickListener.onItemClick(holder.actionTv, null);
            });
        }
    }

    private void bindVipInviteOfficial(ChatVipInviteOfficialViewHolder holder, ChatInfo chatInfo, int position) {
        // An empty title leaves titleFtv with its current text, while the body is set even when
        // empty.
        if (!TextUtils.isEmpty(chatInfo.getTitle())) {
            holder.titleFtv.setText(chatInfo.getTitle());
        }
        holder.bodyTv.setText(chatInfo.getText());
        bindTime(holder.timeTv, chatInfo, position);
        if (itemClickListener != null) {
            holder.actionTv.setOnClickListener(v -> {
                itemClickListener.onItemClick(holder.actionTv, null);
            });
        }
    }

    /**
     * Exactly the two uid values 10000 and 9999 count as official here; every other uid is handled
     * as a user.
     */
    private boolean isOfficialUid(long uid) {
        return uid == 10000L || uid == 9999L;
    }

    /**
     * 活动头像
     */
    private void bindActivityAvatar(ChatActivityViewHolder viewHolder, ChatInfo chatInfo) {
        // Official uids always show the official avatar; other uids show the user avatar only once
        // othersAvatar has been set, and show the official avatar while it is null.
        if (isOfficialUid(chatInfo.getUid())) {
            viewHolder.mOfficialAvatar.setVisibility(View.VISIBLE);
            viewHolder.mUserAvatar.setVisibility(View.GONE);
        } else {
            if (othersAvatar != null) {
                viewHolder.mOfficialAvatar.setVisibility(View.GONE);
                viewHolder.mUserAvatar.setVisibility(View.VISIBLE);
                viewHolder.mUserAvatar.setAvatarWithBorder(othersAvatar, chatInfo.getAvatar());
            } else {
                viewHolder.mOfficialAvatar.setVisibility(View.VISIBLE);
                viewHolder.mUserAvatar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 活动图片
     */
    private void bindActivityImg(ChatActivityViewHolder viewHolder, ChatInfo chatInfo, String imgUrl) {
        // Each helper hides the other two content views before showing its own, since a recycled
        // holder may still have another layout visible from an earlier row.
        viewHolder.mixLl.setVisibility(View.GONE);
        viewHolder.textTv.setVisibility(View.GONE);
        viewHolder.imgIv.setVisibility(View.VISIBLE);
        // A plain picture with corners rounded by 8 and no placeholder; tapping it reports the
        // item.
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.roundedCorners(8);
        ImageLoader imgLoader = builder.build();
        imgLoader.load(imgUrl, viewHolder.imgIv);
        if (itemClickListener != null) {
            viewHolder.imgIv.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.imgIv, chatInfo));
        }
    }

    /**
     * 活动混合
     */
    private void bindActivityMix(ChatActivityViewHolder viewHolder, ChatInfo chatInfo, String text, String mangoUrl, String imgUrl) {
        viewHolder.imgIv.setVisibility(View.GONE);
        viewHolder.textTv.setVisibility(View.GONE);
        viewHolder.mixLl.setVisibility(View.VISIBLE);
        viewHolder.mixTextTv.setText(text);
        // Mixed cards load as a bitmap, use one placeholder drawable both while loading and on
        // error, round only the top-right corner by 15 and center-crop into mixImgIv.
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.asBitmap();
        Integer placeholderRes = R.drawable.bg_placeholder_official;
        builder.placeholder(placeholderRes);
        builder.error(placeholderRes);
        builder.roundedCornersOfType(15, CornerPosition.TOP_RIGHT);
        builder.centerCrop();
        ImageLoader imgLoader = builder.build();
        imgLoader.load(imgUrl, viewHolder.mixImgIv);
        // The card is clickable only when a link exists and a listener is set; otherwise the
        // listener is cleared so a recycled holder keeps no tap from an earlier row.
        if (!TextUtils.isEmpty(mangoUrl) && itemClickListener != null) {
            viewHolder.mixLl.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.mixLl, chatInfo));
        } else {
            viewHolder.mixLl.setOnClickListener(null);
        }
    }

    /**
     * 活动文本
     */
    private void bindActivityText(ChatActivityViewHolder viewHolder, ChatInfo chatInfo, String text, String mangoUrl) {
        viewHolder.mixLl.setVisibility(View.GONE);
        viewHolder.imgIv.setVisibility(View.GONE);
        viewHolder.textTv.setVisibility(View.VISIBLE);
        // Without a url the text is shown plain and any earlier click listener is cleared.
        if (TextUtils.isEmpty(mangoUrl)) {
            viewHolder.textTv.setText(text);
            viewHolder.textTv.setOnClickListener(null);
        } else {
            // With a link, the click_link label is appended in the colour #4A90E2 and the combined
            // string is parsed by HtmlCompat, so the message text is read as HTML markup as well.
            String checkDetail = context.getString(R.string.click_link);
            String contentHtml = text + "<font color='#4A90E2'>" + checkDetail + "</font>";
            Spanned span = HtmlCompat.fromHtml(contentHtml, HtmlCompat.FROM_HTML_MODE_COMPACT);
            viewHolder.textTv.setText(span);
            if (itemClickListener != null) {
                viewHolder.textTv.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.textTv, chatInfo));
            }
        }
    }

    /**
     * 官方图片
     */
    private void bindOfficialImg(ChatOfficialViewHolder viewHolder, ChatInfo chatInfo, String imgUrl) {
        // Same picture handling as the activity row, on the official holder.
        viewHolder.mixLl.setVisibility(View.GONE);
        viewHolder.textTv.setVisibility(View.GONE);
        viewHolder.imgIv.setVisibility(View.VISIBLE);
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.roundedCorners(8);
        ImageLoader imgLoader = builder.build();
        imgLoader.load(imgUrl, viewHolder.imgIv);
        if (itemClickListener != null) {
            viewHolder.imgIv.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.imgIv, chatInfo));
        }
    }

    /**
     * 官方混合消息
     */
    private void bindOfficialMix(ChatOfficialViewHolder viewHolder, ChatInfo chatInfo, String text, String mangoUrl, String imgUrl) {
        viewHolder.imgIv.setVisibility(View.GONE);
        viewHolder.textTv.setVisibility(View.GONE);
        viewHolder.mixLl.setVisibility(View.VISIBLE);
        viewHolder.mixTextTv.setText(text);
        // Same loader settings and click rule as the activity mixed card, on the official holder.
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.asBitmap();
        Integer placeholderRes = R.drawable.bg_placeholder_official;
        builder.placeholder(placeholderRes);
        builder.error(placeholderRes);
        builder.roundedCornersOfType(15, CornerPosition.TOP_RIGHT);
        builder.centerCrop();
        ImageLoader imgLoader = builder.build();
        imgLoader.load(imgUrl, viewHolder.mixImgIv);
        if (!TextUtils.isEmpty(mangoUrl) && itemClickListener != null) {
            viewHolder.mixLl.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.mixLl, chatInfo));
        } else {
            viewHolder.mixLl.setOnClickListener(null);
        }
    }

    /**
     * 官方mango文本
     */
    private void bindOfficialText(ChatOfficialViewHolder viewHolder, ChatInfo chatInfo, String text, String mangoUrl) {
        viewHolder.mixLl.setVisibility(View.GONE);
        viewHolder.imgIv.setVisibility(View.GONE);
        viewHolder.textTv.setVisibility(View.VISIBLE);
        // Same rule as the activity text: without a link the text stays plain and any earlier text
        // listener is removed.
        if (TextUtils.isEmpty(mangoUrl)) {
            viewHolder.textTv.setText(text);
            viewHolder.textTv.setOnClickListener(null);
        } else {
            String checkDetail = context.getString(R.string.click_link);
            String contentHtml = text + "<font color='#4A90E2'>" + checkDetail + "</font>";
            Spanned span = HtmlCompat.fromHtml(contentHtml, HtmlCompat.FROM_HTML_MODE_COMPACT);
            viewHolder.textTv.setText(span);
            if (itemClickListener != null) {
                viewHolder.textTv.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.textTv, chatInfo));
            }
        }
    }

    /**
     * The pattern gives a two-digit month and day followed by 24-hour hours and minutes, with no
     * year.
     */
    private String formatTime(long time) {
        return TimeUtils.formatDate(time, "MM-dd HH:mm");
    }

    private void updateUploadState(ProgressBar uploadingPb, AppCompatImageView uploadErrorIv, ChatInfo chatInfo) {
        // Any null argument leaves both views unchanged, which lets callers pass null views for
        // rows without upload state.
        if (uploadErrorIv != null && uploadingPb != null && chatInfo != null) {
            int state = chatInfo.getState();
            // The state is an int compared with ChatMsg.State ordinals: UPLOADING shows only the
            // spinner, SUCCEED hides both views, FAILED shows only the error icon, and any other
            // value leaves both as they were.
            if (state == ChatMsg.State.UPLOADING.ordinal()) {
                uploadingPb.setVisibility(View.VISIBLE);
                uploadErrorIv.setVisibility(View.GONE);
            } else if (state == ChatMsg.State.SUCCEED.ordinal()) {
                uploadingPb.setVisibility(View.GONE);
                uploadErrorIv.setVisibility(View.GONE);
            } else if (state == ChatMsg.State.FAILED.ordinal()) {
                uploadingPb.setVisibility(View.GONE);
                uploadErrorIv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True only when every character of a non-empty string is in category So, Cf, Co, Ps or Pe or
     * in one of the listed ranges; because Ps and Pe are opening and closing punctuation, "(☺)"
     * also matches. The empty string fails since the class must match at least once, and null
     * throws NullPointerException.
     */
    public static boolean isEmojiOnly(String str) {
        return str.matches("^[\\p{So}\\p{Cf}\\p{Co}\\p{Ps}\\p{Pe}" +
                "\\x{1F600}-\\x{1F64F}" +  // Emoticons
                "\\x{1F300}-\\x{1F5FF}" +  // Misc Symbols and Pictographs
                "\\x{1F680}-\\x{1F6FF}" +  // Transport and Map
                "\\x{2600}-\\x{26FF}" +    // Misc symbols
                "\\x{2700}-\\x{27BF}" +    // Dingbats
                "\\x{FE00}-\\x{FE0F}" +    // Variation Selectors
                "]+$");
    }

    /**
     * The row at the last index always shows its time. Any other row shows it only when its time
     * exceeds the next row's by more than two minutes (120000 ms): times 1000000 and 870000 differ
     * by 130000, so the label shows; a gap of exactly 120000, or a next row with a later time,
     * hides it.
     */
    private boolean shouldShowTime(ChatInfo chatInfo, int position) {
        int maxIndex = data.size() - 1;
        if (position == maxIndex) {
            return true;
        } else if ((position + 1) < data.size()) {
            ChatInfo next = data.get(position + 1);
            return chatInfo.getTime() - next.getTime() > 2 * 60 * 1000;
        } else {
            return false;
        }
    }


    /**
     * Shared by both text row types, so a change here affects sent and received text alike; only
     * the user's own rows pass non-null upload views.
     */
    private void bindTextMessage(AppCompatTextView textTv, AppCompatTextView timeTv, AvatarView avatarAv,
                                 ProgressBar uploadingPb, AppCompatImageView uploadErrorIv, ChatInfo chatInfo, int position) {
        // Taps on the upload error icon go to ItemClickListener.onItemLongClick with the item's
        // current position, not to ItemLongClickListener.
        if (itemClickListener != null) {
            textTv.setOnClickListener(v -> itemClickListener.onItemClick(textTv, chatInfo));
            avatarAv.setOnClickListener(v -> itemClickListener.onItemClick(avatarAv, chatInfo));
            if (uploadErrorIv != null) {
                uploadErrorIv.setOnClickListener(v -> {
                    itemClickListener.onItemLongClick(uploadErrorIv, chatInfo, data.indexOf(chatInfo));
                });
            }
        }
        // With the switch on and a translation stored, the translation replaces the original text;
        // with the switch off or no translation, the original text is shown.
        if (showTranslate) {
            if (TextUtils.isEmpty(chatInfo.getTranslateContent())) {
                textTv.setText(chatInfo.getText());
            } else {
                textTv.setText(chatInfo.getTranslateContent());
            }
        } else {
            textTv.setText(chatInfo.getText());
        }
        // Own rows take the avatar of UserManager's current user and show upload state; received
        // rows from uid 9998 get a fixed drawable and all other received rows use the item's
        // avatar.
        if (chatInfo.isMe()) {
            User user = UserManager.getInstance().getUser();
            avatarAv.setAvatarWithBorder(selfAvatar, user.getAvatar());
            updateUploadState(uploadingPb, uploadErrorIv, chatInfo);
        } else {
            //系统消息
            if (chatInfo.getUid() == 9998) {
                avatarAv.setAvatarResource(R.drawable.ic_custom_service_big);
            } else {
                avatarAv.setAvatarWithBorder(othersAvatar, chatInfo.getAvatar());
            }
        }
        bindTime(timeTv, chatInfo, position);
    }


    /**
     * Mirrors bindTextMessage for image rows, including the error-icon tap through onItemLongClick
     * and the 9998 avatar rule.
     */
    private void bindImg(AppCompatImageView imgIv, AppCompatTextView timeTv, AvatarView avatarAv,
                         ProgressBar uploadingPb, AppCompatImageView uploadErrorIv, ChatInfo chatInfo, int position) {
        if (itemClickListener != null) {
            imgIv.setOnClickListener(v -> itemClickListener.onItemClick(imgIv, chatInfo));
            avatarAv.setOnClickListener(v -> itemClickListener.onItemClick(avatarAv, chatInfo));
            if (uploadErrorIv != null) {
                // data.indexOf is evaluated when the icon is tapped, so the position follows
                // inserts made since binding; it is -1 if the item is no longer in the list.
                uploadErrorIv.setOnClickListener(v -> itemClickListener.onItemLongClick(uploadErrorIv, chatInfo, data.indexOf(chatInfo)));
            }
        }
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.roundedCorners(8);
        ImageLoader imgLoader = builder.build();
        // The item's text field holds the image address handed to the loader, not a caption.
        imgLoader.load(chatInfo.getText(), imgIv);

        if (chatInfo.isMe()) {
            User user = UserManager.getInstance().getUser();
            avatarAv.setAvatarWithBorder(selfAvatar, user.getAvatar());
            updateUploadState(uploadingPb, uploadErrorIv, chatInfo);
        } else {
            //系统消息
            if (chatInfo.getUid() == 9998) {
                avatarAv.setAvatarResource(R.drawable.ic_custom_service_big);
            } else {
                avatarAv.setAvatarWithBorder(othersAvatar, chatInfo.getAvatar());
            }
        }
        bindTime(timeTv, chatInfo, position);
    }

    /**
     * Gift rows have no upload state and no 9998 check, and only the avatar gets a tap listener.
     */
    private void bindGift(AppCompatImageView giftIv, AppCompatTextView timeTv, AvatarView avatarAv, ChatInfo chatInfo, int position) {
        if (itemClickListener != null) {
            avatarAv.setOnClickListener(v -> itemClickListener.onItemClick(avatarAv, chatInfo));
        }

        // The item's text is the gift image address, loaded without placeholder or transforms.
        loadImage(chatInfo.getText(), giftIv);
        if (chatInfo.isMe()) {
            User user = UserManager.getInstance().getUser();
            avatarAv.setAvatarWithBorder(selfAvatar, user.getAvatar());
        } else {
            avatarAv.setAvatarWithBorder(othersAvatar, chatInfo.getAvatar());
        }
        bindTime(timeTv, chatInfo, position);
    }

    /**
     * Clan invites carry their details as JSON in the item's text; the upload parameters are
     * always null at the only call, from bindInvite.
     */
    private void bindClanInvite(AppCompatTextView textTv, AppCompatTextView timeTv, AvatarView avatarAv, ConstraintLayout contentCL,
                                ProgressBar uploadingPb, AppCompatImageView uploadErrorIv, ChatInfo chatInfo, int position) {
        if (itemClickListener != null) {
            avatarAv.setOnClickListener(v -> itemClickListener.onItemClick(avatarAv, chatInfo));
            contentCL.setOnClickListener(v -> itemClickListener.onItemClick(contentCL, chatInfo));
            if (uploadErrorIv != null) {
                uploadErrorIv.setOnClickListener(v -> itemClickListener.onItemLongClick(uploadErrorIv, chatInfo, position));
            }
        }

        if (!TextUtils.isEmpty(chatInfo.getText())) {
            // Gson parses the text into InviteMsg, and only mClanName is used, as the argument of
            // the clan_invite_message format string.
            InviteMsg inviteMsg = new Gson().fromJson(chatInfo.getText(), InviteMsg.class);
            String text = String.format(context.getString(R.string.clan_invite_message), inviteMsg.mClanName);
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFC000"));
            // The colour span runs from the first '[' to the first ']' inclusive, so the formatted
            // text must contain both: for "Join [Dragon]" the span covers indices 5 to 13, exactly
            // "[Dragon]".
            spannableString.setSpan(foregroundColorSpan, text.indexOf("["), text.indexOf("]") + 1, 1);
            textTv.setText(spannableString);
        }
        // The avatar always uses othersAvatar and the item's avatar, whoever sent the invite.
        avatarAv.setAvatarWithBorder(othersAvatar, chatInfo.getAvatar());
        bindTime(timeTv, chatInfo, position);
    }

    /**
     * The time-label rule used by most rows; the two-minute gap itself is decided in
     * shouldShowTime.
     */
    private void bindTime(AppCompatTextView timeTv, ChatInfo chatInfo, int position) {
        if (shouldShowTime(chatInfo, position)) {
            timeTv.setVisibility(View.VISIBLE);
            String formatTime = formatTime(chatInfo.getTime());
            timeTv.setText(formatTime);
        } else {
            timeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Placeholder while loading, default avatar on error, cropped to a circle.
     */
    private void loadAnchorAvatar(String avatar, ImageView imageView) {
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.placeholder(R.drawable.bg_placeholder_circle);
        builder.error(R.drawable.ic_avatar_default);
        builder.circleCrop();
        ImageLoader imgLoader = builder.build();
        imgLoader.load(avatar, imageView);
    }

    /**
     * A default loader with no placeholder, error image or transform.
     */
    private void loadImage(String gift, ImageView imageView) {
        ImageLoader imgLoader = new ImageLoader.Builder(context)
                .build();
        imgLoader.load(gift, imageView);
    }
}
