/*
 * Shows PK contribution lists in a dialog with two pager tabs, each a PkContributionFragment: page
 * 0 for the target id and page 1 for the sender id. onCreate reads the arguments, and onCreateView
 * wires the tab radios and pager to follow each other. onViewCreated then builds both pages and
 * opens the one given by the contribution type.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorbevia.mango.databinding.DialogPkContributionBinding;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.PkContributionTabAdapter;
import com.lorbevia.mango.ui.live.fragment.PkContributionFragment;

import java.util.ArrayList;
import java.util.List;

public class PkContributionDialog extends BaseDialog {
    private Context context;
    private DialogPkContributionBinding binding;

    private PkContributionTabAdapter tabAdapter;

    /**
     * Index of the page to open first, 0 when absent.
     */
    private int contributionType;
    private long targetId;
    private long senderId;

    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();

        // Page 0 gets targetId and page 1 senderId; the radio listener and onPageSelected rely on
        // this order.
        PkContributionFragment fragment1 = PkContributionFragment.newInstance(targetId);
        fragments.add(fragment1);

        PkContributionFragment fragment2 = PkContributionFragment.newInstance(senderId);
        fragments.add(fragment2);

        return fragments;
    }

    private void readArguments() {
        // The activity serves as the context for inflating the binding in onCreateView.
        context = getActivity();

        Bundle bundle = getArguments();
        // Without arguments all three stay 0, so page 0 opens.
        if (bundle != null) {
            this.contributionType = getArguments().getInt("pk_contribution_type", 0);
            this.targetId = bundle.getLong("pk_contribution_tid", 0);
            this.senderId = bundle.getLong("pk_contribution_sid", 0);
        }
    }

    private void initListeners() {
        binding.tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radioSecond selects page 0 and radioFirst page 1; onPageSelected applies the
                // same mapping in reverse.
                if (checkedId == binding.radioSecond.getId()) {
                    binding.pager.setCurrentItem(0);
                } else if (checkedId == binding.radioFirst.getId()) {
                    binding.pager.setCurrentItem(1);
                }
            }
        });

        // pager
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radios in step when the page is swiped.
                switch (position) {
                    case 0:
                        binding.radioSecond.setChecked(true);
                        binding.radioFirst.setChecked(false);
                        break;

                    case 1:
                        binding.radioSecond.setChecked(false);
                        binding.radioFirst.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The close icon dismisses the dialog, allowing state loss.
        binding.closeIcon.setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getDialog() can be null when the fragment is not shown as a dialog, hence the check;
        // otherwise the window takes full width and its content's height.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle runs before the dialog is created; the theme is passed as a numeric resource
        // id.
        setStyle(DialogFragment.STYLE_NO_TITLE, 2131820784);

        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the activity context saved in readArguments; listeners are attached before the
        // pages exist.
        binding = DialogPkContributionBinding.inflate(LayoutInflater.from(context), null, false);

        initListeners();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // tabs
        List<Fragment> fragments = createFragments();
        tabAdapter = new PkContributionTabAdapter(getChildFragmentManager(), fragments);

        binding.pager.setAdapter(tabAdapter);
        // The offscreen limit equals the page count, so both pages stay alive.
        binding.pager.setOffscreenPageLimit(tabAdapter.getCount());

        // Opens the page named by contributionType; ViewPager clamps an index outside 0 to 1 to
        // the nearest page.
        binding.pager.setCurrentItem(contributionType);
    }
}
