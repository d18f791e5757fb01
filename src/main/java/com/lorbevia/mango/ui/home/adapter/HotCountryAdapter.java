/*
 * Renders area chips in one of three layouts, chosen for each item by its icon list: a cluster of
 * up to six circular images, one image beside the country name, or a text-only name. Selection is
 * read from each AreaHead's own flag and applied to the root and both texts, so their
 * selected-state drawables can react. getSelectedArea finds the flagged item by scanning the data.
 * All child views are reached through the view binding held by HotAreaViewHolder.
 */
package com.lorbevia.mango.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AreaHead;
import com.lorbevia.mango.databinding.ItemHotCountryBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

import java.util.List;

public class HotCountryAdapter extends BaseQuickAdapter<AreaHead, HotCountryAdapter.HotAreaViewHolder> {

    public HotCountryAdapter() {
        super(R.layout.item_hot_country);
    }

    @Override
    protected void convert(@NonNull HotAreaViewHolder helper, AreaHead item) {
        // Selected state is applied on every bind, false included, so a recycled chip drops an
        // earlier highlight.
        helper.binding.getRoot().setSelected(item.isSelected());
        helper.binding.countryText.setSelected(item.isSelected());
        helper.binding.nameText.setSelected(item.isSelected());
        if (item.getIcon() != null && !item.getIcon().isEmpty()) {
            List<String> icon = item.getIcon();
            // More than one icon picks the cluster layout; exactly one picks the single-image row.
            if (icon.size() > 1) {
                helper.binding.contentLayout.setVisibility(View.GONE);
                helper.binding.container.setVisibility(View.VISIBLE);
                helper.binding.nameText.setVisibility(View.GONE);

                // All six slots are hidden and reset to the placeholder first, so a view recycled
                // from an item with more icons shows no stale images. For example, three icons
                // leave frameThree, frameTwo and frameFive hidden.
                resetItemView(helper.binding.frameOne, helper.binding.imageOne);
                resetItemView(helper.binding.frameFour, helper.binding.imageFive);
                resetItemView(helper.binding.frameSix, helper.binding.imageSeven);
                resetItemView(helper.binding.frameThree, helper.binding.imageThree);
                resetItemView(helper.binding.frameTwo, helper.binding.imageTwo);
                resetItemView(helper.binding.frameFive, helper.binding.imageSix);

                // Slots fill in the fixed order frameOne, frameFour, frameSix, frameThree,
                // frameTwo, frameFive, and the image names don't match the frame names. Icons past
                // the sixth are ignored.
                for (int i = 0; i < icon.size(); i++) {
                    String url = icon.get(i);
                    if (i == 0) {
                        helper.binding.frameOne.setVisibility(View.VISIBLE);
                        loadIcon(url, helper.binding.imageOne);
                    } else if (i == 1) {
                        helper.binding.frameFour.setVisibility(View.VISIBLE);
                        loadIcon(url, helper.binding.imageFive);
                    } else if (i == 2) {
                        helper.binding.frameSix.setVisibility(View.VISIBLE);
                        loadIcon(url, helper.binding.imageSeven);
                    } else if (i == 3) {
                        helper.binding.frameThree.setVisibility(View.VISIBLE);
                        loadIcon(url, helper.binding.imageThree);
                    } else if (i == 4) {
                        helper.binding.frameTwo.setVisibility(View.VISIBLE);
                        loadIcon(url, helper.binding.imageTwo);
                    } else if (i == 5) {
                        helper.binding.frameFive.setVisibility(View.VISIBLE);
                        loadIcon(url, helper.binding.imageSix);
                    }
                }
            } else {
                helper.binding.contentLayout.setVisibility(View.VISIBLE);
                helper.binding.container.setVisibility(View.GONE);
                helper.binding.nameText.setVisibility(View.GONE);

                loadIcon(icon.get(0), helper.binding.imageFour);
                helper.binding.countryText.setText(item.getName());
            }
        } else {
            // A null or empty icon list falls back to the text-only chip.
            helper.binding.contentLayout.setVisibility(View.GONE);
            helper.binding.container.setVisibility(View.GONE);
            helper.binding.nameText.setVisibility(View.VISIBLE);

            // An item labelled "hot" with no name shows the localized hot string instead of an
            // empty chip.
            if (item.getLabel().equals("hot") && TextUtils.isEmpty(item.getName())) {
                helper.binding.nameText.setText(R.string.hot);
            } else {
                helper.binding.nameText.setText(item.getName());
            }
        }
    }

    private void resetItemView(FrameLayout frameLayout, AppCompatImageView imageView) {
        frameLayout.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.image_placeholder);
    }

    /**
     * The loop doesn't stop at the first match, so if several items are flagged the last one wins;
     * it returns null when none is.
     */
    public AreaHead getSelectedArea() {
        List<AreaHead> areaHeads = getData();
        AreaHead areaHead = null;
        for (int i = 0; i < areaHeads.size(); i++) {
            AreaHead item = areaHeads.get(i);
            if (item.isSelected()) {
                areaHead = item;
            }
        }
        return areaHead;
    }

    /**
     * The same placeholder serves for loading and for errors, so a failed icon looks like an empty
     * slot.
     */
    public void loadIcon(String imageUrl, AppCompatImageView imageView) {
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.image_placeholder);
        builder.error(R.drawable.image_placeholder);
        builder.circleCrop();
        builder.build().load(imageUrl, imageView);
    }

    /**
     * Binds ItemHotCountryBinding once for each created view, so convert reads children through
     * binding fields instead of repeated lookups.
     */
    public static class HotAreaViewHolder extends BaseViewHolder {

        private final ItemHotCountryBinding binding;

        public HotAreaViewHolder(View view) {
            super(view);
            binding = ItemHotCountryBinding.bind(view);
        }
    }
}
