/*
 * Shows live tags as swipeable tab pages in a dialog pinned to the bottom of the screen. onCreate
 * sets the style and then calls initData, which reads the arguments and builds the tab titles and
 * LiveTagFragment pages into tabAdapter. onCreateView inflates the binding, onViewCreated connects
 * the adapter to the view pager and tab strip, and onActivityCreated sizes the window. onCreate
 * always runs before onViewCreated, so tabAdapter exists by the time the pager needs it.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.LivePrepare;
import com.lorbevia.mango.databinding.DialogSelectTagBinding;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.LiveTagTabAdapter;
import com.lorbevia.mango.ui.live.fragment.LiveTagFragment;

import java.util.ArrayList;
import java.util.List;
import androidx.recyclerview.widget.RecyclerView;

public class SelectTagDialog extends BaseDialog {

    /**
     * Taken from getActivity in initData and used by onCreateView to inflate the layout.
     */
    private Context context;

    private DialogSelectTagBinding binding;
    private LiveTagTabAdapter tabAdapter;

    /**
     * Defaults to 0, so a dialog created without arguments builds the two-tab layout.
     */
    private int liveType = 0;
    private LivePrepare prepareData;

    /**
     * The argument keys written here must match the keys initData reads back.
     */
    public static SelectTagDialog newInstance(LivePrepare modelPrepare, int liveType) {
        Bundle args = new Bundle();
        args.putParcelable("live_prepare_data", modelPrepare);
        args.putInt("live_type", liveType);
        SelectTagDialog fragment = new SelectTagDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            prepareData = bundle.getParcelable("live_prepare_data");
            liveType = bundle.getInt("live_type");
        }
        String[] tab = null;
        List<Fragment> fragmentList = new ArrayList<>();
        // liveType 0 gives two tabs, common and event, each with its own page and tag key; 1 gives
        // only the common tab; any other value leaves tab null and the page list empty, and both
        // go to the adapter as they are.
        if (liveType == 0) {
            tab = new String[]{getString(R.string.common), getString(R.string.video_dating_event)};
            fragmentList.add(LiveTagFragment.newInstance(prepareData, "live_tag_normal"));
            fragmentList.add(LiveTagFragment.newInstance(prepareData, "live_tag_event"));
        } else if (liveType == 1) {
            tab = new String[]{getString(R.string.common)};
            fragmentList.add(LiveTagFragment.newInstance(prepareData, "live_tag_normal"));
        }

        // The child fragment manager places the pages under this dialog's lifecycle rather than
        // the activity's.
        tabAdapter = new LiveTagTabAdapter(getChildFragmentManager(), fragmentList, tab);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // The dialog window exists by this point in the lifecycle, so the size can be applied:
            // full width, and 320 dp converted to pixels for the height.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(320));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called here
        // rather than in a later callback.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogTheme);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates with the context from initData rather than the inflater parameter, unattached,
        // and returns the root as the fragment view.
        binding = DialogSelectTagBinding.inflate(LayoutInflater.from(context), null, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initViews() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.viewPager.setAdapter(tabAdapter);
        // A limit equal to the page count keeps every page alive; with liveType 0 both pages stay
        // created while the user swipes between them.
        binding.viewPager.setOffscreenPageLimit(tabAdapter.getCount());
        // The tab strip is bound after the pager has its adapter so that it can read the page
        // titles.
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.tabLayout.setCurrentTab(0);
    }

    // Views that SelectTagDialog_ViewBinding (ButterKnife) sets.
    RecyclerView mTagRv;

    /**
     * dismissAllowingStateLoss still closes the dialog when it is called after the host has saved
     * its state.
     */
    void onOKClick(View v) {
        dismissAllowingStateLoss();
    }
}
