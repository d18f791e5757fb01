/*
 * Lists Favorite tracks with title, artist and a selection mark. It can split the current data
 * into the selected tracks and the unselected ones.
 */
package com.lorbevia.mango.ui.audio.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Favorite;
import com.lorbevia.mango.databinding.ItemMusicBinding;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends BaseQuickAdapter<Favorite, MusicAdapter.MusicViewHolder> {

    public MusicAdapter() {
        super(R.layout.item_music);
    }

    @Override
    protected void convert(@NonNull MusicViewHolder helper, Favorite item) {
        // durationText receives the title and titleText the artist. The icon's selected state
        // mirrors the select flag.
        helper.binding.durationText.setText(item.getTitle());
        helper.binding.titleText.setText(item.getArtist());

        helper.binding.icon.setSelected(item.isSelect());
    }

    /**
     * Returns a new list, in display order, of the items whose select flag is set. It is empty
     * when nothing is selected.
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

    /**
     * The complement of getSelectedItems. Together the two results hold every item exactly once,
     * each in display order. With no data, both are empty.
     */
    public List<Favorite> getUnselectedItems() {
        List<Favorite> selectedItems = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            Favorite item = getData().get(i);
            if (!item.isSelect()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public static class MusicViewHolder extends BaseViewHolder {

        private final ItemMusicBinding binding;

        public MusicViewHolder(View view) {
            super(view);
            binding = ItemMusicBinding.bind(view);
        }

    }
}
