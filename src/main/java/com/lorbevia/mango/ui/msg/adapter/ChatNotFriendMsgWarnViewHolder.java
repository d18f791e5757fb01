/*
 * Wraps one chat row whose views are reached through an ItemChatNotFriendWarnBinding, bound once
 * from the item view in the constructor.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mango.databinding.ItemChatNotFriendWarnBinding;

public class ChatNotFriendMsgWarnViewHolder extends RecyclerView.ViewHolder {
    public ItemChatNotFriendWarnBinding binding;

    public ChatNotFriendMsgWarnViewHolder(@NonNull View itemView) {
        super(itemView);
        binding = ItemChatNotFriendWarnBinding.bind(itemView);
    }
}
