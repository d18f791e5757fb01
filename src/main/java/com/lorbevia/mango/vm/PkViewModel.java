/*
 * Wraps the PK endpoints of PkService for the UI and holds PK state that screens share through
 * this ViewModel. Each request method builds one parameter object, wraps it in a BaseParam and
 * calls the matching PkService method. Most calls go through RetrofitLiveDataClient and return
 * LiveData that carries the ApiResult. The two touch methods instead use RetrofitClient and return
 * a Retrofit Call, which sends nothing until the caller executes or enqueues it. The public
 * LiveData fields and the map are never written by this class, so callers set them and observe
 * them.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.lorbevia.mango.data.http.param.AnchorParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.CancelInvitationParam;
import com.lorbevia.mango.data.http.param.LivePageParam;
import com.lorbevia.mango.data.http.param.LiveParam;
import com.lorbevia.mango.data.http.param.LiveTargetUserParam;
import com.lorbevia.mango.data.http.param.MultipleInviteCancelParam;
import com.lorbevia.mango.data.http.param.MultipleInviteParam;
import com.lorbevia.mango.data.http.param.MultiplePunishParam;
import com.lorbevia.mango.data.http.param.MultipleRandomInviteParam;
import com.lorbevia.mango.data.http.param.PkAgainParam;
import com.lorbevia.mango.data.http.service.PkService;
import com.lorbevia.mango.data.im.payload.pk.PkUser;
import com.lorbevia.mango.data.model.MultiplePkData;
import com.lorbevia.mango.data.model.PkAgainUser;
import com.lorbevia.mango.data.model.PkContribution;
import com.lorbevia.mango.data.model.PkData;
import com.lorbevia.mango.data.model.PkGrade;
import com.lorbevia.mango.data.model.PkRecord;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class PkViewModel extends ViewModel {

    /**
     * Starts out holding an empty ArrayList, so a read before anything is posted gives an empty
     * list and not null.
     */
    public UnPeekLiveData<List<PkUser>> pkUserList = new UnPeekLiveData<>(new ArrayList<>());

    /**
     * The started, ended and canceled flags are written only by callers, so their meaning depends
     * on what posts to them.
     */
    public UnPeekLiveData<Boolean> pkStartedLiveData = new UnPeekLiveData<>();
    public UnPeekLiveData<Boolean> pkEndedLiveData = new UnPeekLiveData<>();
    public UnPeekLiveData<Boolean> pkCanceledLiveData = new UnPeekLiveData<>();

    /**
     * Public mutable map keyed by a Long id. This class only holds it, so the code that fills it
     * decides what the key means and handles any threading.
     */
    public HashMap<Long, PkUser> pkUsers = new HashMap<>();

    public LiveData<ApiResult<PkData>> invitePk(long anchorId, long inviterId, long inviteeId) {
        LiveTargetUserParam param = new LiveTargetUserParam(anchorId, inviterId, inviteeId);
        return RetrofitLiveDataClient.createService(PkService.class).invite(new BaseParam<>(param));
    }

    public LiveData<ApiResult<MultiplePkData>> acceptMultiplePk(long anchorId, long inviterId) {
        // The two-argument LiveTargetUserParam constructor is reused across methods with different
        // ids in the second slot: an inviter here, a liver id in getPkInviteGrades and a pkId in
        // getMultiplePk.
        LiveTargetUserParam param = new LiveTargetUserParam(anchorId, inviterId);
        return RetrofitLiveDataClient.createService(PkService.class).multipleAccept(new BaseParam<>(param));
    }

    public LiveData<ApiResult> cancelInvitation(long inviteId) {
        CancelInvitationParam param = new CancelInvitationParam(inviteId);
        return RetrofitLiveDataClient.createService(PkService.class).cancel(new BaseParam<>(param));
    }

    public LiveData<ApiResult> cancelMultipleInvite(long anchorId, long inviteId) {
        MultipleInviteCancelParam param = new MultipleInviteCancelParam(anchorId, inviteId);
        return RetrofitLiveDataClient.createService(PkService.class).multipleCancel(new BaseParam<>(param));
    }

    public LiveData<ApiResult> giveUpMultiplePk(long anchorId) {
        LiveParam param = new LiveParam(anchorId);
        return RetrofitLiveDataClient.createService(PkService.class).multipleGiveUp(new BaseParam<>(param));
    }

    public LiveData<ApiResult<MultiplePkData>> getPkInviteGrades(long anchorId, long liverId) {
        LiveTargetUserParam param = new LiveTargetUserParam(anchorId, liverId);
        return RetrofitLiveDataClient.createService(PkService.class).fetchPkInviteGrades(new BaseParam<>(param));
    }

    public LiveData<ApiResult<MultiplePkData>> inviteMultiple(long anchorId, List<Long> list, long pkType) {
        // Puts the whole list of invitee ids and the pkType into one request, so a group invite is
        // a single call.
        MultipleInviteParam param = new MultipleInviteParam(anchorId, list, pkType);
        return RetrofitLiveDataClient.createService(PkService.class).multipleInvite(new BaseParam<>(param));
    }

    public LiveData<ApiResult<MultiplePkData>> getMultiplePk(long anchorId, long pkId) {
        LiveTargetUserParam param = new LiveTargetUserParam(anchorId, pkId);
        return RetrofitLiveDataClient.createService(PkService.class).fetchMultiplePk(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<PkGrade>>> getMultiplePkGrades(long anchorId, int page, int pageSize, String phase) {
        LivePageParam param = new LivePageParam(anchorId, page, pageSize, phase);
        return RetrofitLiveDataClient.createService(PkService.class).fetchMultiplePkGrades(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<PkGrade>>> getMultiplePkGradesWithFilter(long uid, int page, int pageSize, String phase, String clubId) {
        // Same endpoint as getMultiplePkGrades. The five-argument LivePageParam also carries
        // clubId, and uid takes the slot that anchorId fills there.
        LivePageParam param = new LivePageParam(uid, page, pageSize, phase, clubId);
        return RetrofitLiveDataClient.createService(PkService.class).fetchMultiplePkGrades(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<PkRecord>>> getMultiplePkRecords(long uid, int page, int pageSize) {
        LivePageParam param = new LivePageParam(uid, page, pageSize);
        return RetrofitLiveDataClient.createService(PkService.class).fetchMultiplePkRecords(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<PkContribution>>> getMultipleRankForAnchor(long pkId) {
        AnchorParam param = new AnchorParam(pkId);
        return RetrofitLiveDataClient.createService(PkService.class).fetchMultipleRankForAnchor(new BaseParam<>(param));
    }

    public LiveData<ApiResult> quitMultiple(long pkId) {
        // LiveParam carries a pkId here, while giveUpMultiplePk fills it with an anchorId.
        LiveParam param = new LiveParam(pkId);
        return RetrofitLiveDataClient.createService(PkService.class).multipleQuit(new BaseParam<>(param));
    }

    public LiveData<ApiResult<MultiplePkData>> randomInviteMultiple(long inviteeId, int groupSize, long inviterId) {
        MultipleRandomInviteParam param = new MultipleRandomInviteParam(inviteeId, groupSize, inviterId);
        return RetrofitLiveDataClient.createService(PkService.class).multipleRandomInvite(new BaseParam<>(param));
    }

    /**
     * Sends only the boolean and no user or pk id.
     */
    public LiveData<ApiResult<List<PkAgainUser>>> multiplePkAgain(boolean pkAgain) {
        PkAgainParam param = new PkAgainParam(pkAgain);
        return RetrofitLiveDataClient.createService(PkService.class).multiplePkAgain(new BaseParam<>(param));
    }

    public LiveData<ApiResult> rejectMultiple(long pkId, long inviterId) {
        // pkId takes the first slot of LiveTargetUserParam, which the other methods fill with an
        // anchor id.
        LiveTargetUserParam param = new LiveTargetUserParam(pkId, inviterId);
        return RetrofitLiveDataClient.createService(PkService.class).multipleReject(new BaseParam<>(param));
    }

    public Call<ApiResult> touchMultiple(long pkId) {
        LiveParam param = new LiveParam(pkId);
        // Returns an unsent Call and not LiveData. The caller must execute or enqueue it and
        // handle the result itself.
        return RetrofitClient.createService(PkService.class).multipleTouch(new BaseParam<>(param));
    }

    public LiveData<ApiResult<List<PkContribution>>> getRankForAnchor(long anchorId) {
        AnchorParam param = new AnchorParam(anchorId);
        return RetrofitLiveDataClient.createService(PkService.class).fetchRankForAnchor(new BaseParam<>(param));
    }

    public LiveData<ApiResult> punishMultipleAnchor(long pkId, long loserId) {
        MultiplePunishParam param = new MultiplePunishParam(pkId, loserId);
        return RetrofitLiveDataClient.createService(PkService.class).punishAnchor(new BaseParam<>(param));
    }

    /**
     * A field initializer placed after the methods still runs before the constructor body, like
     * the fields at the top.
     */
    public UnPeekLiveData<Boolean> pkClosedLiveData = new UnPeekLiveData<>();

    public Call<ApiResult> touchPk(long liveId) {
        // Same pattern as touchMultiple but hits the single-PK touch endpoint. The Call is only
        // sent once the caller runs it.
        return RetrofitClient.createService(PkService.class).touch(new BaseParam<>(new LiveParam(liveId)));
    }
}
