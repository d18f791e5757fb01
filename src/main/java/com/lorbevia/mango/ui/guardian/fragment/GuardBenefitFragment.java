/*
 * Shows a guardian benefits panel whose labels open a web page at a chosen tab. newInstance packs
 * the benefit type, anchor uid and live id into arguments, and initView copies them into fields.
 * initViews dims some labels according to the benefit type and registers this fragment as the
 * click listener for eight labels. onClick then maps each view id to a tab index and passes it to
 * openBenefitPage.
 */
package com.lorbevia.mango.ui.guardian.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.databinding.FragmentGuardianBenefitBinding;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.webview.WebViewActivity;

public class GuardBenefitFragment extends LazyFragment implements View.OnClickListener {
    private int benefitType;
    private long liveId;
    private long anchorUid;
    private FragmentGuardianBenefitBinding binding;

    /**
     * Builds the H5 guard page URL with the tab index as activeIndex, lets
     * PageRouter.appendRoomParams add the anchor and live identifiers, and opens the result in
     * WebViewActivity; for type 3 the base part ends in index.html?activeIndex=3.
     */
    private void openBenefitPage(int type) {
        // jump to page.
        String url = BaseUrlManager.getH5BaseUrl() + "/modules/guard/index.html?activeIndex=" + type;
        url = PageRouter.appendRoomParams(url, anchorUid, liveId);
        startActivity(WebViewActivity.createIntent(getContext(), url));
    }

    public static GuardBenefitFragment newInstance(int benefitType, long anchorUid, long liveId) {
        Bundle args = new Bundle();
        args.putInt("benefit_type", benefitType);
        args.putLong("anchor_uid", anchorUid);
        args.putLong("live_id", liveId);
        GuardBenefitFragment fragment = new GuardBenefitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guardian_benefit;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments the three fields keep their default of zero.
        if (bundle != null) {
            benefitType = bundle.getInt("benefit_type");
            liveId = bundle.getLong("live_id");
            anchorUid = bundle.getLong("anchor_uid");
        }
    }

    @Override
    protected void initViews(View view) {
        binding = FragmentGuardianBenefitBinding.bind(view);
        // Reads benefitType, so initView must have run first. Type 1 dims two labels, type 2 dims
        // one, and any other value, including the default 0, leaves all labels fully opaque.
        // Dimmed labels still get click listeners below.
        switch (benefitType) {
            case 1 -> {
                binding.textView2.setAlpha(0.32f);
                binding.textView4.setAlpha(0.32f);
            }
            case 2 -> binding.textView4.setAlpha(0.32f);
            default -> {
            }
        }
        binding.textView6.setOnClickListener(this);
        binding.textView3.setOnClickListener(this);
        binding.textView5.setOnClickListener(this);
        binding.textView8.setOnClickListener(this);
        binding.textView7.setOnClickListener(this);

        binding.textView1.setOnClickListener(this);
        binding.textView2.setOnClickListener(this);
        binding.textView4.setOnClickListener(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        // Tab indexes run from 0 to 7 in the order of the cases; an id not listed does nothing.
        switch (v.getId()) {
            case R.id.bubbles_tv -> openBenefitPage(0);
            case R.id.bullet_tv -> openBenefitPage(1);
            case R.id.car_tv -> openBenefitPage(2);
            case R.id.defense_tv -> openBenefitPage(3);
            case R.id.text_view5 -> openBenefitPage(4);
            case R.id.medal_tv -> openBenefitPage(5);
            case R.id.first_text_08d7 -> openBenefitPage(6);
            case R.id.text_view8_0b4e -> openBenefitPage(7);
            default -> {
            }
        }
    }
}
