/*
 * Shows family live rooms as rows with a cover, anchor name and a family panel that opens when the
 * avatar is tapped. The inherited selectedPosition records which row is open. Each Anchor's
 * selected flag lets convert restore the panel's visibility when rows are rebound. The enter-live
 * button is the only view reported to the host as a child click.
 */
package com.lorbevia.mango.ui.family.manage.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.home.adapter.BaseLiveAdapter;

public class FamilyLiveAdapter extends BaseLiveAdapter {

    public FamilyLiveAdapter() {
        super(R.layout.item_family_live);
    }

    private void selectAnchor(LinearLayoutCompat family, int position, Anchor item, View v) {
        family.setVisibility(View.VISIBLE);
        // Deselect the previously selected anchor and hide its panel
        if (selectedPosition > -1 && selectedPosition < getData().size()) {
            getData().get(selectedPosition).setSelected(false);
            // Data positions are offset by the header count to find the adapter row. The lookup
            // returns null when that row is off screen; then only the model flag is cleared, and
            // convert hides the panel on rebind.
            View viewByPosition = getViewByPosition(getHeaderLayoutCount() + selectedPosition, R.id.family);
            if (viewByPosition != null) {
                viewByPosition.setVisibility(View.GONE);
            }
        }
        selectedPosition = position;
        item.setSelected(true);
    }

    private void collapseAnchor(LinearLayoutCompat family, Anchor item, View v) {
        family.setVisibility(View.GONE);
        // Clearing selectedPosition means the next avatar tap has no earlier row to close.
        selectedPosition = -1;
        item.setSelected(false);
    }

    private void dismissAnchor(LinearLayoutCompat family, Anchor item, View v) {
        family.setVisibility(View.GONE);
        selectedPosition = -1;
        item.setSelected(false);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Anchor item) {
        LinearLayoutCompat family = holder.getView(R.id.family);
        AppCompatImageView avatar = holder.getView(R.id.live_avatar);
        FrameLayout call = holder.getView(R.id.call);
        FrameLayout collapse = holder.getView(R.id.collapse);
        AppCompatTextView name = holder.getView(R.id.live_name);

        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        Integer placeholder = R.drawable.default_entry;
        builder.placeholder(placeholder);
        builder.error(placeholder);
        builder.centerCrop();
        builder.roundedCorners(8);
        // Cover loads centre-cropped with rounded corners, and the same default entry image serves
        // as both placeholder and error image.
        builder.build().load(item.getLive().getCover(), holder.getView(R.id.cover));
        UserBase userBase = item.getUserBase();
        if (userBase != null) {
            holder.setText(R.id.live_name, userBase.getName());
        }

        // Position is taken once at bind time and captured by the avatar listener below.
        int position = getData().indexOf(item);

        family.setVisibility(item.selected() ? View.VISIBLE : View.GONE);

        avatar.setOnClickListener(v -> selectAnchor(family, position, item, v));

        collapse.setOnClickListener(v -> collapseAnchor(family, item, v));

        call.setOnClickListener(v -> dismissAnchor(family, item, v));

        holder.addOnClickListener(R.id.enter_live);
    }

}
