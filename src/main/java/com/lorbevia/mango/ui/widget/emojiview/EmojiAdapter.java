/*
 * Binds emoji cells for a grid. Each emoji shows its unicode text, and the item named "delete"
 * shows only the delete icon.
 */
package com.lorbevia.mango.ui.widget.emojiview;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Emoji;

public class EmojiAdapter extends BaseQuickAdapter<Emoji, BaseViewHolder> {

    public EmojiAdapter() {
        super(R.layout.layout_emoji_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Emoji item) {
        AppCompatTextView emojiItem = helper.getView(R.id.iv_emoji_item);
        if (!item.getName().equals("delete")) {
            emojiItem.setText(item.getUnicode());
            // Cells are recycled, so the icon is cleared here; without this, a cell that last
            // showed the delete key would keep its icon.
            emojiItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            emojiItem.setText("");
            emojiItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_emoji_delete, 0, 0, 0);
        }

    }
}
