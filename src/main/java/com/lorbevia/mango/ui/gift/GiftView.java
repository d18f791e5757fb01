package com.lorbevia.mango.ui.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.lorbevia.mango.R;

public class GiftView extends LinearLayoutCompat {

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root attaches view_gifts as children of GiftView. The lookups
        // below need these ids to exist in that layout.
        View view = inflate(context, R.layout.view_gifts, this);
        ViewPager2 pagerGifts = view.findViewById(R.id.pager2_fragments);
        RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
        AppCompatTextView tvGotoShop = view.findViewById(R.id.tv_tag_goto_shop);
    }
}
