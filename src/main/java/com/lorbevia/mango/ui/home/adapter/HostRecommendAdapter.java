/*
 * Shows recommended hosts as a checkable list of circular avatars with names. The selection lives
 * on each RecommendAnchor's own flag, not in the adapter, so getSelectedUids can collect the uids
 * of flagged items in list order.
 */
package com.lorbevia.mango.ui.home.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.RecommendAnchor;
import com.lorbevia.mango.loader.image.ImageLoader;

import java.util.ArrayList;

public class HostRecommendAdapter extends BaseQuickAdapter<RecommendAnchor, BaseViewHolder> {

    public HostRecommendAdapter() {
        super(R.layout.item_host_recommend);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RecommendAnchor item) {
        TextView nameTextView = holder.getView(R.id.text_name);
        AppCompatImageView appCompatImageView = holder.getView(R.id.image);
        FrameLayout checkFrameLayout = holder.getView(R.id.frame);

        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.icon_bg_placeholder);
        builder.error(R.drawable.icon_bg_error);
        builder.circleCrop();
        builder.build().load(item.getUserBase().getAvatar(), appCompatImageView);
        nameTextView.setText(item.getUserBase().getName());

        // The check is set from the model on every bind, so a recycled row never keeps the
        // previous item's tick.
        holder.setChecked(R.id.check, item.isSelect());

        // Flips the model first and then mirrors it to this row's check view, so the next bind
        // shows the same state.
        checkFrameLayout.setOnClickListener(view -> {
            item.setSelect(!item.isSelect());
            holder.setChecked(R.id.check, item.isSelect());
        });
    }

    /**
     * Returns an empty list when nothing is flagged; with items 0 and 2 flagged it returns their
     * two uids in that order.
     */
    public ArrayList<Long> getSelectedUids() {
        ArrayList<Long> selectedArray = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            RecommendAnchor anchor = getData().get(i);
            if (anchor.isSelect()) {
                selectedArray.add(anchor.getUserBase().getUid());
            }
        }

        return selectedArray;
    }
}
