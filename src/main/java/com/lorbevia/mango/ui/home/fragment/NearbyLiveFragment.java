/*
 * Shows live anchors near the user in a two-column grid, driven by a small location state machine
 * held in locationMode. refreshIfExpired and loadData branch on that mode. With a fresh cached
 * location they page nearby anchors by latitude and longitude; with a stale one they start
 * LocationService. In the refused or no-service modes they show a status header and load a short
 * fallback list instead. One inflated header view carries a spinner, a status title and an action
 * label whose click depends on the mode, while permission results, the settings screen and
 * SelectedEvent messages move the mode between states.
 */
package com.lorbevia.mango.ui.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.manager.LiveSlideManager;
import com.lorbevia.mango.stat.AnalyticsEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.repository.LocationRepo;
import com.lorbevia.mango.event.SelectedEvent;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.service.lbs.LocationService;
import com.lorbevia.mango.service.lbs.LocationInfo;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.home.adapter.NearbyAdapter;
import com.lorbevia.mango.ui.home.dialog.LocationTipDialog;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 附近界面
 */
public class NearbyLiveFragment extends BaseLiveFragment {

    /**
     * Request code for the system location settings screen; onActivityResult reacts only to this
     * value.
     */
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 2;

    // Location states held in locationMode
    private static final int LOCATION_PERMISSION_REFUSED = 1;
    /**
     * Permission held, or not needed below Android M, but no location result handled yet; refresh
     * and load treat it like LOCATION_SERVICE_ENABLE, while the action label does nothing in this
     * mode.
     */
    private static final int LOCATION_IDLE = 2;
    /**
     * Set when a selected SelectedEvent arrives; in this mode the action label calls refresh().
     */
    private static final int LOCATION_SERVICE_ENABLE = 3;
    /**
     * Set when an unselected SelectedEvent arrives; loading then falls back to the non-nearby list
     * and the action label opens location settings.
     */
    private static final int LOCATION_NO_SERVICE_ENABLE = 4;

    /**
     * Current location state, one of the four constants above; it picks the branch in
     * refreshIfExpired, loadData, onActionClick and onAnchorClick, so any other value makes those
     * switches do nothing.
     */
    private int locationMode;

    private LocationRepo locationRepo;
    /**
     * Last location read from locationRepo, re-read before each freshness check; loadNearbyAnchors
     * sends 0 for both coordinates when it is null.
     */
    private LocationInfo locationInfo;

    /**
     * Inflated once in initHeaderView and shared by every state display; each place that adds it
     * first checks getHeaderLayoutCount() == 0 so it is not added a second time.
     */
    private View headerView;
    private ProgressBar progressBar;
    private AppCompatTextView titleView;
    private AppCompatTextView actionView;
    /**
     * Made visible only after the fallback list loads with items; hidden when that list is empty
     * or the request fails.
     */
    private AppCompatTextView emptyTipView;

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new NearbyAdapter(null);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        locationRepo = new LocationRepo();
        // Runtime permissions start at Android M, so older devices go straight to the idle state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            locationMode = LOCATION_IDLE;
        } else {
            // From Android 13 the check pairs coarse location with NEARBY_WIFI_DEVICES instead of
            // fine location; the mode starts as refused unless hasPermissions accepts the whole
            // array.
            String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES} :
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            boolean hasPermission = PermissionUtils.hasPermissions(getContext(), permissions);
            locationMode = hasPermission ?  LOCATION_IDLE : LOCATION_PERMISSION_REFUSED;
        }
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        initHeaderView();
    }

    @Override
    protected void refreshIfExpired() {
        // Nothing happens until the base class reports the refresh window as expired;
        // markRefreshTime restarts that window before any branch runs.
        if (!isRefreshExpired()) {
            return;
        }
        markRefreshTime();
        switch (locationMode) {
            case LOCATION_PERMISSION_REFUSED:
                LocationRepo repo = new LocationRepo();
                // When the repo's showLocationDialog flag is set, hideLocationDialog is called
                // first and the tip dialog replaces loading; otherwise the refused header shows
                // and the fallback list loads with the spinner running.
                if (repo.showLocationDialog()) {
                    repo.hideLocationDialog();
                    showLocationTipDialog();
                } else {
                    mRefreshSl.setRefreshing(true);
                    showLocatingState();
                    loadFirstPage();
                }
                break;
            case LOCATION_NO_SERVICE_ENABLE:
                mRefreshSl.setRefreshing(true);
                showLocationError();
                loadFirstPage();
                break;
            case LOCATION_IDLE:
            case LOCATION_SERVICE_ENABLE:
                // Re-reads the cached location; a fix under two hours old triggers a normal
                // refresh, and an older one starts locating first.
                locationInfo = locationRepo.getLocationInfo();
                boolean locationIsValid = isLocationFresh();
                if (locationIsValid) {
                    refresh();
                } else {
                    startLocationService();
                }
                break;
            default:
        }
    }

    @Override
    protected void loadData(boolean refresh) {
        // Same mode split as refreshIfExpired but without the throttle or the tip dialog; in the
        // locating modes it pages nearby anchors only when the location is fresh.
        switch (locationMode) {
            case LOCATION_PERMISSION_REFUSED:
                showLocatingState();
                loadFirstPage();
                break;
            case LOCATION_NO_SERVICE_ENABLE:
                showLocationError();
                loadFirstPage();
                break;
            case LOCATION_IDLE:
            case LOCATION_SERVICE_ENABLE:
                locationInfo = locationRepo.getLocationInfo();
                boolean locationIsValid = isLocationFresh();
                if (locationIsValid) {
                    loadNearbyAnchors(refresh);
                } else {
                    startLocationService();
                }
                break;
            default:
        }
    }

    /**
     * Fallback list: the first 10 items from fetchHomeLikeAnchors at offset 0, handled by
     * handleFirstPage, which ends paging after that one page.
     */
    private void loadFirstPage() {
        anchorViewModel.fetchHomeLikeAnchors(0, 10).
                observe(this, this::handleFirstPage);
    }

    private void loadNearbyAnchors(boolean refresh) {
        // The request still goes out without a location, with 0 for both coordinates; offset and
        // pageSize come from the base class.
        double latitude = 0;
        double longitude = 0;
        if (locationInfo != null) {
            latitude = locationInfo.getLatitude();
            longitude = locationInfo.getLongitude();
        }
        anchorViewModel.fetchNearbyAnchors(offset, pageSize, latitude, longitude)
                .observe(this, result -> handleNearbyPage(refresh, (ApiResult) result));
    }

    @Override
    protected List<Anchor> getAnchors() {
        return adapter.getData();
    }

    private void showLocationTipDialog() {
        // The dialog's choice is routed to onLocationTipResult, which dismisses it and acts on the
        // answer.
        LocationTipDialog dialog = LocationTipDialog.newInstance();
        dialog.setChoiceListener(grant -> onLocationTipResult(dialog, grant));
        dialog.show(getChildFragmentManager(), "locationTipDialog");
    }

    /**
     * Header for the permission-refused state: hides the spinner and shows the locate_fail title
     * with a refresh label; onActionClick in this mode requests permissions.
     */
    private void showLocatingState() {
        progressBar.setVisibility(View.GONE);
        titleView.setText(R.string.locate_fail);
        actionView.setVisibility(View.VISIBLE);
        actionView.setText(R.string.refresh);
    }

    /**
     * Header for the no-location-service state; the action label in this mode opens the system
     * location settings.
     */
    private void showLocationError() {
        progressBar.setVisibility(View.GONE);
        titleView.setText(R.string.locate_error);
        actionView.setVisibility(View.VISIBLE);
        actionView.setText(R.string.open_location_enable);
    }

    private boolean isLocationFresh() {
        // Fresh means within two hours (2 * 3600 * 1000 = 7,200,000 ms) of the fix time: a fix
        // stamped at T is accepted up to T + 7,200,000 and rejected one millisecond later.
        // locationInfo must be set before this is called.
        long locationTime = locationInfo.getTimestamp() + 2 * 3600 * 1000;
        return System.currentTimeMillis() <= locationTime;
    }

    private void onLocationTipResult(LocationTipDialog dialog, boolean grant) {
        dialog.dismissAllowingStateLoss();
        if (grant) {
            // This path asks for coarse and fine location on every Android version; request code
            // 210 comes back through onRequestPermissionsResult.
            String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            if (PermissionUtils.hasPermissions(getContext(), permission)) {
                startLocationService();
            } else {
                PermissionUtils.requestPermissions(this, permission, 210);
            }
        } else {
            // Declining keeps the refused header and loads the fallback list with the refresh
            // spinner running.
            mRefreshSl.setRefreshing(true);
            showLocatingState();
            loadFirstPage();
        }
    }

    /**
     * The label's effect follows the mode; in LOCATION_IDLE a click does nothing.
     */
    private void onActionClick(View view) {
        switch (locationMode) {
            case LOCATION_PERMISSION_REFUSED:
                PermissionUtils.requestPermissions(this,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES} :
                                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                        210);
                break;
            case LOCATION_NO_SERVICE_ENABLE:
                // Opens the system location settings; the return is handled in onActivityResult
                // through REQUEST_CODE_LOCATION_SETTINGS.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
                break;
            case LOCATION_SERVICE_ENABLE:
                refresh();
                break;
            case LOCATION_IDLE:
            default:
        }
    }

    private void startLocationService() {
        // Switches the header to its locating display (spinner on, action hidden) and attaches it
        // if absent, then starts LocationService.
        progressBar.setVisibility(View.VISIBLE);
        actionView.setVisibility(View.GONE);
        titleView.setText(R.string.locate_ing);
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerView);
        }
        context.startService(LocationService.newIntent(context));
    }

    private boolean isGpsEnabled() {
        // Checks only the GPS provider, so a network-based provider alone does not count as
        // enabled here.
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void initHeaderView() {
        // Inflated without a parent so the adapter can attach it later as a header.
        headerView = LayoutInflater.from(context).inflate(R.layout.item_locate_state, null);
        progressBar = headerView.findViewById(R.id.locationLoading);
        emptyTipView = headerView.findViewById(R.id.empty_tip);
        titleView = headerView.findViewById(R.id.locationTipTv);
        actionView = headerView.findViewById(R.id.actionTv);
        actionView.setOnClickListener(this::onActionClick);
    }

    private void handleFirstPage(ApiResult<List<Anchor>> result) {
        // Stops the spinner first. On success the header is attached and a non-empty page is shown
        // with load-more ended; empty data or a failure clears the list and hides the empty tip.
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerView);
            }
            List<Anchor> anchors = result.getData();
            if (anchors == null || anchors.isEmpty()) {
                emptyTipView.setVisibility(View.GONE);
                adapter.setNewData(null);
            } else {
                emptyTipView.setVisibility(View.VISIBLE);
                adapter.setNewData(anchors);
                adapter.loadMoreEnd();
            }
        } else {
            emptyTipView.setVisibility(View.GONE);
            adapter.setNewData(null);
        }
    }

    private void handleNearbyPage(boolean refresh, ApiResult<List<Anchor>> result) {
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            List<Anchor> anchors = result.getData();
            // On a refresh with no nearby anchors, the header shows the location_success_tip title
            // with a nearby_refresh label and the fallback list fills the grid. With anchors, the
            // header is removed and load-more is disabled when the page is short.
            if (refresh) {
                if (anchors == null || anchors.isEmpty()) {
                    progressBar.setVisibility(View.GONE);
                    titleView.setText(R.string.location_success_tip);
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText(R.string.nearby_refresh);
                    if (adapter.getHeaderLayoutCount() == 0) {
                        adapter.addHeaderView(headerView);
                    }
                    loadFirstPage();
                } else {
                    adapter.removeHeaderView(headerView);
                    adapter.setNewData(anchors);
                    adapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (anchors == null || anchors.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    // Later pages pass the current data and the new page to removeDuplicates
                    // before appending; an empty page ends load-more.
                    removeDuplicates(adapter.getData(), anchors);
                    adapter.addData(anchors);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // Failures go to the base class handler along with the server message.
            handleLoadFailure(refresh, result.getMessage());
        }
    }

    @Override
    protected void onAnchorClick(View v, int position) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        Anchor anchor = (Anchor) adapter.getItem(position);
        if (anchor == null) {
            return;
        }
        // Clicks are tracked as recommendations only in the refused and no-service modes, where
        // loading uses the fallback list.
        if (locationMode == LOCATION_PERMISSION_REFUSED ||
                locationMode == LOCATION_NO_SERVICE_ENABLE) {
            AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Home_Nearby_Recommend);
        }
        startLive(position, LiveSlideManager.SOURCR_NEARBY);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(SelectedEvent event) {
        // A selected event marks location as available, re-reads the cached location and
        // refreshes; an unselected one switches to the no-service header and the fallback list.
        if (event.isSelected()) {
            locationMode = LOCATION_SERVICE_ENABLE;
            locationInfo = locationRepo.getLocationInfo();
            refresh();
        } else {
            locationMode = LOCATION_NO_SERVICE_ENABLE;
            mRefreshSl.setRefreshing(true);
            showLocationError();
            loadFirstPage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result lands here whatever its request code. If all are granted,
        // locating starts; otherwise the mode becomes refused, and the fallback loads only when
        // the list is empty, so content already shown stays.
        if (PermissionUtils.isAllGranted(grantResults)) {
            locationMode = LOCATION_IDLE;
            startLocationService();
        } else {
            locationMode = LOCATION_PERMISSION_REFUSED;
            if (adapter.getData().isEmpty()) {
                showLocatingState();
                loadFirstPage();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from settings starts locating only when GPS is now on; otherwise the mode and
        // header stay as they were.
        if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
            if (isGpsEnabled()) {
                startLocationService();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static NearbyLiveFragment newInstance() {
        return new NearbyLiveFragment();
    }
}
