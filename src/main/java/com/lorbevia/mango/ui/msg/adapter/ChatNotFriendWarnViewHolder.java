/*
 * Holds a not-friend warning row in a chat list and looks up its child views once, through the
 * view-binding class bound to the row's root view.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mango.databinding.ItemChatNotFriendWarnBinding;

public class ChatNotFriendWarnViewHolder extends RecyclerView.ViewHolder {

    public ItemChatNotFriendWarnBinding binding;

    public ChatNotFriendWarnViewHolder(@NonNull View itemView) {
        super(itemView);
        binding = ItemChatNotFriendWarnBinding.bind(itemView);
    }
}
