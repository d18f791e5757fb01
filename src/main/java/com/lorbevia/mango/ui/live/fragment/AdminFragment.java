/*
 * Lists the live room's admins in a pull-to-refresh list and lets the user revoke an admin or open
 * a user's profile. initView reads the anchor flag, live id and admin limit from the arguments and
 * builds the adapter and view models. initViews binds the views through ButterKnife and wires up
 * the refresh, empty and error views, and loadData starts the first fetch. Each fetch replaces the
 * whole list and posts a CountEvent with the admin count on EventBus. A revoke removes the row
 * only once the server confirms it, and opening a profile posts a NamedEvent and then asks the
 * host, through DismissListener, to close.
 */
package com.lorbevia.mango.ui.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.UserRelation;
import com.lorbevia.mango.event.CountEvent;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.adapter.AdminAdapter;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.LinearItemDecoration;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.LiveUserViewModel;
import com.lorbevia.mango.vm.LiveViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdminFragment extends BaseFragment {

    @BindView(R.id.admin_rv)
    RecyclerView mAdminRv;
    @BindView(R.id.admin_refresh_sl)
    SwipeRefreshLayout mRefreshSl;

    private Context context;
    private Unbinder unbinder;
    private LiveViewModel liveViewModel;
    private LiveUserViewModel liveUserViewModel;
    /**
     * Number of admins to request; loadAdmins always asks for offset 0 with this limit, so there
     * is no paging.
     */
    private int adminLimit;
    private long liveId;
    private NetErrorView netErrorView;
    private EmptyView emptyView;
    private AdminAdapter adminAdapter;

    /**
     * Optional; set by the host and called after a profile event is posted.
     */
    private DismissListener dismissListener;

    /**
     * tid becomes the live id used by every admin and revoke request.
     */
    public static AdminFragment newInstance(boolean isAnchor, long tid, int adminLimit) {
        Bundle args = new Bundle();
        args.putBoolean("is_anchor", isAnchor);
        args.putLong("live_id", tid);
        args.putInt("admin_limit", adminLimit);
        AdminFragment fragment = new AdminFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refresh() {
        loadAdmins();
    }

    /**
     * Each call observes a new LiveData from the view model, tied to this fragment's lifecycle.
     */
    private void loadAdmins() {
        LiveData<ApiResult<List<UserRelation>>> result = liveViewModel.fetchAdminPage(liveId, 0, adminLimit);
        result.observe(this, this::handleAdminsResult);
    }

    private void revokeAdmin(long uid, int pos) {
        LiveData<ApiResult> result = liveUserViewModel.setAdmin(liveId, uid, false);
        // The row index is looked up again when the result arrives, so a removal still hits the
        // right row if the list changed after the click.
        result.observe(this, apiResult -> handleRevokeResult(findAdminPos(uid), apiResult));
    }

    /**
     * Linear scan by user id; returns -1 when the user is no longer in the adapter's data.
     */
    private int findAdminPos(long uid) {
        List<UserRelation> data = adminAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUser().getUid() == uid) return i;
        }
        return -1;
    }

    /**
     * On success it replaces the list and reports its size. On failure it shows the network error
     * view only if the list is empty; otherwise it keeps the old rows and shows the message as a
     * toast.
     */
    private void handleAdminsResult(ApiResult<List<UserRelation>> result) {
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            List<UserRelation> data = result.getData();
            int count = 0;
            if (data == null || data.isEmpty()) {
                adminAdapter.setEmptyView(emptyView);
                // Clearing the data lets the empty view just installed appear.
                adminAdapter.setNewData(null);
            } else {
                adminAdapter.setNewData(data);
                count = data.size();
            }
            // Listeners receive 0 for a null or empty result, otherwise the row count.
            CountEvent countEvent = new CountEvent(count);
            EventBus.getDefault().post(countEvent);
        } else {
            if (adminAdapter.getData().isEmpty()) {
                adminAdapter.setEmptyView(netErrorView);
                adminAdapter.setNewData(null);
            } else {
                ToastUtils.showShort(context, result.getMessage());
            }
        }
    }

    /**
     * pos is the admin's current index, looked up once the server confirms, or -1 if no longer
     * listed. The last removal switches the list to the empty view.
     */
    private void handleRevokeResult(int pos, ApiResult result) {
        if (result.isSuccess()) {
            if (pos >= 0) adminAdapter.remove(pos);
            // Checked even when pos is -1, so a list that is already empty still gets the empty
            // view.
            if (adminAdapter.getData().isEmpty()) {
                adminAdapter.setEmptyView(emptyView);
                adminAdapter.setNewData(null);
            }
        } else {
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    /**
     * The 4 dp padding is converted to pixels for the current screen density; the divider uses the
     * c_E5E5E5 color.
     */
    private LinearItemDecoration createItemDecoration() {
        int padding = DensityUtils.dp2px(4);
        int color = context.getResources().getColor(R.color.c_E5E5E5);
        return new LinearItemDecoration(context, 1, padding, color);
    }

    /**
     * Only the avatar and revoke views act; any other child id falls through the switch.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        UserRelation ur = adminAdapter.getItem(pos);
        long uid = ur.getUser().getUid();
        switch (view.getId()) {
            case R.id.admin_avatar_iv:
                openProfile(uid);
                break;
            case R.id.revoke_tv:
                revokeAdmin(uid, pos);
                break;
        }
    }

    private void onNetErrorRetry(View v) {
        // Shows the spinner before retrying, because refresh does not turn it on.
        mRefreshSl.setRefreshing(true);
        refresh();
    }

    private void onEmptyRetry(View v) {
        mRefreshSl.setRefreshing(true);
        refresh();
    }

    /**
     * Posts the profile event first, then asks the host to dismiss if a listener is set.
     */
    private void openProfile(long uid) {
        NamedEvent event = new NamedEvent("live_dialog_profile", uid);
        EventBus.getDefault().post(event);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        context = getContext();
        Bundle af = getArguments();
        // getArguments must not be null here, so the fragment has to be created through
        // newInstance.
        boolean isAnchor = af.getBoolean("is_anchor");
        liveId = af.getLong("live_id");
        adminLimit = af.getInt("admin_limit");
        adminAdapter = new AdminAdapter(isAnchor);
        adminAdapter.setOnItemChildClickListener(this::onItemChildClick);

        // Both view models are scoped to this fragment.
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        liveUserViewModel = new ViewModelProvider(this).get(LiveUserViewModel.class);
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);

        mAdminRv.setLayoutManager(new LinearLayoutManager(context));
        mAdminRv.addItemDecoration(createItemDecoration());
        adminAdapter.bindToRecyclerView(mAdminRv);

        // A swipe calls loadAdmins directly, since the layout already shows its own spinner.
        mRefreshSl.setOnRefreshListener(this::loadAdmins);

        netErrorView = new NetErrorView(context);
        netErrorView.setOnRefreshListener(this::onNetErrorRetry);

        emptyView = new EmptyView(context);
        emptyView.setOnRefreshListener(this::onEmptyRetry);
    }

    @Override
    protected void loadData() {
        // The spinner is turned on here because a load started in code does not start it.
        mRefreshSl.setRefreshing(true);
        loadAdmins();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound views; unbinder is null if initViews never ran.
        if (unbinder != null) unbinder.unbind();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
