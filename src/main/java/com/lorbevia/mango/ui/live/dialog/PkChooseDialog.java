/*
 * Lets the host pick opponents for a multiple PK and start it. Candidates come from three pager
 * tabs (ALL, FOLLOW, CLAN) or from a keyword search list paged 30 at a time. Picks, and users
 * arriving as UserEvent on the EventBus, go into the pkUsers map of an activity-scoped
 * PkViewModel. That map is mirrored into the pkUserList LiveData, whose observer enables the start
 * text, updates the count subtitle and resyncs the search adapter. Starting sends the selected
 * uids and PK time to inviteMultiple; on success it posts an RtcConfigListEvent, sets
 * pkStartedLiveData and closes, and every dismiss clears the shared selection. onCreate must run
 * first, since it sets the context, arguments and view model that view creation relies on.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.pk.PkUser;
import com.lorbevia.mango.data.model.MultiplePkData;
import com.lorbevia.mango.data.model.PkGrade;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.databinding.DialogPkChooseBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.RtcConfigListEvent;
import com.lorbevia.mango.event.UserEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.KeyboardUtils;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.MultiplePkSelectAdapter;
import com.lorbevia.mango.ui.live.adapter.PkAnchorAdapter2;
import com.lorbevia.mango.ui.live.adapter.PkInviteTabAdapter;
import com.lorbevia.mango.ui.live.fragment.PkInviteFragment;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.WebViewDialog;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.vm.PkViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PkChooseDialog extends BaseDialog {
    private Context context;
    private PkViewModel viewModel;

    private DialogPkChooseBinding binding;

    private long liveId;

    /**
     * Search paging: pageIndex counts pages from 0, and the request sends offset = pageIndex *
     * pageSize, so page 2 starts at offset 60.
     */
    private int pageIndex;
    private int pageSize = 30;
    private int offset;

    /**
     * PK length from newInstance, forwarded unchanged to inviteMultiple.
     */
    private long pkTime;

    private NetErrorView errorView;
    private PkAnchorAdapter2 anchorAdapter;

    /**
     * Search term sent with every search page request; it is set only when the search text is
     * tapped with input.
     */
    private String keyword = "";

    private PkInviteTabAdapter tabAdapter;

    private MultiplePkSelectAdapter selectAdapter;

    /**
     * Restarts the search list at offset 0; reload=true makes handleInvitePage replace the list
     * rather than append to it.
     */
    private void reloadFirstPage() {
        pageIndex = 0;
        offset = 0;
        loadInvitePage(true);
    }

    /**
     * Clears the input, term and paging and empties the search list without sending a request.
     */
    private void resetSearch() {
        binding.inputEdit.setText("");
        keyword = "";

        pageIndex = 0;
        offset = 0;
        anchorAdapter.setNewData(new ArrayList<>());
    }

    /**
     * Search mode shows layoutContent and the refresh list and hides the tab container and pager.
     * Both directions reset the search, so re-entering starts from an empty list.
     */
    private void setSearchMode(boolean isSearch) {
        binding.layoutContent.setVisibility(isSearch ? View.VISIBLE : View.GONE);
        binding.container.setVisibility(isSearch ? View.GONE : View.VISIBLE);
        binding.pager.setVisibility(isSearch ? View.GONE : View.VISIBLE);
        binding.refreshLayout.setVisibility(isSearch ? View.VISIBLE : View.GONE);

        resetSearch();
    }

    /**
     * Entries are keyed by uid, so picking an already selected user replaces that entry and the
     * count stays the same; onInviteChildClick checks the cap of three before calling.
     */
    private void addUserToSelection(UserBase user) {
        PkUser pkUser = new PkUser();
        pkUser.setId(user.getUid());
        pkUser.setShortId(user.getShortId());
        pkUser.setUsername(user.getName());
        pkUser.setAvatar(user.getAvatar());

        viewModel.pkUsers.put(pkUser.getId(), pkUser);
        // The strip updates at once, while postValue hands the list to onSelectionChanged later on
        // the main thread.
        selectAdapter.setNewData(new ArrayList<>(viewModel.pkUsers.values()));
        viewModel.pkUserList.postValue(new ArrayList<>(viewModel.pkUsers.values()));
    }

    /**
     * Removing an absent uid still republishes the list and rewrites the subtitle.
     */
    private void removeUserFromSelection(long uid) {
        if (viewModel.pkUsers.containsKey(uid)) {
            viewModel.pkUsers.remove(uid);
        }

        viewModel.pkUserList.postValue(new ArrayList<>(viewModel.pkUsers.values()));
        selectAdapter.setNewData(new ArrayList<>(viewModel.pkUsers.values()));
        // The subtitle is set here as well as in onSelectionChanged, because postValue delivers
        // later.
        binding.subtitleText.setText(String.format(Locale.ENGLISH, getString(R.string.pk_choose_subtitle), viewModel.pkUsers.size()));
    }

    private void loadInvitePage(boolean reload) {
        // Search always uses the ALL filter with the current keyword, offset and page size; the
        // reload flag tells handleInvitePage a first page from a load-more.
        viewModel.getMultiplePkGradesWithFilter(liveId, offset, pageSize, "ALL", keyword).observe(this, result -> handleInvitePage(reload, result));
    }

    // tabs
    private List<Fragment> createTabFragments() {
        // The order fixes pager positions 0 ALL, 1 FOLLOW and 2 CLAN, which the radio listeners in
        // initViews rely on.
        List<Fragment> fragments = new ArrayList<>();

        PkInviteFragment fragment1 = PkInviteFragment.newInstance("ALL", liveId);
        fragments.add(fragment1);

        PkInviteFragment fragment2 = PkInviteFragment.newInstance("FOLLOW", liveId);
        fragments.add(fragment2);

        PkInviteFragment fragment3 = PkInviteFragment.newInstance("CLAN", liveId);
        fragments.add(fragment3);

        return fragments;
    }

    private void initTabs() {
        List<Fragment> fragments = createTabFragments();
        // The child fragment manager ties the tab fragments to this dialog.
        tabAdapter = new PkInviteTabAdapter(getChildFragmentManager(), fragments);

        binding.pager.setAdapter(tabAdapter);
        // A limit of 3 covers the at most two neighbours any page has, so all three tabs stay
        // alive while swiping.
        binding.pager.setOffscreenPageLimit(3);
    }

    private void initViews() {
        // player list
        selectAdapter = new MultiplePkSelectAdapter();

        binding.recyclerPlayers.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        selectAdapter.bindToRecyclerView(binding.recyclerPlayers);

        // Locale.ENGLISH keeps the count in ASCII digits whatever the device locale.
        binding.subtitleText.setText(String.format(Locale.ENGLISH, getString(R.string.pk_choose_subtitle), viewModel.pkUsers.size()));

        // radio button
        binding.radioFirst.setOnCheckedChangeListener((buttonView, isChecked) -> onAllTabChecked(buttonView, isChecked));

        // radioThird drives page 1 (FOLLOW) and radioSecond page 2 (CLAN), matching
        // createTabFragments.
        binding.radioThird.setOnCheckedChangeListener((buttonView, isChecked) -> onFollowTabChecked(buttonView, isChecked));

        binding.radioSecond.setOnCheckedChangeListener((buttonView, isChecked) -> onClanTabChecked(buttonView, isChecked));

        // pager
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the page back onto the radios so tab and page stay in step whichever one
                // moved; the radio listeners ignore the uncheck calls made here.
                switch (position) {
                    case 0:
                        binding.radioFirst.setChecked(true);
                        binding.radioThird.setChecked(false);
                        binding.radioSecond.setChecked(false);
                        break;
                    case 1:
                        binding.radioFirst.setChecked(false);
                        binding.radioThird.setChecked(true);
                        binding.radioSecond.setChecked(false);
                        break;
                    case 2:
                        binding.radioFirst.setChecked(false);
                        binding.radioThird.setChecked(false);
                        binding.radioSecond.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // start pk
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // titleText is the start button; onSelectionChanged enables it only while the
                // selection is non-empty.
                startPk();
            }
        });

        // remove item
        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a selected player removes that player by uid.
                PkUser user = (PkUser) adapter.getData().get(position);
                removeUserFromSelection(user.getId());
            }
        });

        // search view
        binding.iconRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // iconRight enters search mode and iconLeft leaves it.
                setSearchMode(true);
            }
        });

        binding.iconLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSearchMode(false);
            }
        });

        // rules
        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeIcon opens the same rules page as MyPkDialog, held by this dialog's child
                // manager so it shows above it.
                String baseUrl = BaseUrlManager.getH5BaseUrl();
                String rawUrl = baseUrl + "/modules/pages/pkRank/index.html?routeType=half&routeTo=rule&width=375&height=480";

                String url = PageRouter.appendFullUserParams(rawUrl);
                WebViewDialog dialog = WebViewDialog.newInstance(url, false);

                FragmentManager manager = getChildFragmentManager();
                String tag = "multiple_rule_dialog";
                dialog.show(manager, tag);
            }
        });

        // initListeners needs the view model from onCreate and the binding inflated just before.
        initListeners();
    }

    private void initListeners() {
        // error view
        errorView = new NetErrorView(context);
        errorView.setImage(0);
        // Fills the list area, centred. handleInvitePage shows it as the empty view when a first
        // page fails with nothing listed, and its refresh action retries.
        errorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorView.setGravity(Gravity.CENTER);
        errorView.setOnRefreshListener(v -> onRetryClick(v));

        // pull down
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh hides the keyboard and reloads the first page with the current
                // keyword.
                KeyboardUtils.hideSoftInput(getContext(), binding.inputEdit);
                reloadFirstPage();
            }
        });

        // search
        binding.labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry is ignored once the keyboard is hidden; otherwise the spinner is
                // started by hand, since only a pull starts it on its own, and the first page
                // reloads.
                keyword = binding.inputEdit.getText().toString();
                KeyboardUtils.hideSoftInput(getContext(), binding.inputEdit);

                if (TextUtils.isEmpty(keyword)) return;

                // data
                binding.refreshLayout.setRefreshing(true);
                reloadFirstPage();
            }
        });

        // adapter
        anchorAdapter = new PkAnchorAdapter2(viewModel);

        binding.listRecords.setLayoutManager(new LinearLayoutManager(context));
        anchorAdapter.bindToRecyclerView(binding.listRecords);

        // Inside the anonymous listener, this refers to the listener, so the dialog is kept in a
        // local for the callback.
        PkChooseDialog dialog = this;
        anchorAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                dialog.loadNextPage();
            }
        }, binding.listRecords);

        // Row child taps go to onInviteChildClick, which handles only item_layout.
        anchorAdapter.setOnItemChildClickListener((adapter, view, position) -> onInviteChildClick(adapter, view, position));

        // clear search
        binding.iconHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // iconHelp clears the search without requesting a new page.
                resetSearch();
            }
        });

        // toggle search and clear buttons by input
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search text becomes tappable, and the clear icon appears, only while the
                // input holds text.
                binding.labelText.setEnabled(s.length() > 0);
                binding.iconHelp.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Stores the live id and PK length that initData reads back.
     */
    public static PkChooseDialog newInstance(long liveId, long time) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        args.putLong("pk_time", time);
        PkChooseDialog fragment = new PkChooseDialog();
        fragment.setArguments(args);
        return fragment;
    }

    // data
    private void initData() {
        context = getContext();

        // Lets onPkChooseEvent receive UserEvent posts; onDestroyView unregisters.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        // Without arguments, liveId and pkTime stay 0.
        if (bundle != null) {
            liveId = getArguments().getLong("live_id");
            pkTime = bundle.getLong("pk_time");
        }

        // Activity scope means pkUsers and pkUserList outlive this dialog, which is why onDismiss
        // and a successful start clear them.
        viewModel = new ViewModelProvider(requireActivity()).get(PkViewModel.class);
        // Registered in onCreate, before any view exists, and tied to this fragment's lifecycle.
        viewModel.pkUserList.observe(this, list -> onSelectionChanged(list));
    }

    private void handleInvitePage(boolean first, ApiResult result) {
        // Every response stops the spinner and hides the footer, which only an empty first page
        // shows again.
        binding.refreshLayout.setRefreshing(false);
        binding.footerText.setVisibility(View.GONE);

        if (result.isSuccess()) {
            List data = (List) result.getData();
            // An empty first page shows the empty layout and the footer. Otherwise the list is
            // replaced, and load-more is turned off when the page does not fill the screen.
            if (first) {
                if (data == null || data.isEmpty()) {
                    anchorAdapter.setNewData(null);
                    anchorAdapter.setEmptyView(R.layout.list_empty_tips2, binding.recyclerPlayers);
                    binding.footerText.setVisibility(View.VISIBLE);
                } else {
                    anchorAdapter.setNewData(data);
                    anchorAdapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                // An empty later page ends load-more; otherwise its rows are appended and the
                // load-more state reset.
                if (data == null || data.isEmpty()) {
                    anchorAdapter.loadMoreEnd();
                } else {
                    anchorAdapter.addData(data);
                    anchorAdapter.loadMoreComplete();
                }
            }
        } else {
            // A failed first page shows the retry view only when nothing is listed; with rows
            // already shown, it keeps them and toasts the message.
            if (first) {
                if (anchorAdapter.getData().isEmpty()) {
                    anchorAdapter.setNewData(null);
                    anchorAdapter.setEmptyView(errorView);
                } else {
                    ToastUtils.showShort(context, result.getMessage());
                }
            } else {
                // Undoes the step from loadNextPage so the retry asks for the same offset: a
                // failed page 2 drops back to 1, and the next request is page 2 at offset 60
                // again.
                pageIndex--;
                anchorAdapter.loadMoreFail();
            }
        }
    }

    private void onRetryClick(View v) {
        // Retry from the error view starts the spinner itself before reloading.
        binding.refreshLayout.setRefreshing(true);
        KeyboardUtils.hideSoftInput(getContext(), binding.inputEdit);
        reloadFirstPage();
    }

    private void onInviteChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows without a grade or user are ignored. With three users already chosen, a fourth is
        // refused with a toast; otherwise the row is marked and the user added.
        if (view.getId() == R.id.item_layout) {
            PkGrade grade = (PkGrade) adapter.getData().get(position);
            if (grade != null) {
                UserBase user = grade.getUser();
                if (user != null) {
                    if (viewModel.pkUsers.size() >= 3) {
                        showToast(getString(R.string.pk_max_tips2));
                    } else {
                        anchorAdapter.selectItem(position);
                        addUserToSelection(user);
                    }
                }
            }
        }
    }

    /**
     * Runs on every pkUserList value. The start text is enabled for a non-empty list, and the
     * subtitle count reads pkUsers. The adapter check covers a value arriving before initListeners
     * has built the adapter.
     */
    private void onSelectionChanged(List list) {
        binding.titleText.setEnabled(list.size() > 0);
        binding.subtitleText.setText(String.format(Locale.ENGLISH, getString(R.string.pk_choose_subtitle), viewModel.pkUsers.size()));
        if (anchorAdapter != null) {
            anchorAdapter.syncSelection();
        }
    }

    /**
     * Each tab radio moves the pager only when it becomes checked.
     */
    private void onAllTabChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.pager.setCurrentItem(0);
        }
    }

    private void onFollowTabChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.pager.setCurrentItem(1);
        }
    }

    private void onClanTabChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.pager.setCurrentItem(2);
        }
    }

    private void loadNextPage() {
        // Advances one page: from page 0 the offset becomes 30.
        pageIndex++;
        offset = pageIndex * pageSize;
        loadInvitePage(false);
    }

    private void handleStartPkResult(ApiResult<MultiplePkData> result) {
        if (result.isSuccess()) {
            // The source config and destination config list are posted together in one
            // RtcConfigListEvent. pkUsers is cleared before dismissing, and onDismiss clears it
            // again and resets pkUserList.
            dismissLoading();
            RtcConfig rtcConfig = result.getData().getSrcRtcConfig();
            List<RtcConfig> rtcConfigList = result.getData().getDestRtcConfig();

            // rtc
            RtcConfigListEvent event = new RtcConfigListEvent(true, rtcConfig, rtcConfigList);
            EventBus.getDefault().post(event);

            // pk started
            viewModel.pkStartedLiveData.postValue(true);

            viewModel.pkUsers.clear();
            dismissAllowingStateLoss();
        } else {
            // On failure the message is shown and the dialog stays open with the selection intact
            // for another try.
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    private void startPk() {
        showDefaultLoading();

        // The uids come from the map's keys, so each selected user is invited once.
        ArrayList<Long> uids = new ArrayList<>(viewModel.pkUsers.keySet());
        viewModel.inviteMultiple(liveId, uids, pkTime).observe(this, result -> handleStartPkResult(result));
    }

    // event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkChooseEvent(UserEvent event) {
        UserBase user = event.getUser();

        // Events without a user are dropped; others go straight to addUserToSelection.
        if (user == null) {
            return;
        }

        addUserToSelection(user);
    }

    // fragment
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must come before the dialog is created, so it runs here ahead of initData.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        initData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog exists by now, so its window can be sized: full width, content height, bottom
        // edge.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // The tabs are built once the view exists, as they need the pager and the child fragment
        // manager.
        initTabs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated from the context set in onCreate; the inflater passed in is not used.
        binding = DialogPkChooseBinding.inflate(LayoutInflater.from(context), null, false);

        initViews();

        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the shared selection on every close; setValue updates pkUserList at once, unlike
        // the postValue calls elsewhere.
        viewModel.pkUsers.clear();
        viewModel.pkUserList.setValue(new ArrayList<>());
    }

    // Views that PkChooseDialog_ViewBinding (ButterKnife) sets.
    SwipeRefreshLayout mRefreshSl;
    RecyclerView mAnchorRv;
}
