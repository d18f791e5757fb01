/*
 * Binds ClubRankMember rows into the same item_fans_club_member_rank layout that FansMemberAdapter
 * uses. It shows the name with a colour gradient, the value and a circular avatar, and it hides
 * the nameplate label. Taps on removeMemberView go to the adapter's child-click callback.
 */
package com.lorbevia.mango.ui.fansclub.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ClubRankMember;
import com.lorbevia.mango.databinding.ItemFansClubMemberRankBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

import java.util.List;

public class FansRankAdapter extends BaseQuickAdapter<ClubRankMember, FansRankAdapter.NameplateViewHolder> {

    public FansRankAdapter() {
        super(R.layout.item_fans_club_member_rank);
    }

    @Override
    protected void convert(@NonNull NameplateViewHolder helper, ClubRankMember item) {
        // The shared layout's nameplate label is hidden in every rank row; it is set back to
        // nothing else here, so it stays hidden on recycled rows.
        helper.binding.valueText.setVisibility(View.GONE);
        helper.binding.nameText.setText(item.getName());
        helper.binding.levelText.setText(String.valueOf(item.getValue()));
        List<String> colors = item.getNameColor();
        // Sets the default colour from a resource id before applying the member's gradient
        // colours.
        helper.binding.nameText.setDefTextColor(mContext.getResources().getColor(2131034161));
        helper.binding.nameText.setGradientColor(colors);
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext).placeholder(R.drawable.bg_placeholder_circle).error(R.drawable.ic_avatar_default).circleCrop();
        builder.build().load(item.getHead(), helper.binding.rankIconView);
        helper.addOnClickListener(R.id.removeMemberView);
    }

    /**
     * Same holder shape as in FansMemberAdapter, kept separate so this adapter's generic type
     * names its own class.
     */
    public static class NameplateViewHolder extends BaseViewHolder {
        private final ItemFansClubMemberRankBinding binding;

        public NameplateViewHolder(View view) {
            super(view);
            this.binding = ItemFansClubMemberRankBinding.bind(view);
        }
    }
}
