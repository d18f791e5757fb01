/*
 * Builds the store screen as a ViewPager of StoreItemFragment tabs, with a tab strip, a title, a
 * back icon and a share/add icon. initView reads the arguments and builds the tab titles,
 * fragments and adapter. initViews then binds the inflated root and attaches that adapter, so it
 * depends on initView having set tabAdapter. Three tabs are always present, and a fourth, for
 * special IDs, is added only when the app config enables it. Back and add taps are passed to a
 * listener supplied by the host.
 */
package com.lorbevia.mango.ui.me.store;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.databinding.FragmentStoreBinding;
import com.lorbevia.mango.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店
 */
public class StoreFragment extends BaseFragment {

  private FragmentStoreBinding binding;
  /**
   * When true, the title reads as the user's own vehicles and the share icon is hidden.
   */
  private boolean mine;
  /**
   * Tab shown when the views are first bound; it defaults to 0.
   */
  private int tabIndex;
  /**
   * Passed unchanged to every tab fragment.
   */
  private boolean storeFragmentType;

  private StoreTabAdapter tabAdapter;
  /**
   * May be null, so both click handlers check it before calling.
   */
  private StoreFragmentListener listener;

  private void readArguments() {
    Bundle arguments = getArguments();
    // Without arguments, all three fields keep their defaults of false, 0 and false.
    if (null != arguments) {
      mine = arguments.getBoolean("mine", false);
      tabIndex = arguments.getInt("tab_index", 0);
      storeFragmentType = arguments.getBoolean("store_fragment_type");
    }
  }

  private void onBackClick(View v) {
    if (listener != null) {
      listener.onBack();
    }
  }

  private void onAddClick(View v) {
    if (listener != null) {
      listener.onAdd();
    }
  }

  /**
   * Only store_fragment_type is written here, so readArguments falls back to false for mine and 0
   * for tab_index.
   */
  public static StoreFragment newInstance(boolean fromStore) {
    Bundle args = new Bundle();
    args.putBoolean("store_fragment_type", fromStore);
    StoreFragment fragment = new StoreFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    getActivity();
    readArguments();

    ArrayList<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    titles.add(getString(R.string.vehicle));
    titles.add(getString(R.string.headwear));
    titles.add(getString(R.string.bubble));
    // The second argument is the tab's item type: 0, 1 and 2 line up with the vehicle, headwear
    // and bubble titles above, and 3 with special ID.
    fragments.add(StoreItemFragment.newStoreInstance(mine, 0, storeFragmentType));
    fragments.add(StoreItemFragment.newStoreInstance(mine, 1, storeFragmentType));
    fragments.add(StoreItemFragment.newStoreInstance(mine, 2, storeFragmentType));

    AppConfsRepo appConfsRepo = new AppConfsRepo();
    AppConfs appConfs = appConfsRepo.getConfs();
    // A null config leaves the pager at three tabs.
    if (appConfs != null && appConfs.isOpenSpecialId()) {
      titles.add(getString(R.string.special_id));
      fragments.add(StoreItemFragment.newStoreInstance(mine, 3, storeFragmentType));
    }
    // Titles and fragments are built in the same order, so index i of each describes the same
    // page.
    tabAdapter = new StoreTabAdapter(getChildFragmentManager(), titles.toArray(new String[0]), fragments);
  }

  @Override
  protected void initViews(View root) {
    binding = FragmentStoreBinding.bind(root);
    binding.titleText.setText(mine ? R.string.my_vehicle : R.string.store);
    binding.shareIcon.setVisibility(mine ? View.INVISIBLE : View.VISIBLE);

    binding.viewPager.setAdapter(tabAdapter);
    // The limit equals the page count, 3 or 4, so every tab stays in memory while swiping instead
    // of being rebuilt.
    binding.viewPager.setOffscreenPageLimit(tabAdapter.getCount());
    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        AppConfsRepo appConfsRepo = new AppConfsRepo();
        AppConfs appConfs = appConfsRepo.getConfs();
        if (appConfs != null) {
          appConfs.isOpenSpecialId();
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    binding.tabLayout.setViewPager(binding.viewPager);
    // Opens the tab given by tab_index, once the strip has been linked to the pager.
    binding.tabLayout.setCurrentTab(tabIndex);

    binding.backIcon.setOnClickListener(this::onBackClick);
    binding.shareIcon.setOnClickListener(this::onAddClick);
  }

  @Override
  protected void loadData() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_store;
  }

  public void setListener(StoreFragmentListener listener) {
    this.listener = listener;
  }

  public interface StoreFragmentListener {
    void onBack();

    void onAdd();
  }
}
