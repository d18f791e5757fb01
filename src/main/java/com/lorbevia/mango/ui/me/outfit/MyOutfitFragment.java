/*
 * Embeddable form of the same five-tab outfit screen, with its pages held by the child fragment
 * manager. The selected tab can come from an "outfit_type" argument and later from ShopViewModel's
 * status LiveData, which is shared through the host activity so other parts of that activity can
 * switch the page. Back taps are passed to an optional OnBackListener.
 */
package com.lorbevia.mango.ui.me.outfit;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.FragmentMyOutfitBinding;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.vm.ShopViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyOutfitFragment extends BaseFragment {
    private FragmentMyOutfitBinding binding;
    private OutfitTabAdapter tabAdapter;

    private int tabIndex;
    private FragmentActivity activity;
    private ShopViewModel shopViewModel;

    /**
     * Values that arrive before initViews has bound the layout are only stored; initViews then
     * applies tabIndex through setCurrentTab.
     */
    private void onTabChanged(Integer index) {
        tabIndex = index;
        if (null != binding) {
            binding.viewPager.setCurrentItem(tabIndex);
        }
    }

    private OnBackListener backListener;

    /**
     * Does nothing when no listener has been set.
     */
    private void onBackClicked(View view) {
        if (null != backListener) {
            backListener.onBack();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_outfit;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        Bundle arguments = getArguments();
        if (null != arguments) {
            // newInstance adds no "outfit_type" to the arguments, so tabIndex starts at 0 unless a
            // caller puts it there.
            tabIndex = arguments.getInt("outfit_type", 0);
        }
        if (activity != null) {
            // Scoping the ViewModel to the activity shares the status LiveData with every other
            // ShopViewModel user in that activity; observing with this fragment as lifecycle owner
            // stops updates once the fragment is destroyed.
            shopViewModel = new ViewModelProvider(activity).get(ShopViewModel.class);
            shopViewModel.getStatusLiveData()
                    .observe(this, this::onTabChanged);
        }
        String[] titles = new String[]{getString(R.string.tab_store_car), getString(R.string.tab_store_headwear),
                getString(R.string.tab_store_bubble), getString(R.string.tab_special_id), getString(R.string.tab_store_coupon)};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OutfitFragment.newInstance(0));
        fragments.add(OutfitFragment.newInstance(1));
        fragments.add(OutfitFragment.newInstance(2));
        fragments.add(OutfitFragment.newInstance(3));
        fragments.add(CouponFragment.Factory.newInstance());
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        tabAdapter = new OutfitTabAdapter(getChildFragmentManager(), titles, fragments);

    }

    @Override
    protected void initViews(View rootView) {
        // Needs initView to have built tabAdapter already.
        binding = FragmentMyOutfitBinding.bind(rootView);
        binding.viewPager.setAdapter(tabAdapter);
        binding.viewPager.setOffscreenPageLimit(tabAdapter.getCount());

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        binding.tabLayout.setViewPager(binding.viewPager);
        binding.tabLayout.setCurrentTab(tabIndex);
        binding.backView.setOnClickListener(this::onBackClicked);

    }

    public static MyOutfitFragment newInstance() {
        Bundle args = new Bundle();
        MyOutfitFragment fragment = new MyOutfitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setBackListener(OnBackListener listener) {
        this.backListener = listener;
    }

    public interface OnBackListener {
        void onBack();
    }
}
