/*
 * Binds each AudioGuest to an item_audio_manage row: a name with gradient colour, a bordered
 * avatar, three icons loaded from URLs, a gender icon, the mute state and a set of click targets.
 * The row's layout depends on four settings held by the adapter. The constructor fixes mode and
 * editable, while style and zeroBased are changed through setters and apply to rows bound
 * afterwards. Mode 1 shows a seat number and, when editable, the action layout. Mode 0 shows
 * either the close icon or the header layout, depending on style.
 */
package com.lorbevia.mango.ui.audio.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AudioGuest;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.databinding.ItemAudioManageBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.util.ImageLoaderHelper;

import java.util.List;

public class AudioManageAdapter extends BaseQuickAdapter<AudioGuest, AudioManageAdapter.AudioManageViewHolder> {
    /**
     * Chooses the row layout. convert handles only 0 and 1; any other value changes none of
     * nameText, closeIcon, headerLayout or actionLayout. The no-argument constructor leaves it at
     * 0.
     */
    private int mode;

    private boolean editable;

    /**
     * Defaults to true, so stored seat positions are shown unchanged until setZeroBased(false) is
     * called.
     */
    private boolean zeroBased = true;

    /**
     * Read only in mode 0, where 1 shows headerLayout and hides closeIcon. Any other value,
     * including the default 0, does the reverse.
     */
    private int style;

    public AudioManageAdapter(int mode, boolean editable) {
        super(R.layout.item_audio_manage);
        this.mode = mode;
        this.editable = editable;
    }

    @Override
    protected void convert(@NonNull AudioManageViewHolder helper, AudioGuest item) {
        helper.binding.titleText.setText(item.getName());
        helper.binding.avatarView.setAvatarWithBorder(item.getHeadbox(), item.getHead());
        // moreIcon receives the level icon and shareIcon the wealth icon, both through
        // ImageLoaderHelper. The VIP level icon is loaded by a freshly built ImageLoader instead.
        ImageLoaderHelper.loadImage(mContext, item.getLevelIconUrl(), helper.binding.moreIcon);
        ImageLoaderHelper.loadImage(mContext, item.getWealthIconUrl(), helper.binding.shareIcon);
        new ImageLoader.Builder(mContext).build().load(item.getVipLevelIconUrl(), helper.binding.lockIcon);
        // A gender other than male or female clears the icon.
        if (Gender.male.name().equals(item.getGender())) {
            helper.binding.settingIcon.setImageResource(2131166550);
        } else if (Gender.female.name().equals(item.getGender())) {
            helper.binding.settingIcon.setImageResource(2131166327);
        } else {
            helper.binding.settingIcon.setImageDrawable(null);
        }
        // pinIcon is selected exactly when the guest is muted, so its state-dependent look follows
        // the mute flag.
        helper.binding.pinIcon.setSelected(item.isMute());
        // badgeFrame follows editable in every mode, whereas actionLayout follows it only in mode
        // 1.
        helper.binding.badgeFrame.setVisibility(editable ? View.VISIBLE : View.GONE);
        if (mode == 1) {
            helper.binding.nameText.setVisibility(View.VISIBLE);

            // seat numbers are shown one higher when not zero-based
            int position = item.getPosition();
            if (!zeroBased) {
                // For example, a stored position of 0 is shown as "1" after setZeroBased(false),
                // and as "0" by default.
                position += 1;
            }
            helper.binding.nameText.setText(String.valueOf(position));
            helper.binding.closeIcon.setVisibility(View.GONE);

            helper.binding.headerLayout.setVisibility(View.GONE);
            helper.binding.actionLayout.setVisibility(editable ? View.VISIBLE : View.GONE);
        } else if (mode == 0) {
            helper.binding.nameText.setVisibility(View.GONE);
            helper.binding.closeIcon.setVisibility(style == 1 ? View.GONE : View.VISIBLE);

            helper.binding.headerLayout.setVisibility(style == 1 ? View.VISIBLE : View.GONE);
            helper.binding.actionLayout.setVisibility(View.GONE);
        }
        List<String> nameColor = item.getNameColor();
        // On every bind the default colour is applied first, then the guest's gradient colour
        // list.
        helper.binding.titleText.setDefTextColor(mContext.getResources().getColor(2131034161));
        helper.binding.titleText.setGradientColor(nameColor);

        // These calls register child click targets. Taps reach the adapter's item-child click
        // listener, which tells the views apart by id.
        helper.addOnClickListener(R.id.nameText);
        helper.addOnClickListener(R.id.titleText);
        helper.addOnClickListener(R.id.close_icon);
        helper.addOnClickListener(R.id.pin_icon);
        helper.addOnClickListener(R.id.agree_iv);
        helper.addOnClickListener(R.id.kick_iv);
        helper.addOnClickListener(R.id.settingIcon);

        helper.addOnClickListener(R.id.avatarView);
    }

    /**
     * Only rows bound after this call pick up the new style. Rows already on screen change only
     * when they are rebound.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public void setZeroBased(boolean zeroBased) {
        this.zeroBased = zeroBased;
    }

    /**
     * Leaves mode at 0, editable false and style 0. Rows therefore show the close icon, with no
     * seat number, badge frame or action layout.
     */
    public AudioManageAdapter() {
        super(R.layout.item_audio_manage);
    }

    /**
     * Creates the view binding once per row view, so that convert reaches the child views without
     * lookups.
     */
    public static class AudioManageViewHolder extends BaseViewHolder {

        private final ItemAudioManageBinding binding;

        public AudioManageViewHolder(View view) {
            super(view);
            binding = ItemAudioManageBinding.bind(view);
        }

    }
}
