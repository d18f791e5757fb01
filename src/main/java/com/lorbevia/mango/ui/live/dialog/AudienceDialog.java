/*
 * Bottom-sheet dialog with three pages: viewers, admins and rank. The pages are built in onCreate
 * from the arguments set by newInstance. onCreateView binds views, builds the ViewPager from that
 * fragment list and registers on EventBus; onDestroyView unregisters and unbinds, so both pairs
 * follow the view's lifetime. A CountEvent on the bus updates the admin count label, and tab
 * clicks jump to pages by index.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;
import com.lorbevia.mango.event.CountEvent;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.audio.adapter.AudioManageTabAdapter;
import com.lorbevia.mango.ui.live.fragment.AdminFragment;
import com.lorbevia.mango.ui.live.fragment.AudienceFragment;
import com.lorbevia.mango.ui.live.fragment.AudienceRankFragment;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观众，管理员列表
 */
public class AudienceDialog extends BaseDialog {
    /**
     * These fields are filled from the arguments bundle; if no bundle was set, they keep Java
     * defaults of 0 or false.
     */
    private long liveId;
    /**
     * Boxed, but it is always set from args.getLong, which yields 0 when the key is absent.
     */
    private Long anchorUid;
    private boolean isAnchor;
    private long audienceCount;
    private int adminLimit;
    private Unbinder unbinder;
    private List<Fragment> fragments;
    private AudioManageTabAdapter tabAdapter;

    @BindView(R.id.container_vpr)
    RtlViewPager mContainerVpr;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewers_tv)
    AppCompatTextView mViewersTv;
    @BindView(R.id.admins_tv)
    AppCompatTextView mAdminsTv;

    /**
     * Runs in onCreate, so the list exists before setupViewPager reads it in onCreateView.
     */
    private void initFragments() {
        Bundle args = getArguments();
        if (args != null) {
            isAnchor = args.getBoolean("is_anchor");
            liveId = args.getLong("live_id");
            anchorUid = args.getLong("anchor_uid");
            audienceCount = args.getLong("audience_count");
            adminLimit = args.getInt("admin_limit");
        }

        fragments = new ArrayList<>();
        AudienceFragment audienceFragment = AudienceFragment.newInstance(liveId);
        // Both child pages can close the whole dialog through this callback; state loss is allowed
        // so the dismiss does not fail after state is saved.
        audienceFragment.setDismissListener(new AudienceFragment.DismissListener() {
            @Override
            public void onDismiss() {
                dismissAllowingStateLoss();
            }
        });

        AdminFragment adminFragment = AdminFragment.newInstance(isAnchor, liveId, adminLimit);
        adminFragment.setDismissListener(new AdminFragment.DismissListener() {
            @Override
            public void onDismiss() {
                dismissAllowingStateLoss();
            }
        });

        // The order sets page indices 0, 1 and 2, which must match the titles array and the ids
        // handled in onClick.
        fragments.add(audienceFragment);
        fragments.add(adminFragment);
        fragments.add(AudienceRankFragment.newInstance(anchorUid));
    }

    private void setupViewPager() {
        // The viewer count is set once from the argument and is not refreshed while the dialog is
        // open.
        mViewersTv.setText(NumberFormatUtils.format(audienceCount));
        String[] titles = {
                getString(R.string.viewer),
                getString(R.string.admin),
                getString(R.string.rank)
        };
        // The child fragment manager nests the pages inside this dialog's own lifecycle.
        tabAdapter = new AudioManageTabAdapter(getChildFragmentManager(), fragments, titles);
        mContainerVpr.setAdapter(tabAdapter);
        // With a limit of 3, every page stays alive, so switching tabs does not recreate a
        // fragment.
        mContainerVpr.setOffscreenPageLimit(fragments.size());
        mContainerVpr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        mTabLayout.setViewPager(mContainerVpr);
    }

    /**
     * The bundle keys here must match those read in initFragments.
     */
    public static AudienceDialog newInstance(boolean isAnchor, long liveId, long anchorUid, long audienceCount, int adminLimit) {
        Bundle args = new Bundle();
        args.putBoolean("is_anchor", isAnchor);
        args.putLong("live_id", liveId);
        args.putLong("anchor_uid", anchorUid);
        args.putLong("audience_count", audienceCount);
        args.putInt("admin_limit", adminLimit);
        AudienceDialog dialog = new AudienceDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_audience, null);
        // Binding must come before setupViewPager, which uses the bound ViewPager, tab layout and
        // text views.
        unbinder = ButterKnife.bind(this, view);
        setupViewPager();
        // Registered with the view and unregistered in onDestroyView, so no event reaches a dialog
        // whose views are unbound.
        EventBus.getDefault().register(this);
        return view;
    }

    @OnClick({R.id.viewers_tab, R.id.admins_tab, R.id.rank_tab})
    void onClick(View view) {
        // Each tab id maps to a fixed page index, matching the order of fragments added in
        // initFragments.
        switch (view.getId()) {
            case R.id.viewers_tab:
                mContainerVpr.setCurrentItem(0);
                break;
            case R.id.admins_tab:
                mContainerVpr.setCurrentItem(1);
                break;
            case R.id.rank_tab:
                mContainerVpr.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        initFragments();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Full width, a fixed height of 520dp and anchored to the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(520));
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);

        // The guard covers a teardown where onCreateView never bound the views.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * MAIN_ORDERED delivers on the main thread through a queue, so the label is always updated on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAdminChangedEvent(CountEvent event) {
        updateAdminCount(event.getCount());
    }

    private void updateAdminCount(int count) {
        mAdminsTv.setText(String.valueOf(count));
    }
}
