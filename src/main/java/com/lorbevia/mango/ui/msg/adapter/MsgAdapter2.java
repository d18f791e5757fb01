package com.lorbevia.mango.ui.msg.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.google.gson.Gson;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.model.ChatListInfo;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.InviteMsg;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.HtmlImageGetter;
import com.lorbevia.mango.util.NumberUtils;
import com.lorbevia.mango.util.TimeUtils;

import java.util.List;

/**
 * Binds one ChatListInfo into an item_msg_list row. Rows are recycled, so any view state a branch
 * leaves unset keeps the value from the row shown there before. The folded entry (uid -100) shows
 * the newest of the recent avatars set with setAvatars.
 */
public class MsgAdapter2 extends BaseQuickAdapter<ChatListInfo, BaseViewHolder> {

    private List<String> avatars;

    public MsgAdapter2() {
        super(R.layout.item_msg_list);
    }

    /** Recent avatars for the folded entry, oldest first; null shows none. */
    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }

    /** Same conversation by uid; same content while time, unread count, text and name agree. */
    public static class MsgDiffCallback extends BaseQuickDiffCallback<ChatListInfo> {

        public MsgDiffCallback(List<ChatListInfo> newList) {
            super(newList);
        }

        @Override
        protected boolean areItemsTheSame(@NonNull ChatListInfo oldItem, @NonNull ChatListInfo newItem) {
            return oldItem.getUid() == newItem.getUid();
        }

        @Override
        protected boolean areContentsTheSame(@NonNull ChatListInfo oldItem, @NonNull ChatListInfo newItem) {
            return oldItem.getTime() == newItem.getTime() && oldItem.getUnreadCount() == newItem.getUnreadCount()
                    && TextUtils.equals(oldItem.getTextInList(), newItem.getTextInList())
                    && TextUtils.equals(oldItem.getName(), newItem.getName());
        }
    }

    /**
     * Zero or negative timestamps show an empty string instead of a formatted date.
     */
    private String formatDate(long date) {
        return date <= 0 ? "" : TimeUtils.format(date, "MM-dd");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatListInfo item) {
        AppCompatTextView unreadTv = helper.getView(R.id.tv_msg_unread);
        AppCompatImageView avatarIv = helper.getView(R.id.iv_msg_avatar);
        AppCompatImageView genderIv = helper.getView(R.id.iv_msg_gender);
        AppCompatTextView labelTv = helper.getView(R.id.tv_msg_label);
        GradientTextView nameTv = helper.getView(R.id.tv_msg_name);
        AppCompatTextView msgTv = helper.getView(R.id.tv_msg_content);
        AppCompatTextView timeTv = helper.getView(R.id.tv_msg_time);
        LinearLayoutCompat intimacyParent = helper.getView(R.id.lay_msg_intimacy_parent);
        AppCompatTextView intimacyValue = helper.getView(R.id.tv_msg_intimacy);

        // 判断 message 内容
        timeTv.setText(formatDate(item.getTime()));
        String message = item.getTextInList();
        // Null or empty text hides the content with INVISIBLE, which keeps its space so the row
        // height stays the same.
        if (TextUtils.isEmpty(message)) {
            msgTv.setVisibility(View.INVISIBLE);
        } else {
            msgTv.setVisibility(View.VISIBLE);
            if (PayloadType.OFFICIAL_BROADCASTING == item.getPayloadType()) {
                msgTv.setText(String.format(mContext.getString(R.string.chat_broadcasting_official_tips), item.getAnchorName(), message));
            } else if (PayloadType.USER_TEXT_WITH_JUMP == item.getPayloadType()) {
                // For this payload type the list text is an InviteMsg in JSON, not plain text.
                InviteMsg inviteMsg = new Gson().fromJson(item.getTextInList(), InviteMsg.class);
                String text = String.format(mContext.getString(R.string.invite_friend_join_clan_jump_tips), inviteMsg.mClanName);
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFC000"));
                // Colours from the first "[" to the first "]", including both brackets (the end
                // index is exclusive, hence +1). The formatted resource string must contain both
                // brackets.
                spannableString.setSpan(colorSpan, text.indexOf("["), text.indexOf("]") + 1, 1);
                msgTv.setText(spannableString);
            } else {
                msgTv.setText(message);
            }
        }
        // intimacy
        long intimacy = item.getIntimacy();
        // The intimacy row is always shown, including for zero.
        intimacyParent.setVisibility(View.VISIBLE);
        intimacyValue.setText(NumberUtils.formatCount(intimacy));

        long unreadCount = item.getUnreadCount();
        // The badge shows only for a positive count. INVISIBLE keeps the row layout stable.
        if (unreadCount > 0) {
            unreadTv.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_msg_unread, String.valueOf(unreadCount));
        } else {
            unreadTv.setVisibility(View.INVISIBLE);
        }

        long uid = item.getUid();
        // The fixed uids 10000 and 9999 are system conversations. They use the app name or the
        // activity label and a local logo instead of profile data, and the gender view shows the
        // official icon.
        if (uid == 10000) { // 官方
            labelTv.setVisibility(View.GONE);
            genderIv.setImageResource(R.drawable.icons_official);
            nameTv.setText(R.string.app_name);
            nameTv.setTextColor(mContext.getResources().getColor(R.color.statusMsgColor));
            avatarIv.setImageResource(R.drawable.default_img_logo);
        } else if (uid == 9999) { // 活动
            labelTv.setVisibility(View.GONE);
            genderIv.setImageResource(R.drawable.icons_official);
            nameTv.setText(R.string.msg_act);
            nameTv.setTextColor(mContext.getResources().getColor(R.color.statusMsgColor));
            avatarIv.setImageResource(R.drawable.default_img_gift_activity);
        } else {
            String gender = item.getGender();
            // Gender is matched by enum name. A null or unknown value hides the icon.
            if (Gender.male.name().equals(gender)) {
                genderIv.setVisibility(View.VISIBLE);
                genderIv.setImageResource(R.drawable.icon_male);
            } else if (Gender.female.name().equals(gender)) {
                genderIv.setVisibility(View.VISIBLE);
                genderIv.setImageResource(R.drawable.icon_female);
            } else {
                genderIv.setVisibility(View.GONE);
            }

            nameTv.setText(item.getName());
            List<String> nameColor = item.getNameColor();
            nameTv.setDefTextColor(mContext.getResources().getColor(R.color.white50));
            nameTv.setGradientColor(nameColor);

            // Circle-cropped avatar. The male default image is both the placeholder and the error
            // image.
            ImageLoader.Builder loaderBuilder = new ImageLoader.Builder(mContext);
            loaderBuilder.placeholder(R.drawable.default_img_male_avatar);
            loaderBuilder.error(R.drawable.default_img_male_avatar);
            loaderBuilder.circleCrop();
            ImageLoader imageLoader = loaderBuilder.build();
            imageLoader.load(item.getAvatar(), avatarIv);

            List<String> labels = item.getLabels();
            // A null or empty label list hides the label view.
            if (labels != null && !labels.isEmpty()) {
                labelTv.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for (String label : labels) {
                    // Each label URL becomes an inline image followed by a non-breaking space, so
                    // the icons sit in one line with gaps. HtmlImageGetter draws them 14dp high
                    // into labelTv.
                    builder.append("<img src='").append(label).append("'/>").append("&nbsp;");
                }
                Html.ImageGetter imgGetter = new HtmlImageGetter(mContext, labelTv, DensityUtils.dp2px(14));
                Spanned spanned = HtmlCompat.fromHtml(builder.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT, imgGetter, null);
                labelTv.setText(spanned);
            } else {
                labelTv.setVisibility(View.GONE);
            }
        }
        if (uid == -100L && avatars != null && !avatars.isEmpty()) {
            ImageLoader.Builder folded = new ImageLoader.Builder(mContext);
            folded.circleCrop();
            folded.build().load(avatars.get(avatars.size() - 1), avatarIv);
        }
    }
}
