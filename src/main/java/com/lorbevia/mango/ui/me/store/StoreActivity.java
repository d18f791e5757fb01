/*
 * Shows store item categories as tabs in an RTL-aware pager, in either store mode or the user's
 * own outfit mode. readIntent chooses the mode and the starting tab. initView builds three fixed
 * tabs, plus a fourth when the app config enables special ids, and initListener binds the views
 * and attaches the pager and tab strip. loadData hands any incoming agreement to the
 * ShopViewModel. initListener uses tabAdapter and tabIndex, so initView must run before it.
 */
package com.lorbevia.mango.ui.me.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.StoreAgreement;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.me.outfit.MyOutfitActivity;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;
import com.lorbevia.mango.vm.ShopViewModel;

import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends BaseActivity {

    /**
     * When true, the title reads setting_my_outfit and the outfit shortcut is hidden.
     */
    private boolean mine;
    private int tabIndex;
    private StoreAgreement agreement;

    private StoreTabAdapter tabAdapter;
    private ShopViewModel shopViewModel;

    @BindView(R.id.title_tv)
    AppCompatTextView mTitleTv;
    @BindView(R.id.my_outfit_iv)
    AppCompatImageView mMyOutfitIv;
    @BindView(R.id.tab_sl)
    SlidingTabLayout mTabSl;
    @BindView(R.id.pager_vpr)
    RtlViewPager mPagerVpr;

    /**
     * An agreement overrides tab_index, and its type becomes the starting tab; for example, type 2
     * opens the third tab.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mine = intent.getBooleanExtra("mine", false);
            tabIndex = intent.getIntExtra("tab_index", 0);
            agreement = intent.getParcelableExtra("store_agreement");
        }

        if (agreement != null) {
            tabIndex = agreement.getType();
        }
    }

    /**
     * Neither factory sets "mine" or "tab_index", so those default to false and 0 unless the
     * caller adds them.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, StoreActivity.class);
    }

    public static Intent createIntentWithAgreement(Context context, StoreAgreement agreement) {
        Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtra("store_agreement", agreement);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        readIntent();

        // Scoped to this activity, so any fragment that requests it with this activity as owner
        // gets the same instance.
        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);

        List<String> tabs = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        tabs.add(getString(R.string.kt_store_1));
        tabs.add(getString(R.string.kt_store_3));
        tabs.add(getString(R.string.kt_store_0));
        // The index passed to each fragment matches its tab position: 0 under kt_store_1, 1 under
        // kt_store_3 and 2 under kt_store_0.
        fragments.add(StoreItemFragment.newInstance(mine, 0));
        fragments.add(StoreItemFragment.newInstance(mine, 1));
        fragments.add(StoreItemFragment.newInstance(mine, 2));


        AppConfs confs = new AppConfsRepo().getConfs();
        // The fourth tab exists only when the config is loaded and isOpenSpecialId is true; with a
        // null config the store has three tabs.
        if (confs != null && confs.isOpenSpecialId()) {
            tabs.add(getString(R.string.kt_store_2));
            fragments.add(StoreItemFragment.newInstance(mine, 3));
        }


        tabAdapter = new StoreTabAdapter(getSupportFragmentManager(), tabs.toArray(new String[0]), fragments);
    }

    @Override
    protected void loadData() {

        // The agreement is forwarded only when one came in through the intent.
        if (agreement != null) {
            shopViewModel.setAgreement(agreement);
        }
    }

    @Override
    protected void initListener() {
        // Binding happens here rather than in initView, so the @BindView fields stay null until
        // this point.
        ButterKnife.bind(this);

        mTitleTv.setText(mine ? R.string.setting_my_outfit : R.string.mall);
        mMyOutfitIv.setVisibility(mine ? View.INVISIBLE : View.VISIBLE);

        mPagerVpr.setAdapter(tabAdapter);
        // The offscreen limit equals the tab count, so every category fragment stays alive across
        // swipes.
        mPagerVpr.setOffscreenPageLimit(tabAdapter.getCount());
        mPagerVpr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                AppConfs confs = new AppConfsRepo().getConfs();
                if (confs != null) {
                    confs.isOpenSpecialId();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabSl.setViewPager(mPagerVpr);
        // The starting tab from readIntent is applied after the strip is attached to the pager.
        mTabSl.setCurrentTab(tabIndex);
    }

    /**
     * Serves both the outfit shortcut and the close button; the binding class wires both to this
     * handler.
     */
    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_outfit_iv: {
                startActivity(MyOutfitActivity.createIntent(this));
                break;
            }
            case R.id.close_iv: {
                finish();
                break;
            }
            default:
                break;
        }
    }
}
