/*
 * Turns each LiveFinishData into a list row, with its name as the title and its score as the value
 * text. The holder resolves the row's views once when it is built, so each bind only writes text
 * into views it already holds.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.data.model.LiveFinishData;
import com.lorbevia.mango.databinding.ItemLiveDataBinding;

public class LiveDataAdapter extends BaseQuickAdapter<LiveFinishData, LiveDataAdapter.LiveDataViewHolder> {

    public LiveDataAdapter() {
        // The id passed up is the layout resource that the base adapter inflates for every row.
        super(2131427807);
    }

    @Override
    protected void convert(@NonNull LiveDataViewHolder holder, LiveFinishData finishData) {
        holder.binding.titleText.setText(finishData.getName());
        // String.valueOf gives setText the score as text rather than as a number.
        holder.binding.valueText.setText(String.valueOf(finishData.getScore()));
    }

    public static class LiveDataViewHolder extends BaseViewHolder {
        private final ItemLiveDataBinding binding;

        public LiveDataViewHolder(View view) {
            super(view);
            binding = ItemLiveDataBinding.bind(view);
        }
    }
}
