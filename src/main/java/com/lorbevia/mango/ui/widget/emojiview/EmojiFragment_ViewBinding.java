/*
 * Binds EmojiFragment's RecyclerView field from the fragment's view by id and clears it again on
 * unbind.
 */
package com.lorbevia.mango.ui.widget.emojiview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class EmojiFragment_ViewBinding implements Unbinder {
    private EmojiFragment target;

    @UiThread
    public EmojiFragment_ViewBinding(EmojiFragment target, View source) {
        this.target = target;

        target.mEmojiRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mEmojiRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmojiFragment target = this.target;
        // The target is cleared after the first unbind, so a second call throws instead of
        // silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmojiRv = null;
    }
}
