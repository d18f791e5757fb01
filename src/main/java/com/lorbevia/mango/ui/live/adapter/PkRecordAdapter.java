/*
 * Binds each PkRecord: the user's name, score line, circular avatar and result icon, plus a nested
 * list of opponents drawn by a MultiplePkRecordAdapter. The record's expand flag picks a linear or
 * an overlapping layout for that list. Child taps inside the nested list switch its layout and
 * redraw the tapped item. One status value sets both the row icon and the nested adapter's top
 * badge.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.PkRecord;
import com.lorbevia.mango.data.model.PkRecordUser;
import com.lorbevia.mango.databinding.ItemPkRecordBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.widget.live.OverlapLayoutManager;

import java.util.List;

public class PkRecordAdapter extends BaseQuickAdapter<PkRecord, PkRecordAdapter.ViewHolder> {

    public PkRecordAdapter() {
        super(2131427841);
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, PkRecord record) {
        PkRecordUser user = record.getSelf();
        List<PkRecordUser> opp = record.getOpponents();
        helper.setText(R.id.user_name, user.getName());
        helper.setText(R.id.star_tv, String.format(mContext.getString(2131756089), user.getScore()));
        if (record.isExpand()) {
            helper.binding.recordList.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            helper.binding.recordList.setLayoutManager(new OverlapLayoutManager(mContext));
        }
        // Every bind creates a new nested adapter and attaches it to the holder's list, replacing
        // the adapter a recycled holder carried.
        final MultiplePkRecordAdapter multiAdapter = new MultiplePkRecordAdapter();
        multiAdapter.bindToRecyclerView(helper.binding.recordList);
        // A tap on users_rv switches to the overlapping layout and a tap on users_ll to a linear
        // list. Both then refresh the tapped nested position.
        multiAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.users_rv) {
                    helper.binding.recordList.setLayoutManager(new OverlapLayoutManager(mContext));
                } else if (view.getId() == R.id.users_ll) {
                    helper.binding.recordList.setLayoutManager(new LinearLayoutManager(mContext));
                }
                multiAdapter.notifyItemChanged(position);
            }
        });
        // setGone with true keeps the icon visible; the switch below decides which image it shows.
        helper.setGone(R.id.ico_iv, true);
        // Status 1 puts the image on the row icon with no nested badge. Status 2 moves that image
        // to the nested badge. Status 3 shows the other image in both places. Status 4 and any
        // other value clear both.
        switch (user.getPkStatus()) {
            case 1:
                helper.setImageResource(R.id.ico_iv, 2131166923);
                multiAdapter.setTopBadgeRes(0);
                break;
            case 2:
                helper.setImageResource(R.id.ico_iv, 0);
                multiAdapter.setTopBadgeRes(2131166923);
                break;
            case 3:
                helper.setImageResource(R.id.ico_iv, 2131166278);
                multiAdapter.setTopBadgeRes(2131166278);
                break;
            case 4:
            default:
                helper.setImageResource(R.id.ico_iv, 0);
                multiAdapter.setTopBadgeRes(0);
                break;
        }
        // Data is set last, after the layout manager, listener and badge, so the first draw of the
        // nested list already uses them.
        multiAdapter.setNewData(opp);
        loadAvatar(helper, user);
    }

    /**
     * Loads the user's avatar circle-cropped, with one image while loading and a different one if
     * the load fails.
     */
    private void loadAvatar(@NonNull ViewHolder helper, PkRecordUser user) {
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.circleCrop();
        builder.placeholder(2131165578);
        builder.error(2131166136);
        builder.build().load(user.getAvatar(), (ImageView) helper.getView(2131232386));
    }

    public static class ViewHolder extends BaseViewHolder {
        private ItemPkRecordBinding binding;

        public ViewHolder(View view) {
            super(view);
            binding = ItemPkRecordBinding.bind(view);
        }
    }
}
