/*
 * Shows a user's follows and fans lists as two swipeable tabs, opening on the page the caller
 * chose. initView reads the extras and builds the adapter, and initListener binds the views, then
 * attaches adapter, tabs and start page in that order.
 */
package com.lorbevia.mango.ui.me.info.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.me.info.adapter.ContactTabAdapter;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public class ContactActivity extends BaseActivity {

    @BindView(R.id.contact_sl_tab)
    SlidingTabLayout contactSlTab;
    @BindView(R.id.view_pager)
    RtlViewPager viewPager;

    private String[] titles;
    /**
     * Defaults to 0 when the uid extra is absent and is handed to the adapter.
     */
    private long uid;
    private int position;
    private ContactTabAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // 0 opens follows and 1 opens fans, matching the order of titles and of the adapter's pages.
        position = getIntent().getIntExtra("position", 0);
        uid = getIntent().getLongExtra("uid", 0);
        titles = new String[]{getString(R.string.follows_string), getString(R.string.fans_string)};
        pagerAdapter = new ContactTabAdapter(getSupportFragmentManager(), titles, uid);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        // Binding happens here, so the view fields are still null during initView.
        ButterKnife.bind(this);

        viewPager.setAdapter(pagerAdapter);
        // With two titles this keeps both pages alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(titles.length);
        contactSlTab.setViewPager(viewPager);
        // Selected after the tab layout is attached so its indicator follows the starting page.
        viewPager.setCurrentItem(position);
    }

    @OnClick({R.id.back_image})
    public void onViewClicked() {
        finish();
    }
}
