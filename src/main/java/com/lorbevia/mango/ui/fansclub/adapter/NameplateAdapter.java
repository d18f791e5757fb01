/*
 * Binds FansNameplate rows into item_fans_nameplate_display, showing the nameplate text over its
 * background image and a checkbox that mirrors the item's ifUse flag. NameplateDisplayActivity
 * changes those flags and then calls notifyDataSetChanged, so each convert pass redraws the
 * checkboxes from the model.
 */
package com.lorbevia.mango.ui.fansclub.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.FansNameplate;
import com.lorbevia.mango.databinding.ItemFansNameplateDisplayBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

public class NameplateAdapter extends BaseQuickAdapter<FansNameplate, NameplateAdapter.NameplateViewHolder> {

    public NameplateAdapter() {
        super(R.layout.item_fans_nameplate_display);
    }

    @Override
    protected void convert(@NonNull NameplateViewHolder helper, FansNameplate item) {
        helper.binding.nameText.setText(item.getNameplate());
        // The checkbox only reflects the model; row taps go to the activity's item click listener,
        // which requests the change.
        helper.binding.checkBox.setChecked(item.isIfUse());
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        // The background image is loaded behind the text view rather than into an image view.
        builder.build().loadBackground(item.getBgUrl(), helper.binding.nameText);
    }

    public static class NameplateViewHolder extends BaseViewHolder {
        private final ItemFansNameplateDisplayBinding binding;

        public NameplateViewHolder(View view) {
            super(view);
            this.binding = ItemFansNameplateDisplayBinding.bind(view);
        }
    }
}
