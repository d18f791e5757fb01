/*
 * Wraps one chat row whose views are reached through an ItemChatBlackWarnBinding. The binding is
 * made once from the item view in the constructor and exposed as a public field.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mango.databinding.ItemChatBlackWarnBinding;

public class ChatBlackWarnViewHolder extends RecyclerView.ViewHolder {
    public ItemChatBlackWarnBinding binding;

    public ChatBlackWarnViewHolder(@NonNull View itemView) {
        super(itemView);
        binding = ItemChatBlackWarnBinding.bind(itemView);
    }
}
