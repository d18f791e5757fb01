/*
 * Adapter over Integer items that inflates item_rating_star rows; convert leaves each row as it
 * was inflated.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.ItemRatingStarBinding;

public class RatingAdapter extends BaseQuickAdapter<Integer, RatingAdapter.RatingViewHolder> {
    public RatingAdapter() {
        super(R.layout.item_rating_star);
    }

    @Override
    protected void convert(@NonNull RatingViewHolder helper, Integer item) {

    }

    /**
     * Public and static with a single View constructor, because BaseQuickAdapter builds the holder
     * class named in its type argument by reflection.
     */
    public static class RatingViewHolder extends BaseViewHolder {
        public RatingViewHolder(View view) {
            super(view);
            ItemRatingStarBinding.bind(view);
        }
    }
}
