/*
 * Shows a user's received gifts in a list topped by a profile header. Position 0 is the
 * HeadViewHolder passed to the constructor and positions 1 to n are gifts, so each gift index is
 * the position minus one. setUserGiftListList replaces the list and redraws every row.
 */
package com.lorbevia.mango.ui.me.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.GiftReceive;
import com.lorbevia.mango.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserReceiveGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private LayoutInflater mInflater;
    private HeadViewHolder headViewHolder;

    /**
     * Starts empty so only the header shows before data arrives; a list given later replaces it
     * and must not be null, because getItemCount calls size().
     */
    private List<GiftReceive> userGiftListList = new ArrayList<>();

    public UserReceiveGiftAdapter(Context context, HeadViewHolder headViewHolder) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.headViewHolder = headViewHolder;
    }

    public void setUserGiftListList(List<GiftReceive> list) {
        this.userGiftListList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is a gift row inflated fresh; any other type returns the single header
        // holder given to the constructor instead of inflating one.
        if (viewType == 0) {
            View itemView = mInflater.inflate(R.layout.list_item_user_gift, parent, false);
            return new GiftViewHolder(itemView);
        } else {
            return headViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GiftViewHolder) {
            GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
            // With three gifts, position 1 shows gift 0 and position 3 shows gift 2.
            GiftReceive giftReceive = userGiftListList.get(position - 1);
            // A count of 5 shows as X5; a missing name becomes empty text so setText never gets
            // null.
            giftViewHolder.giftCountTv.setText("X" + giftReceive.getCount());
            giftViewHolder.giftNameTv.setText(giftReceive.getName() == null? "" : giftReceive.getName());
            // The gift placeholder shows while the icon loads and also stays if loading fails.
            ImageLoader loader = new ImageLoader.Builder(mContext)
                    .placeholder(R.drawable.ic_placeholder_gift)
                    .errorPlaceholder(R.drawable.ic_placeholder_gift)
                    .build();
            loader.load(giftReceive.getIconUrl(), giftViewHolder.giftImg);
        }

    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty gift list still yields one row.
        return userGiftListList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 0;
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.gift_img)
        AppCompatImageView giftImg;
        @BindView(R.id.gift_name_tv)
        AppCompatTextView giftNameTv;
        @BindView(R.id.gift_count_tv)
        AppCompatTextView giftCountTv;

        GiftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
