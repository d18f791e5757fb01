package com.lorbevia.mango.ui.msg.adapter;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

public class ChatBlackViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131232183)
    RelativeLayout rootRl;
    @BindView(2131232186)
    AppCompatTextView timeTv;
    @BindView(2131232185)
    AppCompatTextView textTv;

    /**
     * This constructor never calls ButterKnife.bind, so the three fields stay null unless
     * ChatBlackViewHolder_ViewBinding is applied.
     */
    protected ChatBlackViewHolder() {
        super(null);
    }
}
