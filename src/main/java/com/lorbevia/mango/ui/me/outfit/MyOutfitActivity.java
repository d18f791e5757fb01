/*
 * Hosts a five-tab outfit screen: four OutfitFragment pages of types 0 to 3 and a coupon page,
 * shown in a ViewPager linked to a sliding tab strip. The starting tab comes from the
 * "outfit_type" extra, read in initView and read again in onNewIntent when the activity is reused.
 * initView builds the content view and the adapter, and initListener attaches them, so initView
 * has to run first.
 */
package com.lorbevia.mango.ui.me.outfit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.ActivityMyOutfitBinding;
import com.lorbevia.mango.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyOutfitActivity extends BaseActivity {
    private ActivityMyOutfitBinding binding;
    private OutfitTabAdapter tabAdapter;

    private int outfitType;

    private void onBackClicked(View view) {
        finish();
    }


    @Override
    protected int getLayoutId() {
        // No layout id is supplied; initView sets the content view from the view-binding object
        // instead.
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityMyOutfitBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        Intent intent = getIntent();

        if (null != intent){
            // Without the extra, outfitType stays 0 and the first tab is selected.
            outfitType = intent.getIntExtra("outfit_type",0);
        }
        // Titles and fragments are matched by position, so both lists must keep the same order and
        // length.
        String[] titles = new String[]{getString(R.string.tab_store_car), getString(R.string.tab_store_headwear),
                getString(R.string.tab_store_bubble), getString(R.string.tab_special_id),getString(R.string.tab_store_coupon)};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OutfitFragment.newInstance(0));
        fragments.add(OutfitFragment.newInstance(1));
        fragments.add(OutfitFragment.newInstance(2));
        fragments.add(OutfitFragment.newInstance(3));
        fragments.add(CouponFragment.Factory.newInstance());
        tabAdapter = new OutfitTabAdapter(getSupportFragmentManager(), titles, fragments);

    }



    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        binding.rtlViewPager.setAdapter(tabAdapter);
        // A limit equal to the page count keeps every page alive, so switching tabs never
        // recreates a page.
        binding.rtlViewPager.setOffscreenPageLimit(tabAdapter.getCount());

        binding.rtlViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.slidingTabLayout.setViewPager(binding.rtlViewPager);
        binding.slidingTabLayout.setCurrentTab(outfitType);
        binding.imageView.setOnClickListener(this::onBackClicked);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent){
            outfitType = intent.getIntExtra("outfit_type",0);
        }
        // If the new intent lacks the extra, outfitType is reset to 0 and the first page is shown.
        binding.rtlViewPager.setCurrentItem(outfitType);

    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MyOutfitActivity.class);
    }
    /**
     * type is a tab index, 0 to 4, in the order built by initView.
     */
    public static Intent createIntentWithType(Context context,int type) {
        Intent intent = new Intent(context, MyOutfitActivity.class);
        intent.putExtra("outfit_type",type);
        return intent;
    }
}
