/*
 * Popup that shows a list of AreaHead countries in a flexbox layout and reports the one the user
 * taps. The constructor only stores the list, so setup must run before the popup is shown: it
 * inflates the layout, configures the window and hands the list to a HotCountryAdapter. A click
 * re-marks the adapter's data so that only the tapped entry is selected. It then passes the whole
 * list and the chosen entry to the listener from setSelectListener and closes the popup.
 */
package com.lorbevia.mango.ui.popup.country;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lorbevia.mango.data.model.AreaHead;
import com.lorbevia.mango.databinding.PopwRankCountryBinding;
import com.lorbevia.mango.ui.home.adapter.HotCountryAdapter;

import java.util.List;

public class CountryPopupWindow extends PopupWindow {

    private PopwRankCountryBinding binding;
    private HotCountryAdapter adapter;
    private List<AreaHead> countries;
    private CountrySelectListener selectListener;

    public CountryPopupWindow(Context context, List<AreaHead> countries) {
        super(context);
        this.countries = countries;
    }

    public void setup(Context context) {
        binding = PopwRankCountryBinding.inflate(LayoutInflater.from(context), null, false);
        setContentView(binding.getRoot());

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        adapter = new HotCountryAdapter();
        binding.rvCountry.setLayoutManager(new FlexboxLayoutManager(context));
        adapter.bindToRecyclerView(binding.rvCountry);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback's adapter parameter shadows the field, so the outer instance is
                // named to reach the HotCountryAdapter data.
                List<AreaHead> list = CountryPopupWindow.this.adapter.getData();
                for (int i=0; i<list.size(); i++) {
                    // For example, tapping position 2 of four entries leaves entries 0, 1 and 3
                    // unselected and entry 2 selected; the flags change even when no listener is
                    // set.
                    list.get(i).setSelected(i == position);
                }

                AreaHead head = list.get(position);
                // Without a select listener the popup stays open after a tap.
                if (head != null && selectListener != null) {
                    selectListener.onCountrySelected(list, head);
                    dismiss();
                }
            }
        });

        adapter.setNewData(countries);
    }

    public interface CountrySelectListener {
        void onCountrySelected(List<AreaHead> countries, AreaHead head);
    }

    public void setSelectListener(CountrySelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
