/*
 * Binds one guardian entry per list row for a quick-adapter list. For each GuardianUser, convert
 * writes the formatted count, then fills the name, level badge, wealth icon, avatar and name
 * colours from the nested user when it is present. Each view holder binds the item layout once, so
 * convert only sets values on existing views.
 */
package com.lorbevia.mango.ui.guardian.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.GuardianUser;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.databinding.ItemGuardianBinding;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.ImageLoaderHelper;

import java.util.List;

public class GuardianAdapter extends BaseQuickAdapter<GuardianUser, GuardianAdapter.GuardianViewHolder> {

    public GuardianAdapter() {
        super(R.layout.item_guardian);
    }

    @Override
    protected void convert(@NonNull GuardianViewHolder helper, GuardianUser item) {
        // The count goes into the view called name, not title; the user's name goes into title
        // below.
        helper.binding.name.setText(NumberFormatUtils.format(item.getCount()));
        UserBase user = item.getUser();
        if (user != null) {
            helper.binding.title.setText(user.getName());
            ImageLoaderHelper.loadImage(mContext, user.getLevelIcon(), helper.binding.badge);
            ImageLoaderHelper.loadImage(mContext, user.getCurrentWealthGradeIconUrl(), helper.binding.icon);
            helper.binding.avatar.setAvatar(user.getAvatar());
            List<String> nameColor = user.getNameColor();
            // The white default colour is set first so that setGradientColor can fall back to it,
            // for example when the user's colour list is empty.
            helper.binding.title.setDefTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            helper.binding.title.setGradientColor(nameColor);
        }
        // Registered on every bind, including rows with no user, so avatar taps reach the
        // adapter's child-click listener with this row's position.
        helper.addOnClickListener(R.id.avatar);
    }

    public static class GuardianViewHolder extends BaseViewHolder {
        private final ItemGuardianBinding binding;


        public GuardianViewHolder(View itemView) {
            super(itemView);
            // Binding is made once per holder and reused each time the row is recycled.
            binding = ItemGuardianBinding.bind(itemView);
        }
    }
}
