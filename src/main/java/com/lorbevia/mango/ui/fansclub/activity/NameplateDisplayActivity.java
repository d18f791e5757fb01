/*
 * Shows the user's fan-club nameplates in a paged list, topped by a "not show" header row, and
 * lets the user choose which nameplate is displayed or hide it. initView builds the bindings, view
 * model and adapter that initListener and loadData then use. loadData goes through resetAndLoad,
 * which asks for the nameplate currently shown and for the first page of nameplates. Each page
 * result passes through handleNameplateList and then updateEmptyState, which picks between the
 * list, the empty stub and the error stub. currentNameplate is shared by the fetch callbacks,
 * useNameplate and the header click.
 */
package com.lorbevia.mango.ui.fansclub.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.data.model.FansNameplate;
import com.lorbevia.mango.databinding.ActivityNameplateDisplayBinding;
import com.lorbevia.mango.databinding.HeaderNotShowNameplateBinding;
import com.lorbevia.mango.databinding.ViewstubEmptyBinding;
import com.lorbevia.mango.databinding.ViewstubFansClubNotBinding;
import com.lorbevia.mango.databinding.ViewstubNetErrorBinding;
import com.lorbevia.mango.event.NicknameEvent;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.fansclub.adapter.NameplateAdapter;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.FansClubViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NameplateDisplayActivity extends BaseActivity {

    private FansClubViewModel viewModel;
    private ActivityNameplateDisplayBinding binding;
    private NameplateAdapter nameplateAdapter;
    private HeaderNotShowNameplateBinding headerBinding;

    private int page;
    private int pageSize = 30;
    private int offset;
    /**
     * The nameplate in use, or null when none is shown. It is set by fetchInShowNameplate, by any
     * loaded item flagged ifUse, and by useNameplate. The header checkbox is checked exactly when
     * it is null.
     */
    private FansNameplate currentNameplate;
    private ViewstubNetErrorBinding netErrorBinding;

    // fansGroupId 0 hides the nameplate
    private void useNameplate(long fansGroupId){
        // On success the ifUse flags are updated in memory instead of reloading the list. Example:
        // items with group ids 5, 7 and 9, choosing 7, leave only 7 flagged, set currentNameplate
        // to it and uncheck the header.
        viewModel.showNameplate(fansGroupId).observe(this, res -> {
            if(res.isSuccess()) {
                List<FansNameplate> items = nameplateAdapter.getData();
                if (fansGroupId == 0L) {
                    // With an empty list nothing is flagged, no event is posted and the checkbox
                    // is left alone; only the redraw below runs.
                    if (!items.isEmpty()){
                        for (FansNameplate item : items) {
                            item.setIfUse(false);
                        }
                        currentNameplate = null;
                        // The change is announced on the default EventBus with the tag
                        // "club_display".
                        EventBus.getDefault().post(new NicknameEvent("club_display"));
                        headerBinding.checkBox.setChecked(true);
                    }
                } else {
                    if (!items.isEmpty()){
                        for (int i = 0; i < items.size(); i ++) {
                            FansNameplate item = items.get(i);
                            if (item.getFansGroupId() == fansGroupId) {
                                item.setIfUse(true);
                                currentNameplate = items.get(i);
                                // The event is posted from inside the loop, once for each item
                                // whose group id matches.
                                EventBus.getDefault().post(new NicknameEvent("club_display"));
                            } else {
                                item.setIfUse(false);
                            }
                        }
                        headerBinding.checkBox.setChecked(false);
                    }
                }
                // Notifies the whole adapter because any row's flag may have flipped.
                nameplateAdapter.notifyDataSetChanged();
            } else {
                // On failure the flags stay unchanged and only the server message is shown.
                ToastUtils.showShort(this, res.getMessage());
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityNameplateDisplayBinding.inflate(getLayoutInflater());
        // The stubs are inflated at once so their views exist. A ViewStub forwards later
        // setVisibility calls to its inflated view, which is what lets the stub fields be toggled
        // below. Only the net-error binding is kept, for the retry listener.
        ViewstubFansClubNotBinding.bind(binding.thirdStub.inflate());
        netErrorBinding = ViewstubNetErrorBinding.bind(binding.secondStub.inflate());
        ViewstubEmptyBinding.bind(binding.firstStub.inflate());
        setContentView(binding.getRoot());
        // Inflated with no parent; updateEmptyState attaches it as the adapter header after the
        // first non-empty refresh.
        headerBinding = HeaderNotShowNameplateBinding.inflate(LayoutInflater.from(this), null, false);

        viewModel = new ViewModelProvider(this).get(FansClubViewModel.class);
        nameplateAdapter = new NameplateAdapter();
    }

    @Override
    protected void loadData() {
       resetAndLoad();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initListener() {
        // Starts with the spinner on and every content view hidden until the first page result
        // arrives.
        binding.refreshLayout.setRefreshing(true);
        binding.recyclerView.setVisibility(View.GONE);
        binding.thirdStub.setVisibility(View.GONE);
        binding.firstStub.setVisibility(View.GONE);
        binding.secondStub.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        nameplateAdapter.bindToRecyclerView(binding.recyclerView);
        // Load-more fires onLoadMore when the list scrolls to its end.
        nameplateAdapter.setOnLoadMoreListener(this::onLoadMore, binding.recyclerView);
        binding.button.setOnClickListener(this::onBackClick);
        headerBinding.getRoot().setOnClickListener(this::onNotShowClick);
        nameplateAdapter.setOnItemClickListener(this::onItemClick);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        netErrorBinding.netErrorView.setOnRefreshListener(this::onRetryClick);
    }
    
    /**
     * Restarts paging from the first page, and pageSize is set back to 30 as well.
     */
    private void resetAndLoad(){
        page = 0;
        offset = 0;
        pageSize = 30;
        
        // Runs alongside the list request, and each of the two callbacks may set currentNameplate.
        observeCurrentNameplate();
        loadNameplateList(true);
    }

    private void observeCurrentNameplate(){
        viewModel.fetchInShowNameplate().observe(this, res -> {
            if (res.isSuccess()) {
                currentNameplate =  res.getData();
            }
        });
    }

    private void loadNameplateList(boolean isRefresh){
        // Each call observes a new LiveData tied to this activity. The lambda captures isRefresh
        // so the result is routed as a refresh or as an appended page.
        viewModel.fetchMyNameplates(offset, pageSize).observe(this, res -> onListLoaded(isRefresh, res));
    }

    private void handleNameplateList(ApiResult<List<FansNameplate>> res, boolean isRefresh){
        // Stops the spinner for every outcome, success or failure.
        binding.refreshLayout.setRefreshing(false);
        if (res.isSuccess()) {
            List<FansNameplate> nameplates = res.getData();
            if (nameplates != null && !nameplates.isEmpty()) {
                // The last flagged item in the page wins. A page with no flagged item leaves
                // currentNameplate unchanged.
                for (FansNameplate item : nameplates) {
                    if (item.isIfUse()) {
                        currentNameplate = item;
                    }
                }
            }
            // A refresh replaces the data, and setNewData(null) clears it.
            // disableLoadMoreIfNotFullPage stops paging when the first page does not fill the
            // visible list.
            if (isRefresh) {
                if (nameplates == null || nameplates.isEmpty()) {
                    nameplateAdapter.setNewData(null);
                } else {
                    nameplateAdapter.setNewData(nameplates);
                    nameplateAdapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                // An empty page on load-more ends paging; otherwise the page is appended and the
                // footer is reset.
                if (nameplates == null || nameplates.isEmpty()) {
                    nameplateAdapter.loadMoreEnd();
                } else {
                    nameplateAdapter.addData(nameplates);
                    nameplateAdapter.loadMoreComplete();
                }
            }
        } else if (!isRefresh) {
            page--;
            nameplateAdapter.loadMoreFail();
        }
        // Only refresh results change which container is visible; load-more results never do.
        updateEmptyState(res.isSuccess(), isRefresh);
    }
    private void onListLoaded(boolean isRefresh, ApiResult<List<FansNameplate>> res) {
        handleNameplateList(res, isRefresh);
    }

    private void updateEmptyState(boolean isSuccess, boolean isRefresh){
        // After a successful refresh, an empty adapter shows the stub bound with
        // ViewstubFansClubNotBinding, and data shows the list. A failed refresh shows the
        // net-error stub.
        if (isRefresh) {
            if (isSuccess) {
                boolean data = nameplateAdapter.getData().isEmpty();
                if (data) {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.thirdStub.setVisibility(View.VISIBLE);
                    binding.firstStub.setVisibility(View.GONE);
                    binding.secondStub.setVisibility(View.GONE);
                }
                else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.thirdStub.setVisibility(View.GONE);
                    binding.firstStub.setVisibility(View.GONE);
                    binding.secondStub.setVisibility(View.GONE);
                    // The header is added only while the adapter has no header layout, so repeated
                    // refreshes do not stack it.
                    if (null == nameplateAdapter.getHeaderLayout() || nameplateAdapter.getHeaderLayoutCount() < 0) {
                        nameplateAdapter.addHeaderView(headerBinding.getRoot());
                    }
                }
                // After a successful refresh the pull gesture is off, so onRefresh is no longer
                // reachable by pulling; the net-error retry still reloads after a failure.
                binding.refreshLayout.setEnabled(false);
                headerBinding.checkBox.setChecked(currentNameplate == null);

            } else {
                binding.recyclerView.setVisibility(View.GONE);
                binding.thirdStub.setVisibility(View.GONE);
                binding.firstStub.setVisibility(View.GONE);
                binding.secondStub.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Hides the nameplate only when one is shown; if none is shown the click does nothing.
     */
    private void onNotShowClick(View view){
        if (currentNameplate != null) {
            useNameplate(0L);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FansNameplate nameplate = nameplateAdapter.getData().get(position);
        if(null != nameplate){
            // Clicking the nameplate already in use sends no request.
            if(!nameplate.isIfUse()){
                useNameplate(nameplate.getFansGroupId());
            }
        }
    }

    private void onRefresh(){
        binding.refreshLayout.setRefreshing(true);
        resetAndLoad();
    }

    private void onRetryClick(View view){
        binding.refreshLayout.setRefreshing(true);
        resetAndLoad();
    }

    /**
     * The offset is derived from the page number: page 2 with pageSize 30 requests offset 60.
     */
    private void onLoadMore(){
        page++;
        offset = page * pageSize;
        loadNameplateList(false);
    }

    /**
     * Intent that opens this screen from the given context.
     */
    public static Intent newIntent(Context context){
        return new Intent(context, NameplateDisplayActivity.class);
    }
}
