/*
 * Lists a wish's contributors in item_wish_cancel_contribution rows, each with name, amount,
 * avatar and a shared wish image, and lets the user send each contributor a special chat message.
 * convert binds a row and wires statusText to onContributeClick. onContributeClick calls
 * sendSpecialMessage to publish the message through ImClient on a ChatSendTopic built from the
 * current user's uid and the contributor's uuid, then dims and disables the button. The disabled
 * state lives only in the view: each bind resets it to enabled and full alpha, so a row scrolled
 * away and back can be tapped again.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.chat.ImClient;
import com.lorbevia.mango.chat.message.ChatSendTopic;
import com.lorbevia.mango.data.im.payload.chat.ChatSendBody;
import com.lorbevia.mango.data.model.ContributionUser;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.ItemWishCancelContributionBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

import java.util.Locale;

/**
 * 愿望贡献者列表适配器，可向贡献者发送消息
 */
public class WishCompletedContributionAdapter extends BaseQuickAdapter<ContributionUser, WishCompletedContributionAdapter.WishCompletedContributionViewHolder> {

    /**
     * A single image URL is passed in at construction and loaded into every row's avatarImage. It
     * is not per contributor.
     */
    private final String imageUrl;

    public WishCompletedContributionAdapter(String imageUrl) {
        super(R.layout.item_wish_cancel_contribution);
        this.imageUrl = imageUrl;
    }

    @Override
    protected void convert(@NonNull WishCompletedContributionViewHolder helper, ContributionUser item) {
        helper.binding.nameText.setText(item.getName());
        helper.binding.amountText.setText(String.format(Locale.ENGLISH, "x%d", item.getValue()));
        // Measures the amount text with no size limits so that getMeasuredWidth reflects its full
        // text. The height is then set to that width, making the label square; a label 40px wide
        // for "x12" becomes 40px tall.
        helper.binding.amountText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        helper.binding.amountText.getLayoutParams().height = helper.binding.amountText.getMeasuredWidth();
        helper.binding.amountText.requestLayout();

        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.bg_little_place_holder);
        builder.error(R.drawable.bg_little_place_holder);
        builder.roundedCorners(8);
        builder.build().load(imageUrl, helper.binding.avatarImage);

        ImageLoader.Builder headBuilder = new ImageLoader.Builder(mContext);
        headBuilder.placeholder(R.drawable.head_default);
        headBuilder.error(R.drawable.head_default);
        headBuilder.circleCrop();
        headBuilder.build().load(item.getHead(), helper.binding.iconView);

        helper.binding.statusText.setEnabled(true);
        helper.binding.statusText.setAlpha(1f);
        helper.binding.statusText.setOnClickListener(v -> onContributeClick(item, helper, v));
    }

    /**
     * Sends first and dims afterwards. The button is disabled only after ImClient.send returns.
     */
    private void onContributeClick(ContributionUser item, WishCompletedContributionViewHolder helper, View v) {
        sendSpecialMessage(item.getUuid());
        helper.binding.statusText.setEnabled(false);
        helper.binding.statusText.setAlpha(0.5f);
    }

    /**
     * The body's special text is the localized im_tips_sent_pre string, and the body is sent as
     * text via toString. UserManager must hold a user, since getUid is called on the result
     * without a null check.
     */
    private void sendSpecialMessage(long otherId) {
        ChatSendBody body = new ChatSendBody();
        body.setSpecialText(mContext.getString(R.string.im_tips_sent_pre));
        User me = UserManager.getInstance().getUser();
        ImClient.send(new ChatSendTopic(me.getUid(), otherId), body.toString());
    }

    public static class WishCompletedContributionViewHolder extends BaseViewHolder {

        private final ItemWishCancelContributionBinding binding;

        public WishCompletedContributionViewHolder(View view) {
            super(view);
            binding = ItemWishCancelContributionBinding.bind(view);
        }
    }
}
