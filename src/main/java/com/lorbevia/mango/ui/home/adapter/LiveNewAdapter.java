/*
 * Binds a slimmer live card with only the title and rounded cover. It uses the same select overlay
 * scheme as LiveAdapter, through the inherited selectedPosition and each Anchor's selected flag.
 * Taps on item_content reach the adapter's child-click listener.
 */
package com.lorbevia.mango.ui.home.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.loader.image.ImageLoader;

public class LiveNewAdapter extends BaseLiveAdapter {

    public LiveNewAdapter() {
        super(R.layout.item_live_new);
    }

    /**
     * Clears the previous selection's flag and, when its row is on screen, its overlay, found at
     * the header count plus its data index. An off-screen row is corrected when convert rebinds
     * it.
     */
    private void selectAnchor(LinearLayoutCompat selectLayout, int index, Anchor anchor, View view) {
        selectLayout.setVisibility(View.VISIBLE);
        if (selectedPosition > -1 && selectedPosition < getData().size()) {
            Anchor lastAnchor = getData().get(selectedPosition);
            lastAnchor.setSelected(false);
            View layout = getViewByPosition(getHeaderLayoutCount() + selectedPosition, R.id.select);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        selectedPosition = index;
        anchor.setSelected(true);
    }

    /**
     * Resets selectedPosition to -1, so the next selection has nothing to clear; closeItem does
     * the same for the close button.
     */
    private void collapseItem(LinearLayoutCompat selectLayout, Anchor anchor, View view) {
        selectLayout.setVisibility(View.GONE);
        selectedPosition = -1;
        anchor.setSelected(false);
    }

    private void closeItem(LinearLayoutCompat selectLayout, Anchor anchor, View view) {
        selectLayout.setVisibility(View.GONE);
        selectedPosition = -1;
        anchor.setSelected(false);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Anchor item) {
        final TextView liveTitleText = holder.getView(R.id.text_live_title);
        final LinearLayoutCompat selectLayout = holder.getView(R.id.select);
        final ImageView selectDelete = holder.getView(R.id.image_delete);
        final FrameLayout collapseShutImage = holder.getView(R.id.image_collapse);
        final FrameLayout closeImage = holder.getView(R.id.image_close);

        Live live = item.getLive();
        // Without a live, the title is cleared and the cover shows the placeholder.
        if (live != null) {
            liveTitleText.setText(live.getTitle());

            ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
            builder.placeholder(R.drawable.live_bg_placeholder);
            builder.error(R.drawable.live_bg_placeholder);
            builder.roundedCorners(8);
            builder.build().load(live.getCover(), (ImageView) holder.getView(R.id.bg_image));
        } else {
            liveTitleText.setText("");
            ((ImageView) holder.getView(R.id.bg_image)).setImageResource(R.drawable.live_bg_placeholder);
        }

        // The data index is captured at bind time for the select listener; it is -1 if indexOf
        // finds no equal Anchor.
        final int index = getData().indexOf(item);
        // Restoring the overlay from the Anchor on each bind is what hides overlays on rows that
        // were off screen when another card was selected.
        selectLayout.setVisibility(item.selected() ? View.VISIBLE : View.GONE);
        selectDelete.setOnClickListener(v -> selectAnchor(selectLayout, index, item, v));
        collapseShutImage.setOnClickListener(v -> collapseItem(selectLayout, item, v));
        closeImage.setOnClickListener(v -> closeItem(selectLayout, item, v));
        // The card body tap is forwarded as a child click rather than handled here.
        holder.addOnClickListener(R.id.item_content);
    }
}
