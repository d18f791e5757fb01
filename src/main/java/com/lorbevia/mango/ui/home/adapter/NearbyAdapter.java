/*
 * Binds a list of Anchor entries to two row layouts, a live row for item type 0 and an offline row
 * for item type 1. Each row has an operation panel. selectedPosition holds the data index of the
 * row whose panel was last opened, and each Anchor's selected flag records the same choice, so
 * convert can restore panel visibility whenever a row is rebound. The select button opens a panel
 * and closes the one opened before it. The close and more buttons hide the panel and clear the
 * selection, and remove keeps the stored index in step as rows shift.
 */
package com.lorbevia.mango.ui.home.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.util.NumberFormatUtils;

import java.util.List;

public class NearbyAdapter extends BaseMultiItemQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Data index into getData(), not an adapter position, with -1 meaning no open panel. It is
     * public, so other classes can read or reset it directly.
     */
    public int selectedPosition = -1;

    public NearbyAdapter(List<Anchor> data) {
        super(data);
        // An item whose getItemType() returns 0 gets the live layout, and one that returns 1 gets
        // the offline layout.
        addItemType(0, R.layout.layout_item_nearby_living);
        addItemType(1, R.layout.layout_item_nearby_offline);
    }

    /**
     * Shows this row's panel, then clears the previous selection by unflagging that Anchor and
     * hiding its panel. getViewByPosition takes an adapter position, so the header count is added:
     * with one header, data index 2 is adapter position 3. The returned panel is null when that
     * row has no bound view, and its cleared flag then hides the panel on its next bind.
     */
    private void selectItem(LinearLayoutCompat operationPanel, int pos, Anchor item, View view) {
        operationPanel.setVisibility(View.VISIBLE);
        // Rejects -1 as well as an index left beyond the end of a list that has shrunk.
        if (selectedPosition > -1 && selectedPosition < getData().size()) {
            getData().get(selectedPosition).setSelected(false);
            View panel = getViewByPosition(getHeaderLayoutCount() + selectedPosition, R.id.operationPanel);
            if (panel != null) {
                panel.setVisibility(View.GONE);
            }
        }
        selectedPosition = pos;
        item.setSelected(true);
    }

    /**
     * Clears both the index and the item's flag, so the next convert for this row keeps the panel
     * hidden.
     */
    private void onCloseClick(LinearLayoutCompat operationPanel, Anchor item, View view) {
        operationPanel.setVisibility(View.GONE);
        selectedPosition = -1;
        item.setSelected(false);
    }

    /**
     * Makes the same state changes as onCloseClick and does nothing more inside this class.
     */
    private void onMoreClick(LinearLayoutCompat operationPanel, @NonNull Anchor item, View view) {
        operationPanel.setVisibility(View.GONE);
        selectedPosition = -1;
        item.setSelected(false);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Anchor item) {
        // These views are fetched before branching on the item type, so both layouts are expected
        // to contain these ids.
        LinearLayoutCompat panel = helper.getView(R.id.operationPanel);
        AppCompatImageView selectView = helper.getView(R.id.selectView);
        FrameLayout closeView = helper.getView(R.id.close_view);
        FrameLayout moreView = helper.getView(R.id.more_view);
        AppCompatImageView liveBg = helper.getView(R.id.liveBg);
        // indexOf matches with equals and returns the first match, or -1 if the item is not in the
        // list.
        int pos = getData().indexOf(item);
        boolean selected = item.selected();
        // The visibility is set on every bind because a recycled holder still carries the panel
        // state of the row it showed before.
        panel.setVisibility(selected ? View.VISIBLE : View.GONE);
        // The listeners are replaced on each bind so they capture this row's item and index, not
        // those of the holder's previous row.
        selectView.setOnClickListener(view -> selectItem(panel, pos, item, view));
        closeView.setOnClickListener(view -> onCloseClick(panel, item, view));
        moreView.setOnClickListener(view -> onMoreClick(panel, item, view));
        // A tap on the whole row is reported through the adapter's child-click callback.
        helper.addOnClickListener(R.id.living_item);
        if (item.getItemType() == 0) {
            AppCompatImageView coverLabel = helper.getView(R.id.coverLabel);
            AppCompatTextView titleLabel = helper.getView(R.id.titleLabel);
            AppCompatImageView pkLabel = helper.getView(R.id.pk_icon);
            AppCompatTextView viewerLabel = helper.getView(R.id.viewer);
            AppCompatTextView liveName = helper.getView(R.id.liveName);
            AppCompatImageView surpriseBox = helper.getView(R.id.surpriseBox);

            viewerLabel.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/D-DIN-Bold.otf"));
            Live live = item.getLive();
            if (live == null) {
                titleLabel.setVisibility(View.GONE);
                pkLabel.setVisibility(View.GONE);
                surpriseBox.setVisibility(View.GONE);
            } else {
                liveName.setText(live.getTitle());
                viewerLabel.setText(NumberFormatUtils.formatCount(live.getAudienceCount()));
                ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
                builder.placeholder(R.drawable.dimen_qb_px_4);
                builder.error(R.drawable.dimen_qb_px_4);
                builder.centerCrop();
                builder.roundedCorners(8);
                ImageLoader imageLoader = builder.build();
                imageLoader.load(live.getCover(), helper.getView(R.id.coverImage));

                String coverLabelUrl = live.getCoverLabelUrl();
                List<String> tags = live.getTags();
                // A cover label image takes priority over text tags, and only the first tag is
                // shown: tags ["A", "B"] display "A". An empty or null tag list hides the title.
                if (TextUtils.isEmpty(coverLabelUrl)) {
                    coverLabel.setVisibility(View.GONE);
                    if (tags != null && !tags.isEmpty()) {
                        titleLabel.setVisibility(View.VISIBLE);
                        titleLabel.setText(tags.get(0));
                    } else {
                        titleLabel.setVisibility(View.GONE);
                    }
                } else {
                    coverLabel.setVisibility(View.VISIBLE);
                    titleLabel.setVisibility(View.GONE);
                    ImageLoader recLoader = new ImageLoader.Builder(mContext)
                        .build();
                    recLoader.load(coverLabelUrl, coverLabel);
                }
                pkLabel.setVisibility(live.inPk() ? View.VISIBLE : View.GONE);
                surpriseBox.setVisibility(live.isSurpriseBox() ? View.VISIBLE : View.GONE);
                // The frame is loaded only for a non-empty URL, and liveBg is shown only in that
                // case, so an older frame on a recycled view stays hidden.
                if (!TextUtils.isEmpty(live.getFrameUrl())) {
                    ImageLoader frameLoader = new ImageLoader.Builder(mContext)
                        .build();
                    frameLoader.load(live.getFrameUrl(), liveBg);
                }
                liveBg.setVisibility(TextUtils.isEmpty(live.getFrameUrl()) ? View.GONE : View.VISIBLE);
            }

            UserBase user = item.getUserBase();
            if (user != null) {
                helper.setText(R.id.user_name, user.getName());
            }
        } else if (item.getItemType() == 1) {
            // The offline row shows distance, cover and frame from the Live, and none of the
            // live-only badges.
            Live live = item.getLive();
            if (live != null) {
                helper.setText(R.id.distance, live.getDistance());
                ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
                builder.placeholder(R.drawable.dimen_qb_px_4);
                builder.error(R.drawable.dimen_qb_px_4);
                builder.centerCrop();
                builder.roundedCorners(8);
                ImageLoader imageLoader = builder.build();
                imageLoader.load(live.getCover(), helper.getView(R.id.coverImage));

                if (!TextUtils.isEmpty(live.getFrameUrl())) {
                    ImageLoader loader = new ImageLoader.Builder(mContext)
                            .build();
                    loader.load(live.getFrameUrl(), liveBg);
                }
                liveBg.setVisibility(TextUtils.isEmpty(live.getFrameUrl()) ? View.GONE : View.VISIBLE);
            }
            UserBase user = item.getUserBase();
            if (user != null) {
                helper.setText(R.id.user_name, user.getName());
            }
        }
    }

    /**
     * Removing shifts later indices, so the stored selection is shifted with them, or dropped when
     * its own row is removed, rather than left pointing at another row.
     */
    @Override
    public void remove(int position) {
        super.remove(position);
        // Example: with selection 5, removing row 2 moves it to 4, removing row 5 clears it to -1,
        // and removing row 7 leaves it at 5.
        if (position == selectedPosition) {
            selectedPosition = -1;
        } else if (position < selectedPosition) {
            selectedPosition--;
        }
    }
}
