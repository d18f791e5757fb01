/*
 * Compound layout that inflates view_gifts into itself and turns a gift list into ViewPager2
 * pages, one GiftFragment per page.
 */
package com.lorbevia.mango.ui.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.ui.widget.giftview.GiftFragment;

import java.util.ArrayList;
import java.util.List;

public class GiftView extends LinearLayoutCompat {

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout's children directly to this view.
        View view = inflate(context, R.layout.view_gifts, this);
        ViewPager2 pagerGifts = view.findViewById(R.id.pager2_fragments);
        RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
        AppCompatTextView tvGotoShop = view.findViewById(R.id.tv_tag_goto_shop);
    }

    /**
     * Pages the gifts into the pager, eight to a page (two rows of GiftFragment's four), for the
     * gift and bag tabs of ui/rank/dialog/GiftDialog.
     */
    public void setGifts(FragmentManager fragmentManager, Lifecycle lifecycle, List<Gift> gifts, long liveId,
                         long tid, String from, boolean showCombo, boolean isBag) {
        // Each page copies its slice into its own list; 19 gifts give slices 0–8, 8–16 and 16–19,
        // so three pages, and an empty list gives none.
        List<ArrayList<Gift>> pages = new ArrayList<>();
        for (int i = 0; i < gifts.size(); i += 8) {
            pages.add(new ArrayList<>(gifts.subList(i, Math.min(i + 8, gifts.size()))));
        }
        ViewPager2 pagerGifts = findViewById(R.id.pager2_fragments);
        pagerGifts.setAdapter(new FragmentStateAdapter(fragmentManager, lifecycle) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Pages are created on demand, each with the same live id, target, source and
                // flags, differing only in its slice.
                return GiftFragment.newInstance(pages.get(position), liveId, tid, from, showCombo, isBag);
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
    }
}
