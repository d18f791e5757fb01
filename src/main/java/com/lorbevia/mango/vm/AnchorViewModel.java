/*
 * Exposes the anchor listing and lookup endpoints to screens: followed, recommended, rookie, new,
 * nearby, per-country and per-area lists, audio rooms, live countries and areas, and the
 * face-recognition switch. Every method packs its arguments into a parameter object, wraps it in
 * BaseParam (empty when there are none) and returns what AnchorService gives back, holding no
 * state between calls. All but requestFaceRecognition go through RetrofitLiveDataClient and hand
 * back LiveData; that one uses RetrofitClient and returns a Retrofit Call. Several methods near
 * the end only forward to others under a second name.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.CountryAnchorParam;
import com.lorbevia.mango.data.http.param.FaceRecognitionParam;
import com.lorbevia.mango.data.http.param.FollowParam;
import com.lorbevia.mango.data.http.param.HotAreaParam;
import com.lorbevia.mango.data.http.param.LiveAreaParam;
import com.lorbevia.mango.data.http.param.NearbyParam;
import com.lorbevia.mango.data.http.param.OptionPageParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.http.service.AnchorService;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.LiveArea;
import com.lorbevia.mango.data.model.LiveCountry;
import com.lorbevia.mango.data.model.LiveHotData;
import com.lorbevia.mango.data.model.NearbyAnchor;
import com.lorbevia.mango.data.model.RecommendAnchor;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

import retrofit2.Call;

public class AnchorViewModel extends ViewModel {
    /**
     * FollowParam carries page, pageSize and needHot; the same parameter type is reused for the
     * followed and audio-recommend lists below.
     */
    public LiveData<ApiResult<List<Anchor>>> fetchAudioLiveFinishedAnchors(int page, int pageSize, boolean needHot) {
        FollowParam param = new FollowParam(page, pageSize, needHot);
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchAudioLiveFinishAnchors(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<Anchor>>> fetchFollowAnchors(int page, int pageSize, boolean needHot) {
        FollowParam param = new FollowParam(page, pageSize, needHot);
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchFollowAnchors(new BaseParam<>(param));
    }

    /**
     * Plain paging: PageParam takes only page and pageSize, with no needHot flag.
     */
    public LiveData<ApiResult<List<Anchor>>> fetchLiveFinishedAnchors(int page, int pageSize) {
        PageParam param = new PageParam(page, pageSize);
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchLiveFinishAnchors(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<Anchor>>> fetchRookieAnchors(int page, int pageSize) {
        PageParam param = new PageParam(page, pageSize);
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchRookies(new BaseParam<>(param));
    }

    /**
     * Longitude comes before latitude in both this signature and NearbyParam, so pass them in that
     * order, e.g. (0, 20, 2.35, 48.85) for a point at longitude 2.35, latitude 48.85.
     */
    public LiveData<ApiResult<List<NearbyAnchor>>> fetchNearbyAnchors(int page, int pageSize, double longitude, double latitude) {
        NearbyParam param = new NearbyParam(page, pageSize, longitude, latitude);
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchNearbyAnchors(new BaseParam<>(param));
    }

    /**
     * Returns LiveHotData rather than a plain list; area and countryCode go to HotAreaParam as
     * given, with no checks here.
     */
    public LiveData<ApiResult<LiveHotData>> fetchHotAnchorsByArea(int page, int pageSize, String area, String countryCode) {
        HotAreaParam param = new HotAreaParam(page, pageSize, area, countryCode);
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchHotAnchorsByArea(new BaseParam<>(param));
    }

    /**
     * cityId is the only input, and the result is a single LiveArea.
     */
    public LiveData<ApiResult<LiveArea>> fetchLiveArea(int cityId) {
        LiveAreaParam param = new LiveAreaParam(cityId);
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchArea(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<Anchor>>> fetchAudioRecommendAnchors(int page, int pageSize, boolean needHot) {
        FollowParam param = new FollowParam(page, pageSize, needHot);
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchAudioRecommendAnchors(new BaseParam<>(param));
    }

    public LiveData<ApiResult<LiveHotData>> fetchAudioRoom(int page, int pageSize) {
        PageParam param = new PageParam(page, pageSize);
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchAudioRoom(new BaseParam<>(param));
    }

    /**
     * The country code comes first here, ahead of the paging arguments, unlike the other paged
     * methods.
     */
    public LiveData<ApiResult<List<Anchor>>> fetchCountryAnchors(String code, int page, int pageSize, boolean needHot) {
        CountryAnchorParam param = new CountryAnchorParam(code, page, pageSize, needHot);
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchCountryAnchors(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<Anchor>>> fetchFollowRecommendAnchors(int page, int pageSize) {
        PageParam param = new PageParam(page, pageSize);
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchFollowRecommendAnchors(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<Anchor>>> fetchHomeLikeAnchors(int page, int pageSize) {
        PageParam param = new PageParam(page, pageSize);
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchHomeLikeAnchors(new BaseParam<>(param));
    }

    /**
     * No arguments, so BaseParam is built empty.
     */
    public LiveData<ApiResult<List<LiveCountry>>> fetchLiveCountries() {
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchLiveCountries(new BaseParam<>());
    }

    /**
     * Takes the same three arguments as the FollowParam methods, but packs them in OptionPageParam
     * for this endpoint.
     */
    public LiveData<ApiResult<List<Anchor>>> fetchNewAnchors(int page, int pageSize, boolean needHot) {
        OptionPageParam param = new OptionPageParam(page, pageSize, needHot);
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchNewAnchors(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<RecommendAnchor>>> fetchNewRecommendAnchors(int page, int pageSize) {
        PageParam param = new PageParam(page, pageSize);
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchNewRecommendAnchors(new BaseParam<>(param));
    }

    /**
     * Returns one Anchor, not a list, and takes no arguments.
     */
    public LiveData<ApiResult<Anchor>> fetchPrivateAnchor() {
        return RetrofitLiveDataClient.createService(AnchorService.class).fetchPrivate(new BaseParam<>());
    }

    /**
     * Unlike the rest, this returns a Retrofit Call: nothing is sent until the caller runs execute
     * or enqueue, and a Call can be run only once, so clone it to retry.
     */
    public Call<ApiResult> requestFaceRecognition(boolean isOpen) {
        FaceRecognitionParam param = new FaceRecognitionParam(isOpen);
        return RetrofitClient.createService(AnchorService.class).faceRecognition(new BaseParam<>(param));
    }

    /**
     * Alias of fetchLiveCountries; both names issue the same request.
     */
    public LiveData<ApiResult<List<LiveCountry>>> fetchLiveCountries2() {
        return fetchLiveCountries();
    }

    /**
     * Forwards its arguments unchanged to fetchNewAnchors.
     */
    public LiveData<ApiResult<List<Anchor>>> fetchNewAnchors2(int page, int pageSize, boolean needHot) {
        return fetchNewAnchors(page, pageSize, needHot);
    }

    /**
     * Forwards to fetchNewRecommendAnchors with the same paging.
     */
    public LiveData<ApiResult<List<RecommendAnchor>>> fetchNewRecommendAnchors2(int page, int pageSize) {
        return fetchNewRecommendAnchors(page, pageSize);
    }

    /**
     * The anchors the home page suggests ("you may like").
     */
    public LiveData<ApiResult<List<Anchor>>> loadAnchors(int page, int pageSize) {
        // Delegates to fetchHomeLikeAnchors, so both names hit the same endpoint.
        return fetchHomeLikeAnchors(page, pageSize);
    }
}
