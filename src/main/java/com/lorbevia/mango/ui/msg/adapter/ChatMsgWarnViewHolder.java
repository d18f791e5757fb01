/*
 * Wraps one chat row whose views are reached through an ItemChatWarnBinding, created from the item
 * view in the constructor.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mango.databinding.ItemChatWarnBinding;

public class ChatMsgWarnViewHolder extends RecyclerView.ViewHolder {
    public ItemChatWarnBinding binding;

    public ChatMsgWarnViewHolder(@NonNull View itemView) {
        super(itemView);
        binding = ItemChatWarnBinding.bind(itemView);
    }
}
