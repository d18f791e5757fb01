/*
 * Shows a two-page pager of live time and revenue for a host, with a shared header for the clan
 * name and icon and a certification banner whose text and visibility depend on the user's host
 * type. initView reads the revenue type and builds the adapter, handing it two listeners through
 * which the child pages report loaded time and income. The listeners cache those values in fields
 * and redraw only the labels of the page currently shown. initViews uses the adapter and titles
 * built in initView, so it has to run after it, and it wires the pager and radio group so each
 * follows the other. initData starts the certification fetch that decides where a banner click
 * leads, while income pushed from the activity-scoped UserViewModel feeds the rule link on the
 * revenue page.
 */
package com.lorbevia.mango.ui.me.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.CertResult;
import com.lorbevia.mango.data.model.LiveIncome;
import com.lorbevia.mango.data.model.LiveTime;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.FragmentRevenueTagBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.me.account.adapter.LiveTimeRevenueTabAdapter;
import com.lorbevia.mango.ui.me.certified.CertResultActivity;
import com.lorbevia.mango.ui.me.certified.CertTypeActivity;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.vm.AnchorCertViewModel;
import com.lorbevia.mango.vm.UserViewModel;

public class RevenueTagFragment extends BaseFragment {
    private LiveTimeRevenueTabAdapter adapter;

    /**
     * Last income and live time reported by the child pages, kept so the labels can be redrawn
     * whenever the pager changes page; timeUnit stays null until the first time report.
     */
    private long income;
    private long time;
    private String timeUnit;

    /**
     * certStatus is null until the first successful certification fetch, becomes an empty string
     * when that fetch returns no data, and otherwise holds the server status; a failed fetch
     * leaves it unchanged.
     */
    private AnchorCertViewModel certViewModel;
    private String certStatus;

    /**
     * revenueType is 1 when the argument is missing but stays 0 when the fragment has no arguments
     * at all, in which case neither income stream is observed. liveIncome is the latest pushed
     * income and drives only the rule link views.
     */
    private int revenueType;
    private LiveIncome liveIncome;
    /**
     * Called by the live time page. Both this and the income listener write the same clan header,
     * so whichever report arrives last decides what it shows; with an empty icon URL the previous
     * image is kept.
     */
    LiveTimeFragment.OnTimeLoadedListener timeListener = new LiveTimeFragment.OnTimeLoadedListener() {
        @Override
        public void onTimeLoaded(LiveTime liveTime) {
            if(liveTime != null){
                time = liveTime.getTime();
                timeUnit = liveTime.getTimeUnit();
                if(TextUtils.isEmpty(liveTime.getClanName())){
                    binding.contentLayout.setVisibility(View.GONE);
                }else{
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.titleText.setText(liveTime.getClanName());
                }
                if(!TextUtils.isEmpty(liveTime.getClanIconUrl())){
                    ImageLoader imageLoader = new ImageLoader.Builder(getContext())
                            .placeholder(R.drawable.ic_revenue_clan_default)
                            .build();
                    imageLoader.load(liveTime.getClanIconUrl(),binding.icon);
                }
                refreshTimeText();


            }
        }
    };
    private String[] titles;
    /**
     * Called by the revenue page; it caches the amount and redraws the income label, which only
     * changes while page 1 is current.
     */
    LiveRevenueFragment.OnIncomeLoadedListener incomeListener = new LiveRevenueFragment.OnIncomeLoadedListener() {
        @Override
        public void onIncomeLoaded(LiveIncome loadedIncome) {
            income = loadedIncome.getIncome();
            if(TextUtils.isEmpty(loadedIncome.getClanName())){
                binding.contentLayout.setVisibility(View.GONE);
            }else{
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.titleText.setText(loadedIncome.getClanName());
            }
            if (!TextUtils.isEmpty(loadedIncome.getClanIconUrl())) {
                ImageLoader imageLoader = new ImageLoader.Builder(getContext())
                        .placeholder(R.drawable.ic_revenue_clan_default)
                        .build();
                imageLoader.load(loadedIncome.getClanIconUrl(), binding.icon);

            }
            refreshIncomeText();
        }
    };
    private FragmentRevenueTagBinding binding;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null){
            revenueType = arguments.getInt("revenue_type",1);
        }
        // Certification data is scoped to this fragment, while the user view model comes from the
        // host activity, so pushed income arrives through the activity's instance.
        certViewModel = new ViewModelProvider(this).get(AnchorCertViewModel.class);
        UserViewModel userViewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
        // Type 1 listens to incomeNotices and type 2 to incomeUpdates; both end in setLiveIncome.
        if(revenueType == 1){
            userViewModel.incomeNotices.observe(this,liveIncome -> setLiveIncome(liveIncome));
        }else if(revenueType == 2){
            userViewModel.incomeUpdates.observe(this,liveIncome -> setLiveIncome(liveIncome));
        }
        // Throughout this class position 0 is treated as the live time page and position 1 as the
        // revenue page.
        titles = new String[]{getString(R.string.live_time),
                getString(R.string.revenue)};
        adapter = new LiveTimeRevenueTabAdapter(getChildFragmentManager(),titles,incomeListener,timeListener,revenueType);
    }


    /**
     * The fragment manager re-creates the pages after rotation or a process restore without their
     * listeners, so each page gets its listener back here.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof LiveTimeFragment) {
            ((LiveTimeFragment) childFragment).listener = timeListener;
        } else if (childFragment instanceof LiveRevenueFragment) {
            ((LiveRevenueFragment) childFragment).listener = incomeListener;
        }
    }

    @Override
    protected void initViews(View view) {
        binding = FragmentRevenueTagBinding.bind(view);

        binding.viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps both pages alive, so each can load and report its
        // value while not shown.
        binding.viewPager.setOffscreenPageLimit(titles.length);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updatePageViews(position);
                updateRuleViews(position);
            }

            @Override
            public void onPageSelected(int position) {
                // The second radio button stands for page 0 and the first for page 1; checking one
                // here also fires the group listener below, which asks for the page already shown.
                switch (position){
                    case 0:
                        binding.secondRadioButton.setChecked(true);
                        binding.firstRadioButton.setChecked(false);
                        break;
                    case 1:
                        binding.secondRadioButton.setChecked(false);
                        binding.firstRadioButton.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the revenue page.
        binding.viewPager.setCurrentItem(1);

        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Reads the buttons rather than the id, so the page follows whichever button is
                // checked after the change.
                if(binding.secondRadioButton.isChecked()){
                    binding.viewPager.setCurrentItem(0);
                }else if(binding.firstRadioButton.isChecked()){
                    binding.viewPager.setCurrentItem(1);
                }
            }
        });

        binding.marqueeText.setSelected(true);
        binding.marqueeText.setMarquee(true);
        // Host type 0 offers certification; 1 and 2 show an apply prompt and hide the banner when
        // it matches this fragment's revenue type (1 with 1, 2 with 2); 3 always hides it; any
        // other value leaves the banner visible with its layout text.
        int hostType = UserManager.getInstance().getUser().getHostType();
        switch (hostType){
            case 0:
                binding.marqueeText.setText(getString(R.string.host_certified));
                break;
            case 1:
                binding.marqueeText.setText(getString(R.string.cert_apply_party));
                if(revenueType ==1){
                    binding.headerLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                binding.marqueeText.setText(getString(R.string.cert_apply_video));
                if(revenueType ==2){
                    binding.headerLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
                binding.headerLayout.setVisibility(View.GONE);
                break;
        }
        binding.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hostType was read once while the views were built, so a later change to the
                // user's host type is not seen here.
                switch (hostType){
                    case 1:
                    case 2:
                        // certStatus is still null if no fetch has succeeded yet, which also leads
                        // to the certification type page.
                        if(TextUtils.isEmpty(certStatus)){
                            //未认证过，去认证页面
                            startActivity(CertTypeActivity.createIntent(getContext(),2));
                        }else{
                            if(certStatus.equals("ADMIN_SUCCESS")){
                                //认证成功，跳转到选择认证页面
                                startActivity(CertTypeActivity.createIntent(getContext(),2));
                            }else{
                                //认证有结果的，跳转到结果页面
                                startActivity(CertResultActivity.createIntent(getContext()));
                            }
                        }
                        break;
                    case 0:
                        startActivity(CertTypeActivity.createIntent(getContext(),2));
                        break;
                    case 3:
                        break;
                }
            }
        });


        binding.firstTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until pushed income with a rule page has arrived.
                if(liveIncome == null){
                    return;
                }
                if(!TextUtils.isEmpty(liveIncome.getRulePage())){
                    // The user parameters are appended before the rule page opens in the web view.
                    String url = PageRouter.appendFullUserParams(liveIncome.getRulePage());
                    startActivity(WebViewActivity.createIntent(getContext(), url));
                }
            }
        });
    }

    @Override
    protected void initData() {
        observeCertResult();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_revenue_tag;
    }

    public static RevenueTagFragment newInstance(int revenueType){
        Bundle bundle = new Bundle();
        bundle.putInt("revenue_type", revenueType);
        RevenueTagFragment fragment = new RevenueTagFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 监听认证结果
     */
    private void observeCertResult() {
        certViewModel.fetchCertResult().observe(this,result ->onCertResult(result));
    }


    private void onCertResult(ApiResult<CertResult> result) {
        if(result.isSuccess()){
            CertResult cert = result.getData();
            if(cert == null){
                certStatus = "";
            }else{
                certStatus = cert.getStatus();
            }
        }
    }

    /**
     * Stores the pushed income and redraws the rule views right away only when the revenue page's
     * button is checked; otherwise the next scroll onto page 1 draws them.
     */
    private void setLiveIncome(LiveIncome income) {
        liveIncome = income;
        if(binding.firstRadioButton.isChecked()){
            updateRuleViews(1);
        }
    }

    /**
     * Page 0 always hides the rule link and salary text. On page 1 both show only when the income
     * has a rule page; getSalary 0 shows the commission text and 1 the salary text, while any
     * other value keeps whatever text was set before.
     */
    private void updateRuleViews(int position) {
        if(position ==0){
            binding.secondTextView.setVisibility(View.GONE);
            binding.firstTextView.setVisibility(View.GONE);
        }else {
            if(liveIncome != null){
                if(TextUtils.isEmpty(liveIncome.getRulePage())){
                    binding.secondTextView.setVisibility(View.GONE);
                    binding.firstTextView.setVisibility(View.GONE);
                    binding.secondTextView.setText("");
                }else{
                    binding.secondTextView.setVisibility(View.VISIBLE);
                    binding.firstTextView.setVisibility(View.VISIBLE);
                    switch (liveIncome.getSalary()){
                        case 0:
                            binding.secondTextView.setText(getString(R.string.with_draw_type_commission));
                            break;
                        case 1:
                            binding.secondTextView.setText(getString(R.string.with_draw_type_salary));
                            break;
                    }
                }
            }else{
                binding.secondTextView.setVisibility(View.GONE);
                binding.firstTextView.setVisibility(View.GONE);
                binding.secondTextView.setText("");
            }
        }
    }

    /**
     * Switches the header between the two time labels (page 0) and the income label with its icon
     * (page 1), then refreshes the numbers for that page.
     */
    private void updatePageViews(int position) {
        if(position ==0){
            binding.secondLabel.setVisibility(View.VISIBLE);
            binding.thirdLabel.setVisibility(View.VISIBLE);
            binding.secondIcon.setVisibility(View.GONE);

            binding.firstLabel.setVisibility(View.GONE);
            refreshTimeText();
        }else {
            binding.secondLabel.setVisibility(View.GONE);
            binding.thirdLabel.setVisibility(View.GONE);
            binding.secondIcon.setVisibility(View.VISIBLE);

            binding.firstLabel.setVisibility(View.VISIBLE);
            refreshIncomeText();
        }
    }

    private void refreshIncomeText() {
        // A label is rewritten only when its page is the pager's current item, so while dragging
        // toward the other page the label keeps its previous text.
        int position = binding.viewPager.getCurrentItem();
        if(position ==1){
            // The amount is turned into text by plain concatenation, so 1500 becomes "1500" with
            // no digit grouping before it is placed in the format.
            binding.firstLabel.setText(String.format(getString(R.string.futura_format), income+""));
        }

    }

    private void refreshTimeText() {
        int position = binding.viewPager.getCurrentItem();
        if(position ==0){
            // Before any time report the labels keep their layout text.
            if(timeUnit == null)return;
            binding.secondLabel.setText(String.format(getString(R.string.futura_format), time+""));
            binding.thirdLabel.setText(String.format(getString(R.string.futura_format), timeUnit));
        }

    }
}
