/*
 * Binds each BeautyItem to a row with a label and a SeekBar, mapping a level from 0 to 1 onto
 * progress from 0 to 100. When the user drags, the new level is written into the item and passed
 * to the BeautyViewModel shared by the activity.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.entity.BeautyItem;
import com.lorbevia.mango.vm.BeautyViewModel;

public class BeautyAdapter extends BaseQuickAdapter<BeautyItem, BaseViewHolder> {
    private BeautyViewModel viewModel;

    public BeautyAdapter(FragmentActivity activity) {
        super(2131427660);
        // Scoping the provider to the activity returns the same view model instance that other
        // users in that activity get.
        viewModel = new ViewModelProvider(activity).get(BeautyViewModel.class);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BeautyItem item) {
        helper.setText(2131231744, item.getName());
        SeekBar seekBar = helper.getView(2131231745);
        // A level of 0.75 gives progress 75; the cast truncates, so 0.756 also gives 75.
        seekBar.setProgress((int) (item.getLevel() * 100));
        // The listener is replaced on every bind, so a recycled row only updates the item it
        // currently shows.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skipping programmatic changes, such as the setProgress above, keeps binding from
                // sending an update.
                if (fromUser) {
                    // Progress 30 becomes level 0.3.
                    item.setLevel(progress / 100f);
                    viewModel.updateBeauty(item);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
