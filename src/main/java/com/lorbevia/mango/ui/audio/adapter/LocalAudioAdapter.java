/*
 * Lists Audio entries with title, artist and a selection mark, and gives the caller the ones
 * currently selected.
 */
package com.lorbevia.mango.ui.audio.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Audio;
import com.lorbevia.mango.databinding.ItemLocalAudioBinding;

import java.util.ArrayList;
import java.util.List;

public class LocalAudioAdapter extends BaseQuickAdapter<Audio, LocalAudioAdapter.LocalAudioViewHolder> {

    public LocalAudioAdapter() {
        super(R.layout.item_local_audio);
    }

    @Override
    protected void convert(@NonNull LocalAudioViewHolder helper, Audio item) {
        // durationText receives the title and titleText the artist. iconImage's selected state
        // mirrors the item's select flag.
        helper.binding.durationText.setText(item.getTitle());
        helper.binding.titleText.setText(item.getArtist());
        helper.binding.iconImage.setSelected(item.isSelect());
    }

    /**
     * Walks the adapter data in display order and returns a new list of the items whose select
     * flag is set. The list is empty when nothing is selected or there is no data. The entries are
     * the same objects the adapter holds.
     */
    public List<Audio> getSelectedItems() {
        List<Audio> selectedItems = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            Audio item = getData().get(i);
            if (item.isSelect()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public static class LocalAudioViewHolder extends BaseViewHolder {

        private final ItemLocalAudioBinding binding;

        public LocalAudioViewHolder(View view) {
            super(view);
            binding = ItemLocalAudioBinding.bind(view);
        }

    }
}
