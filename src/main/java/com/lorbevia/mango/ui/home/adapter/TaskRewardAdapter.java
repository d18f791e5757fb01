/*
 * Shows each Rewards entry as a row with its quantity prefixed by "X", its name, and its image
 * loaded from getImgUrl() using ImageLoader's default options.
 */
package com.lorbevia.mango.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Rewards;
import com.lorbevia.mango.loader.image.ImageLoader;

public class TaskRewardAdapter extends BaseQuickAdapter<Rewards, BaseViewHolder> {

    public TaskRewardAdapter() {
        super(R.layout.layout_item_task_reward);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Rewards item) {
        AppCompatImageView itemIcon = helper.getView(R.id.itemIcon);
        // The quantity is joined to the text by string concatenation, so a quantity of 3 displays
        // as "X3".
        helper.setText(R.id.rewardNumber, "X" + item.getQuantity());
        helper.setText(R.id.rewardName, item.getName());
        ImageLoader loader = new ImageLoader.Builder(mContext)
            .build();
        loader.load(item.getImgUrl(), itemIcon);
    }
}
