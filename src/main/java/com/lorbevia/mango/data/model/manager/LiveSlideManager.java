package com.lorbevia.mango.data.model.manager;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.CountryAnchorParam;
import com.lorbevia.mango.data.http.param.NearbyParam;
import com.lorbevia.mango.data.http.param.OptionPageParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.http.service.AnchorService;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.LiveHotData;
import com.lorbevia.mango.data.model.NearbyAnchor;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.LocationRepo;
import com.lorbevia.mango.http.ApiCallback;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.service.lbs.LocationInfo;

import java.util.List;

/**
 * Singleton that pages through one anchor list source at a time and posts each non-empty page to
 * mAnchorLiveData. Callers set the source (and a country code for SOURCR_COUNTRY) and the current
 * page, then call loadmore.
 */
public class LiveSlideManager {

    /**
     * Load states. After reset the state is 0, which matches none of these, so loadmore proceeds.
     * LOAD_LOADING blocks overlapping requests, and LOAD_END blocks further paging until reset.
     */
    public static final int LOAD_LOADING = 31;
    public static final int LOAD_FAIL = 32;
    public static final int LOAD_COMPLETE = 33;
    public static final int LOAD_END = 34;

    public static final int SOURCR_HOT = 11;
    public static final int SOURCR_FOLLOW_LIVE = 12;
    public static final int SOURCR_FOLLOW_PARTY = 13;
    public static final int SOURCR_FOLLOW_RECOMMEND = 14;
    public static final int SOURCR_NEWSTAR = 15;
    public static final int SOURCR_NEW = 16;
    public static final int SOURCR_NEARBY = 17;
    public static final int SOURCR_COUNTRY = 18;
    public static final int SOURCR_CHAT = 19;

    /**
     * Page size, and also the offset stride: offset = page * LIMIT.
     */
    public static final int LIMIT = 30;

    private static LiveSlideManager sInstance;

    private final MutableLiveData<List<? extends Anchor>> mAnchorLiveData = new MutableLiveData<>();

    private int mSource;
    private String mCountryCode;

    private int mPage;
    private int mOffset;
    private int mLoadState;
    private int mGeneration;

    private LiveSlideManager() {}

    public static LiveSlideManager getInstance() {
        if (sInstance == null) {
            synchronized (LiveSlideManager.class) {
                if (sInstance == null) {
                    sInstance = new LiveSlideManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Without a country code nothing happens: page and state stay as they were, so loadmore can be
     * called again later.
     */
    private void fetchCountry() {
        if (TextUtils.isEmpty(mCountryCode)) {
            return;
        }
        AppConfs appConfs = new AppConfsRepo().getConfs();
        boolean usePartyInDiscover = appConfs != null && appConfs.isUsePartyInDiscover();
        // The page is incremented before the offset is computed, so the request is for the page
        // after mPage. With mPage 1, it asks for page 2 at offset 60, and from 0 it asks for
        // offset 30.
        mOffset = ++ mPage * LIMIT;
        mLoadState = LOAD_LOADING;
        CountryAnchorParam param = new CountryAnchorParam(mCountryCode, mOffset, LIMIT, usePartyInDiscover);
        final int generation = mGeneration;
        RetrofitClient.createService(AnchorService.class)
                .fetchCountry(new BaseParam<>(param))
                .enqueue(new ApiCallback<ApiResult<List<Anchor>>>() {

                    @Override
                    public void onFailed(String msg) {
                        if (generation != mGeneration) return;
                        // Rolling the page back makes the next loadmore retry the same offset.
                        // LOAD_FAIL does not block loadmore.
                        mPage--;
                        mLoadState = LOAD_FAIL;
                    }

                    @Override
                    public void onSucceed(ApiResult<List<Anchor>> result) {
                        if (generation != mGeneration) return;
                        if (result.isSuccess()) {
                            handle(result.getData());
                        } else {
                            // A reply the server marks unsuccessful is treated like a network
                            // failure.
                            mPage--;
                            mLoadState = LOAD_FAIL;
                        }
                    }
                });
        debugLog();
    }

    private void fetchFollow() {
        mOffset = ++ mPage * LIMIT;
        mLoadState = LOAD_LOADING;
        PageParam param = new PageParam(mOffset, LIMIT);
        final int generation = mGeneration;
        RetrofitClient.createService(AnchorService.class)
                .fetchFollow(new BaseParam<>(param))
                .enqueue(new ApiCallback<ApiResult<List<Anchor>>>() {

                    @Override
                    public void onFailed(String msg) {
                        if (generation != mGeneration) return;
                        mPage--;
                        mLoadState = LOAD_FAIL;
                    }

                    @Override
                    public void onSucceed(ApiResult<List<Anchor>> result) {
                        if (generation != mGeneration) return;
                        if (result.isSuccess()) {
                            handle(result.getData());
                        } else {
                            mPage--;
                            mLoadState = LOAD_FAIL;
                        }
                    }
                });
        debugLog();
    }

    private void fetchHot() {
        mOffset = ++ mPage * LIMIT;
        mLoadState = LOAD_LOADING;
        PageParam param = new PageParam(mOffset, LIMIT);
        final int generation = mGeneration;
        RetrofitClient.createService(AnchorService.class)
                .fetchHot(new BaseParam<>(param))
                .enqueue(new ApiCallback<ApiResult<LiveHotData>>() {

                    @Override
                    public void onFailed(String msg) {
                        if (generation != mGeneration) return;
                        mPage--;
                        mLoadState = LOAD_FAIL;
                    }

                    @Override
                    public void onSucceed(ApiResult<LiveHotData> result) {
                        if (generation != mGeneration) return;
                        if (result.isSuccess()) {
                            LiveHotData hotData = result.getData();
                            handle(hotData.getAnchors());
                        } else {
                            mPage--;
                            mLoadState = LOAD_FAIL;
                        }
                    }
                });
        debugLog();
    }

    /**
     * Without location info the request is still sent, with latitude and longitude 0.
     */
    private void fetchNearby() {
        mOffset = ++ mPage * LIMIT;
        mLoadState = LOAD_LOADING;
        LocationRepo locationRepo = new LocationRepo();
        LocationInfo locationInfo = locationRepo.getLocationInfo();
        double lat = 0;
        double lon = 0;
        if (locationInfo != null) {
            lat = locationInfo.getLatitude();
            lon = locationInfo.getLongitude();
        }
        NearbyParam param = new NearbyParam(mOffset, LIMIT, lat, lon);
        final int generation = mGeneration;
        RetrofitClient.createService(AnchorService.class)
                .fetchNearby(new BaseParam<>(param))
                .enqueue(new ApiCallback<ApiResult<List<NearbyAnchor>>>() {

                    @Override
                    public void onFailed(String msg) {
                        if (generation != mGeneration) return;
                        mPage--;
                        mLoadState = LOAD_FAIL;
                    }

                    @Override
                    public void onSucceed(ApiResult<List<NearbyAnchor>> result) {
                        if (generation != mGeneration) return;
                        if (result.isSuccess()) {
                            handle(result.getData());
                        } else {
                            mPage--;
                            mLoadState = LOAD_FAIL;
                        }
                    }
                });
        debugLog();
    }

    private void fetchNew() {
        AppConfs appConfs = new AppConfsRepo().getConfs();
        boolean usePartyInDiscover = appConfs != null && appConfs.isUsePartyInDiscover();
        mOffset = ++ mPage * LIMIT;
        mLoadState = LOAD_LOADING;
        OptionPageParam param = new OptionPageParam(mOffset, LIMIT, usePartyInDiscover);
        final int generation = mGeneration;
        RetrofitClient.createService(AnchorService.class)
                .fetchNew(new BaseParam<>(param))
                .enqueue(new ApiCallback<ApiResult<List<Anchor>>>() {

                    @Override
                    public void onFailed(String msg) {
                        if (generation != mGeneration) return;
                        mPage--;
                        mLoadState = LOAD_FAIL;
                    }

                    @Override
                    public void onSucceed(ApiResult<List<Anchor>> result) {
                        if (generation != mGeneration) return;
                        if (result.isSuccess()) {
                            handle(result.getData());
                        } else {
                            mPage--;
                            mLoadState = LOAD_FAIL;
                        }
                    }
                });
        debugLog();
    }

    private void fetchNewStar() {
        mOffset = ++ mPage * LIMIT;
        mLoadState = LOAD_LOADING;
        PageParam param = new PageParam(mOffset, LIMIT);
        final int generation = mGeneration;
        RetrofitClient.createService(AnchorService.class)
                .fetchNewstar(new BaseParam<>(param))
                .enqueue(new ApiCallback<ApiResult<List<Anchor>>>() {

                    @Override
                    public void onFailed(String msg) {
                        if (generation != mGeneration) return;
                        mPage--;
                        mLoadState = LOAD_FAIL;
                    }

                    @Override
                    public void onSucceed(ApiResult<List<Anchor>> result) {
                        if (generation != mGeneration) return;
                        if (result.isSuccess()) {
                            handle(result.getData());
                        } else {
                            mPage--;
                            mLoadState = LOAD_FAIL;
                        }
                    }
                });
        debugLog();
    }

    /**
     * A null or empty page marks the end of the list and posts nothing, so observers keep the last
     * list. postValue can be called from any thread and delivers on the main thread. If several
     * pages are posted before it runs, only the last one is delivered.
     */
    private void handle(List<? extends Anchor> anchors) {
        if (anchors == null || anchors.isEmpty()) {
            mLoadState = LOAD_END;
        } else {
            mLoadState = LOAD_COMPLETE;
            mAnchorLiveData.postValue(anchors);
        }
    }

    public MutableLiveData<List<? extends Anchor>> getAnchorLiveData() {
        return mAnchorLiveData;
    }

    /**
     * A request starts only when the state is idle, complete or failed. SOURCR_FOLLOW_RECOMMEND,
     * SOURCR_CHAT and unknown sources fall to default and request nothing.
     */
    public void loadmore() {
        if (mLoadState == LOAD_LOADING || mLoadState == LOAD_END) {
            return;
        }
        switch (mSource) {
            // 热门
            case SOURCR_HOT:
                fetchHot();
                break;

            // 新人
            case SOURCR_NEW:
                fetchNew();
                break;

            // 新星
            case SOURCR_NEWSTAR:
                fetchNewStar();
                break;

            // 附近
            case SOURCR_NEARBY:
                fetchNearby();
                break;

            // 国家
            case SOURCR_COUNTRY:
                fetchCountry();
                break;

            // 关注
            case SOURCR_FOLLOW_LIVE:
            // Both follow sources use the same follow endpoint.
            case SOURCR_FOLLOW_PARTY:
                fetchFollow();
                break;

            default:
                break;
        }
    }

    /**
     * 重置数据
     */
    public void reset() {
        // Returning the state to 0 lets loadmore run again after LOAD_END.
        mGeneration++;
        mPage = 0;
        mOffset = 0;
        mSource = 0;
        mLoadState = 0;
        mCountryCode = null;
        // The held list is cleared in place and nothing is posted, so observers are not notified.
        // Any observer holding the same list object sees it emptied.
        List<? extends Anchor> value = mAnchorLiveData.getValue();
        if (value != null) {
            value.clear();
        }
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    /**
     * Sets the last page already loaded. The next loadmore requests page + 1.
     */
    public void setPage(int page) {
        mPage = page;
    }

    public void setSource(int source) {
        mSource = source;
    }


    private void debugLog() {
    }

}
