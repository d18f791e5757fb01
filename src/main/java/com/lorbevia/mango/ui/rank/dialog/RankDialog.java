/*
 * Shows a full-width dialog, 520 dp tall at the bottom of the screen, with daily, weekly and
 * monthly ranking pages for one target id; each page is a child BaseRankFragment. onCreate reads
 * the arguments and builds the three fragments and the pager adapter before any view exists.
 * onCreateView then binds the views and attaches that adapter to the pager and tab strip. Because
 * the pages are child fragments, each sees this dialog as its parent and switches to its dialog
 * layout.
 */
package com.lorbevia.mango.ui.rank.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.RankPeriod;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.AudienceRankTabAdapter;
import com.lorbevia.mango.ui.rank.fragment.BaseRankFragment;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;
import com.lorbevia.mango.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RankDialog extends BaseDialog {

    private String[] tabTitles;
    private AudienceRankTabAdapter tabAdapter;
    private boolean contribution;
    private long targetId;

    private Unbinder unbinder;
    @BindView(R.id.top_iv)
    AppCompatImageView mTopIv;
    @BindView(R.id.tab_sl)
    SlidingTabLayout mTabSl;
    @BindView(R.id.viewpager)
    RtlViewPager mPagerVpr;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Size and gravity are applied to the window of the already created dialog; 520 dp is
        // converted to pixels for the screen density.
        final Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(520));
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_FullDialog);
        // Must run before onCreateView, because bindPagerAndTabs uses the tab titles and adapter
        // that this step creates.
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_rank, null);
        // Binding fills the @BindView fields, which bindPagerAndTabs needs on the next line.
        unbinder = ButterKnife.bind(this, view);
        bindPagerAndTabs();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Clears the bound view fields; unbinder is null only if no view was created.
            unbinder.unbind();
        }
    }

    private void readArguments() {
        // The arguments bundle is required, since a missing bundle would throw on the next line.
        // The keys match those BaseRankFragment writes and reads.
        Bundle args = getArguments();
        targetId = args.getLong("tid");
        contribution = args.getBoolean("rank_contribution");
        initTabs();
    }

    private void initTabs() {
        tabTitles = new String[]{
                getString(R.string.label_rank_daily),
                getString(R.string.label_rank_weekly),
                getString(R.string.label_rank_monthly)
        };
        List<Fragment> fragments = createFragments();
        // The child fragment manager owns the pages, which is what lets each page find this dialog
        // through getParentFragment.
        tabAdapter = new AudienceRankTabAdapter(getChildFragmentManager(), tabTitles, fragments);
    }

    private void bindPagerAndTabs() {
        mPagerVpr.setAdapter(tabAdapter);
        // The limit equals the tab count, so all three pages stay created while swiping and keep
        // their loaded lists.
        mPagerVpr.setOffscreenPageLimit(tabTitles.length);
        mTabSl.setViewPager(mPagerVpr);
    }

    private List<Fragment> createFragments() {
        // The order must match the tab titles: daily, weekly, monthly.
        Fragment fragment1 = BaseRankFragment.newInstance(targetId, contribution, RankPeriod.DAILY);
        Fragment fragment2 = BaseRankFragment.newInstance(targetId, contribution, RankPeriod.WEEKLY);
        Fragment fragment3 = BaseRankFragment.newInstance(targetId, contribution, RankPeriod.MONTHLY);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        return fragments;
    }

}
