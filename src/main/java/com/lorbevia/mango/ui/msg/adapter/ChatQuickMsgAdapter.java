/*
 * Adapter for a list of quick message strings. Each item is inflated from item_chat_quick_msg, and
 * its text view is set to the string.
 */
package com.lorbevia.mango.ui.msg.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;

public class ChatQuickMsgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChatQuickMsgAdapter() {
        super(R.layout.item_chat_quick_msg);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String quickMsg) {
        baseViewHolder.setText(2131232187,quickMsg);
    }
}
