/*
 * Wraps the user-relation endpoints of RelationService: block, dislike, follow, and the fans,
 * follows, friends and blacklist lists. Each method builds a parameter object, wraps it in a
 * BaseParam and returns the LiveData from RetrofitLiveDataClient. The follow paths also report to
 * AnalyticsManager before the request, but only when following. changeRelation and
 * checkRelationAction funnel into follow, so that tracking rule holds for them too.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.ClubRelationParam;
import com.lorbevia.mango.data.http.param.ContactPageParam;
import com.lorbevia.mango.data.http.param.FollowNewRecommendHostParam;
import com.lorbevia.mango.data.http.param.OnoffParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.http.service.RelationService;
import com.lorbevia.mango.data.model.LiveUser;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.stat.AnalyticsManager;

import java.util.ArrayList;
import java.util.List;

public class RelationViewModel extends ViewModel {

    public LiveData<ApiResult> setBlack(boolean black, long id) {
        // OnoffParam pairs the on/off flag with the target id. Passing false sends the same
        // request with the flag off, which is how unblocking goes through this method.
        OnoffParam param = new OnoffParam(black, id);
        return RetrofitLiveDataClient.createService(RelationService.class).black(new BaseParam<>(param));
    }

    public LiveData<ApiResult> setDislike(boolean dislike, long id) {
        OnoffParam param = new OnoffParam(dislike, id);
        return RetrofitLiveDataClient.createService(RelationService.class).dislike(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<LiveUser>>> getBlacklist(int page, int pageSize) {
        PageParam param = new PageParam(page, pageSize);
        return RetrofitLiveDataClient.createService(RelationService.class).fetchBlacklist(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<LiveUser>>> getFans(long uid, int page, int pageSize) {
        ContactPageParam param = new ContactPageParam(uid, page, pageSize);
        // getFans and getFollows take a uid and so can list another user's contacts, while
        // getFriends and getBlacklist take only paging.
        return RetrofitLiveDataClient.createService(RelationService.class).fetchFans(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<LiveUser>>> getFollows(long uid, int page, int pageSize) {
        ContactPageParam param = new ContactPageParam(uid, page, pageSize);
        return RetrofitLiveDataClient.createService(RelationService.class).fetchFollows(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<LiveUser>>> getFriends(int page, int pageSize) {
        PageParam param = new PageParam(page, pageSize);
        return RetrofitLiveDataClient.createService(RelationService.class).fetchFriends(new BaseParam<>(param));
    }

    public LiveData<ApiResult> isClubMember(String clubId, long uid) {
        ClubRelationParam param = new ClubRelationParam(clubId, uid);
        // The club id is a String while the user id is a long. The answer comes back as a bare
        // ApiResult with no typed payload.
        return RetrofitLiveDataClient.createService(RelationService.class).fetchIsClubMember(new BaseParam<>(param));
    }

    public LiveData<ApiResult> follow(boolean follow, long id) {
        if (follow) {
            // A one-element list, because the tracker takes a list of ids, as the batch follow
            // path passes.
            List<Long> uids = new ArrayList<>(1);
            uids.add(id);
            // Tracking happens before the request is made, so a follow is recorded even if the
            // request later fails. Unfollows are never tracked.
            AnalyticsManager.getInstance().trackFollowAnchorEvent(uids);
        }

        OnoffParam param = new OnoffParam(follow, id);
        return RetrofitLiveDataClient.createService(RelationService.class).follow(new BaseParam<>(param));
    }

    public LiveData<ApiResult<Object>> followNewRecommendAnchors(List<Long> ids, boolean follow) {
        if (follow) {
            // The same ids list goes to both the tracker and the parameter, so its contents at
            // call time decide both.
            AnalyticsManager.getInstance().trackFollowAnchorEvent(ids);
        }

        FollowNewRecommendHostParam param = new FollowNewRecommendHostParam(ids, follow);
        return RetrofitLiveDataClient.createService(RelationService.class).followNewRecommendAnchors(new BaseParam<>(param));
    }

    public LiveData<ApiResult> changeRelation(boolean follow, long id) {
        // Pure alias. Going through follow keeps the analytics tracking for follows.
        return follow(follow, id);
    }

    /**
     * "follow" or "unfollow" the user.
     */
    public LiveData<ApiResult> checkRelationAction(String action, long id) {
        // Only the exact string "unfollow" unfollows. Any other value, including null or
        // "Unfollow" in another case, follows, since "unfollow".equals(action) is false for them.
        return follow(!"unfollow".equals(action), id);
    }
}
