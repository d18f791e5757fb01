/*
 * Binds PrivilegesItem entries to icon rows in a BaseQuickAdapter list. Each bind dims the
 * selected item's icon and registers the icon as a child click target, so the host can handle taps
 * through the adapter's item-child click listener.
 */
package com.lorbevia.mango.ui.me.vip;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.PrivilegesItem;
import com.lorbevia.mango.databinding.ItemPrivilegesTitleBinding;

public class PrivilegesTitleAdapter extends BaseQuickAdapter<PrivilegesItem, PrivilegesTitleAdapter.PrivilegesViewHolder> {


    public PrivilegesTitleAdapter() {
        super(2131427843);
    }




    @Override
    protected void convert(@NonNull PrivilegesTitleAdapter.PrivilegesViewHolder index, PrivilegesItem item) {
        // A selected item draws at 30% opacity and any other item at full opacity.
        index.binding.iconView.setAlpha(item.isSelected()?.3f:1.0f);
        // The item's id is used directly as the drawable resource to show.
        index.binding.iconView.setImageResource(item.getId());
        // Taps on the icon go to the adapter's item-child click listener rather than to a listener
        // set here.
        index.addOnClickListener(R.id.iconView);
    }

    /**
     * Creates the view binding once per row view, so convert can reach the icon without a lookup
     * on each bind.
     */
    public static class PrivilegesViewHolder extends BaseViewHolder {
        private final ItemPrivilegesTitleBinding binding;

        public PrivilegesViewHolder(View view) {
            super(view);
            binding = ItemPrivilegesTitleBinding.bind(view);
        }
    }
}
