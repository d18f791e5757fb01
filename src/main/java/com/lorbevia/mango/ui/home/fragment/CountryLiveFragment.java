/*
 * Shows a two-column grid of anchors for one country, paging through country results with the base
 * fragment's offset and pageSize. A config flag read at init chooses between the audio-party and
 * video-live variants of the adapter, the fetch and the click path. A refresh that returns no
 * anchors for the country falls back to a recommended first page of up to ten anchors, with a
 * header view shown above it. A later non-empty refresh removes that header again.
 */
package com.lorbevia.mango.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.LiveSlideManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.net.feature.user.TopicSubscriber;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.audio.activity.AudioPushActivity;
import com.lorbevia.mango.ui.home.adapter.AudioLiveAdapter;
import com.lorbevia.mango.ui.home.adapter.LiveAdapter;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.LiveNavigator;

import java.util.List;

public class CountryLiveFragment extends BaseLiveFragment {

    /**
     * Read from the arguments in initView and passed both to the country fetch and to the
     * start-live calls.
     */
    private String countryCode;
    /**
     * Stays false when no stored config exists, so the video adapter and video-live flow are the
     * default.
     */
    private boolean partyInDiscover;
    /**
     * Inflated in initViews and added to the adapter only above the recommended fallback list.
     */
    private View headerView;

    /**
     * The "country_code" key is read back in initView, so the fragment is expected to be built
     * here rather than with a bare constructor.
     */
    public static CountryLiveFragment newInstance(String countryCode) {
        Bundle args = new Bundle();
        args.putString("country_code", countryCode);
        CountryLiveFragment fragment = new CountryLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        Bundle arguments = getArguments();
        countryCode = arguments.getString("country_code");
        AppConfsRepo confRepo = new AppConfsRepo();
        AppConfs confs = confRepo.getConfs();
        if (confs != null) {
            partyInDiscover = confs.isUsePartyInDiscover();
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        headerView = createHeaderView();
    }

    @Override
    protected void onAnchorClick(View view, int position) {
        // Drops repeated taps arriving in quick succession, which would otherwise open the room
        // twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        Anchor anchor = (Anchor) adapter.getItem(position);
        if (anchor == null) {
            return;
        }
        // In party mode, tapping the current user's own room reopens the push screen for that live
        // id instead of joining as audience. The navigator is told it is the same room. Any other
        // anchor goes through the country audio slide flow.
        if (partyInDiscover) {
            User user = UserManager.getInstance().getUser();
            // With no logged-in user the tap is ignored, because the own-room check needs a uid.
            if (user == null) {
                return;
            }
            if (anchor.getUserBase().getUid() == user.getUid()) {
                Live live = anchor.getLive();
                // An own entry without a live does nothing.
                if (live != null) {
                    TopicSubscriber.subscribeLiveRoom(user.getUid());
                    LiveNavigator navigator = LiveNavigator.instance;
                    navigator.updateSameRoom(live.getLiveId());
                    Intent intent = AudioPushActivity.newIntentForLiveId(context, live.getLiveId());
                    startActivity(intent);
                }
            } else {
                startAudioLiveByCountry(position, LiveSlideManager.SOURCR_COUNTRY, countryCode);
            }
        } else {
            startLiveByCountry(position, LiveSlideManager.SOURCR_COUNTRY, countryCode);
        }
    }

    @Override
    protected void loadData(boolean refresh) {
        // The result carries the refresh flag on to handleAnchorResult, which decides between
        // replacing and appending.
        anchorViewModel.fetchCountryAnchors(countryCode, offset, pageSize, partyInDiscover)
                .observe(this, anchors -> onAnchorsResult(refresh, anchors));
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        if (partyInDiscover) {
            return new AudioLiveAdapter();
        } else {
            return new LiveAdapter();
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected List<Anchor> getAnchors() {
        return adapter.getData();
    }

    private void onAnchorsResult(boolean refresh, ApiResult<List<Anchor>> result) {
        handleAnchorResult(refresh, result);
    }

    private void onLiveAnchorsLoaded(ApiResult<List<Anchor>> result) {
        if (result.isSuccess()) {
            List<Anchor> anchors = result.getData();
            if (anchors == null || anchors.isEmpty()) {
                adapter.removeHeaderView(headerView);
                adapter.setEmptyView(emptyView);
                // Clears the list so the empty view shows when even the fallback has nothing.
                adapter.setNewData(null);
            } else {
                // The header is added only if the adapter has none yet, so repeated fallback loads
                // never stack headers.
                if (adapter.getHeaderLayoutCount() == 0) {
                    adapter.addHeaderView(headerView);
                }
                adapter.setNewData(anchors);
                // The fallback is a single fixed page, so paging is marked finished at once.
                adapter.loadMoreEnd();
            }
        } else {
            // A failure here is reported as a refresh failure, because the fallback only runs
            // during a refresh.
            handleLoadFailure(true, result.getMessage());
        }
    }

    private View createHeaderView() {
        return headerView = LayoutInflater.from(context).inflate(2131427698, null);
    }

    private void loadLiveAnchorsFirstPage() {
        // Fixed first page: offset 0, at most 10 anchors, with no further pages requested.
        anchorViewModel.fetchFollowRecommendAnchors(0, 10).observe(this, anchors -> onLiveAnchorsLoaded(anchors));
    }

    private void onPartyAnchorsLoaded(ApiResult<List<Anchor>> result) {
        if (result.isSuccess()) {
            List<Anchor> anchors = result.getData();
            if (anchors == null || anchors.isEmpty()) {
                adapter.removeHeaderView(headerView);
                adapter.setEmptyView(emptyView);
                adapter.setNewData(null);
            } else {
                if (adapter.getHeaderLayoutCount() == 0) {
                    adapter.addHeaderView(headerView);
                }
                adapter.setNewData(anchors);
                adapter.loadMoreEnd();
            }
        } else {
            handleLoadFailure(true, result.getMessage());
        }
    }

    private void loadPartyAnchorsFirstPage() {
        anchorViewModel.fetchAudioRecommendAnchors(0, 10, true).observe(this, anchors -> onPartyAnchorsLoaded(anchors));
    }

    private void handleAnchorResult(boolean refresh, ApiResult<List<Anchor>> anchors) {
        // The refresh spinner is stopped first, so it ends on success and on failure alike.
        mRefreshSl.setRefreshing(false);

        if (anchors.isSuccess()) {
            List<Anchor> list = anchors.getData();
            if (refresh) {
                if (list != null && !list.isEmpty()) {
                    // Real country results replace any fallback list, so the fallback header must
                    // go.
                    adapter.removeHeaderView(headerView);
                    adapter.setNewData(list);
                    // Turns off load-more when the first page does not fill a page, for example 3
                    // anchors against a larger pageSize.
                    adapter.disableLoadMoreIfNotFullPage();
                } else {
                    // No anchors for this country: fall back to a general first page
                    if (partyInDiscover) {
                        loadPartyAnchorsFirstPage();
                    } else {
                        loadLiveAnchorsFirstPage();
                    }
                }
            } else {
                if (list != null && !list.isEmpty()) {
                    // The new page is passed through removeDuplicates together with the items
                    // already shown, before it is appended.
                    removeDuplicates(adapter.getData(), list);
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                } else {
                    // An empty later page means the country list is exhausted, so load-more is
                    // ended.
                    adapter.loadMoreEnd();
                }
            }
        } else {
            handleLoadFailure(refresh, anchors.getMessage());
        }
    }

}
