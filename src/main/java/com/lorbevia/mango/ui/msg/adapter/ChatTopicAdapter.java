/*
 * Adapter for a list of topic strings. Each item is inflated from item_chat_topic, and convert
 * sets its one text view, found by the numeric id, to the string.
 */
package com.lorbevia.mango.ui.msg.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;

public class ChatTopicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChatTopicAdapter() {
        super(R.layout.item_chat_topic);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String topic) {
        baseViewHolder.setText(2131232199,topic);
    }
}
