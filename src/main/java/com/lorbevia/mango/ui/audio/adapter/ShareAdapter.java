/*
 * Lists Favorite tracks for sharing with title, artist and a selection mark. Tracks already shared
 * are disabled and dimmed. It also collects the selected tracks for the caller.
 */
package com.lorbevia.mango.ui.audio.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Favorite;
import com.lorbevia.mango.databinding.ItemShareBinding;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<Favorite, ShareAdapter.ShareViewHolder> {

    public ShareAdapter() {
        super(R.layout.item_share);
    }

    @Override
    protected void convert(@NonNull ShareViewHolder helper, Favorite item) {
        helper.binding.subtitleText.setText(item.getTitle());
        helper.binding.titleText.setText(item.getArtist());
        helper.binding.shareIcon.setSelected(item.isSelect());

        // A shared row has its root disabled and its three views at 0.32 opacity. The else branch
        // restores both, so a recycled row is reset.
        if (item.isShare()) {
            helper.binding.getRoot().setEnabled(false);
            helper.binding.subtitleText.setAlpha(0.32f);
            helper.binding.titleText.setAlpha(0.32f);
            helper.binding.shareIcon.setAlpha(0.32f);
        } else {
            helper.binding.getRoot().setEnabled(true);
            helper.binding.subtitleText.setAlpha(1.0f);
            helper.binding.titleText.setAlpha(1.0f);
            helper.binding.shareIcon.setAlpha(1.0f);
        }
    }

    /**
     * Returns a new list, in display order, of the items whose select flag is set. isShare is not
     * checked, so a shared item that is selected is included.
     */
    public List<Favorite> getSelectedItems() {
        List<Favorite> selectedItems = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            Favorite item = getData().get(i);
            if (item.isSelect()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public static class ShareViewHolder extends BaseViewHolder {

        private final ItemShareBinding binding;

        public ShareViewHolder(View view) {
            super(view);
            binding = ItemShareBinding.bind(view);
        }

    }
}
