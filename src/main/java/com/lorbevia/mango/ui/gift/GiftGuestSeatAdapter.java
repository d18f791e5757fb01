/*
 * Lists guest-live seat occupants as selectable round avatars, keeping the selection flag on each
 * GuestLiveUser item rather than in the adapter. A tap flips the item's flag, restyles that row
 * and notifies the registered listener; callers read the choice back as a position-to-uid map
 * through getSelectedSeats, or reset it in bulk with selectAllSeats.
 */
package com.lorbevia.mango.ui.gift;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.model.SeatModeEnum;
import com.lorbevia.mango.databinding.ItemGiftGuestSeatBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

import java.util.LinkedHashMap;

public class GiftGuestSeatAdapter extends BaseQuickAdapter<GuestLiveUser, GiftGuestSeatAdapter.GuestSeatViewHolder> {

    public GiftGuestSeatAdapter() {
        super(R.layout.item_gift_guest_seat);

    }

    @Override
    protected void convert(@NonNull GuestSeatViewHolder holder, GuestLiveUser item) {

        // Host rows show the badge and hide the seat number; every other row does the opposite.
        holder.binding.name.setVisibility(item.isHost() ? View.GONE : View.VISIBLE);
        holder.binding.badge.setVisibility(item.isHost() ? View.VISIBLE : View.GONE);

        updateSelectionState(holder, item);

        holder.binding.getRoot().setOnClickListener(v -> onItemClick(item, holder, v));

        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.default_avatar);
        builder.error(R.drawable.default_avatar);
        builder.circleCrop();
        ImageLoader loader = builder.build();
        loader.load(item.getAvatar(), holder.binding.image);

        // Nine-seat mode shows the raw position; other modes shift by one, so position 0 reads
        // "1".
        String seatPosition = String.valueOf(item.getPosition());
        if (item.getSeatMode() != SeatModeEnum.SEAT_NINE.getSeatMode()) {
            seatPosition = String.valueOf(item.getPosition() + 1);
        }

        holder.binding.name.setText(seatPosition);
    }

    private void onItemClick(GuestLiveUser item, GuestSeatViewHolder holder, View v) {
        // The flag lives on the model, so convert can reapply it when a recycled row is rebound.
        item.setSelected(!item.isSelected());

        updateSelectionState(holder, item);

        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    private void updateSelectionState(GuestSeatViewHolder holder, GuestLiveUser item) {
        holder.binding.container.setSelected(item.isSelected());
        holder.binding.name.setSelected(item.isSelected());
        holder.binding.badge.setSelected(item.isSelected());
    }

    /**
     * Entries follow data order; if two items share a position, the later uid wins but keeps the
     * first entry's place.
     */
    public LinkedHashMap<Integer, Long> getSelectedSeats() {
        LinkedHashMap<Integer, Long> map = new LinkedHashMap<>();
        for (int index = 0; index < getData().size(); index++) {
            GuestLiveUser item = getData().get(index);
            if (item.isSelected()) {
                map.put(item.getPosition(), item.getUid());
            }
        }

        return map;
    }

    /**
     * With all true every seat is selected and returned; with false every non-host is deselected,
     * while the host is returned without its flag being changed.
     */
    public LinkedHashMap<Integer, Long> selectAllSeats(boolean all) {
        LinkedHashMap<Integer, Long> map = new LinkedHashMap<>();
        for (int index = 0; index < getData().size(); index++) {
            GuestLiveUser item = getData().get(index);
            if (all) {
                item.setSelected(true);
                map.put(item.getPosition(), item.getUid());
            } else {
                if (item.isHost()) {
                    map.put(item.getPosition(), item.getUid());
                } else {
                    item.setSelected(false);
                }
            }
        }

        // Only rows currently laid out have a holder; others pick up the new flags from convert
        // when bound.
        for (int index = 0; index < getData().size(); index++) {
            RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(index);
            if (holder instanceof GuestSeatViewHolder) {
                GuestSeatViewHolder guestSeatViewHolder = (GuestSeatViewHolder) holder;
                updateSelectionState(guestSeatViewHolder, getData().get(index));
            }
        }

        return map;
    }

    public static class GuestSeatViewHolder extends BaseViewHolder {
        ItemGiftGuestSeatBinding binding = null;

        public GuestSeatViewHolder(View itemView) {
            super(itemView);
            binding = ItemGiftGuestSeatBinding.bind(itemView);
        }
    }

    /**
     * Optional; when null, taps still toggle selection but nobody is told.
     */
    private OnSelectionChangedListener listener;

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }
}
