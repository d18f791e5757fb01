/*
 * Bottom dialog that shows an ongoing multiple PK for a live room and lets the current user quit
 * or give up. onCreateDialog sets up the grade list and loads the PK data for the room and the
 * signed-in user. bindPkData then stores the PK state and a surrendered flag, fills names, avatars
 * and opponent grades, and sets the action button labels. The click handlers read the same state
 * and flag to choose between quitMultiple and giveUpMultiplePk. The ViewModel is shared with the
 * activity, so pkEndedLiveData reports the PK's end to other observers there.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.MultiplePkData;
import com.lorbevia.mango.data.model.PkGrade;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.PkGradeAdapter;
import com.lorbevia.mango.ui.widget.live.OverlapLayoutManager;
import com.lorbevia.mango.vm.PkViewModel;

import java.util.List;

public class PkProcessDialog extends BaseDialog {

    @BindView(R.id.pk_self_avatar_iv)
    AppCompatImageView mSelfAvatarIv;

    @BindView(R.id.pk_opponent_avatar_iv)
    AppCompatImageView mOpponentAvatarIv;

    @BindView(R.id.pk_self_name_tv)
    AppCompatTextView mSelfNameTv;

    @BindView(R.id.pk_opponent_name_tv)
    AppCompatTextView mOpponentNameTv;

    @BindView(R.id.pk_process_tips_tv)
    AppCompatTextView mTipsTv;

    @BindView(R.id.pk_left_action_tv)
    AppCompatTextView mLeftActionTv;

    @BindView(R.id.pk_right_action_tv)
    AppCompatTextView mRightActionTv;

    @BindView(R.id.pk_other_grades_rv)
    RecyclerView mOtherGradesRv;

    private Unbinder unbinder;

    private Context context;

    private long liveId;

    /**
     * Set from the user's own grade status in bindPkData; it selects both the left-button label
     * and the request that button sends.
     */
    private boolean surrendered;

    private PkViewModel viewModel;

    /**
     * Last state from bindPkData; null until data loads, and then both click handlers do nothing.
     */
    private MultiplePkData.State state;

    private PkGradeAdapter gradeAdapter;

    public static PkProcessDialog newInstance(long liveId) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        PkProcessDialog dialog = new PkProcessDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Runs from onCreate so context and viewModel are ready for onCreateDialog. A missing bundle
     * leaves liveId at 0.
     */
    private void readArguments() {
        context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveId = bundle.getLong("live_id");
        }
        viewModel = new ViewModelProvider(requireActivity()).get(PkViewModel.class);
    }

    private void initGradeList() {
        mOtherGradesRv.setLayoutManager(new OverlapLayoutManager(getContext()));
        gradeAdapter = new PkGradeAdapter();
        mOtherGradesRv.setAdapter(gradeAdapter);
    }

    /**
     * Posts to the activity-scoped pkEndedLiveData before closing, so observers learn of the end
     * even after this dialog is gone.
     */
    private void finishPk() {
        viewModel.pkEndedLiveData.postValue(true);
        dismissAllowingStateLoss();
    }

    /**
     * Both outcomes end the same way: success posts the end and closes at once; failure waits 2000
     * ms and then runs finishPk, which does the same.
     */
    private void onSurrenderResult(ApiResult result) {
        if (result.isSuccess()) {
            viewModel.pkEndedLiveData.postValue(true);
            dismissAllowingStateLoss();
        } else {
            new Handler().postDelayed(this::finishPk, 2000);
        }
    }

    /**
     * On failure the dialog stays open and shows the server message in the tips text.
     */
    private void onRejectResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissAllowingStateLoss();
        } else {
            mTipsTv.setText(result.getMessage());
        }
    }

    private void requestSurrender() {
        viewModel.quitMultiple(liveId).observe(this, this::onSurrenderResult);
    }

    private void requestReject() {
        viewModel.giveUpMultiplePk(liveId).observe(this, this::onRejectResult);
    }

    /**
     * Mirrors the labels set in bindPkData. In PROCESS, a user who has already surrendered calls
     * quitMultiple and others call giveUpMultiplePk; WAIT and SUMMARY always call quitMultiple.
     */
    private void onLeftActionClick() {
        if (state == null) {
            return;
        }
        switch (state) {
            case PROCESS:
                if (surrendered) {
                    requestSurrender();
                } else {
                    requestReject();
                }
                break;
            case WAIT:
            case SUMMARY:
                requestSurrender();
                break;
            default:break;
        }
    }

    private void onRightActionClick() {
        requestSurrender();
    }

    /**
     * state is stored before the empty check. When the filtered opponent list is null or empty,
     * the method returns early, leaving names, buttons and surrendered as they were. The opponent
     * name appears only for exactly one opponent: with three, it is hidden and the adapter lists
     * all three.
     */
    private void bindPkData(ApiResult<MultiplePkData> data) {
        MultiplePkData result = data.getData();
        state = result.getState();
        PkGrade mySelfGrade = result.getSelfGrade();
        List<PkGrade> otherGrades = result.getOpponentGrade();
        GuestUtils.removeFinishedPkGrades(otherGrades);
        if (otherGrades == null || otherGrades.isEmpty()) {
            return;
        }
        gradeAdapter.setNewData(otherGrades);
        if (mySelfGrade != null) {
            UserBase mySelfUser = mySelfGrade.getUser();
            mSelfNameTv.setText(mySelfUser.getName());
            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.circleCrop();
            builder.placeholder(R.drawable.img_avatar);
            builder.error(R.drawable.img_user_default_avatar);
            builder.build().load(mySelfUser.getAvatar(), mSelfAvatarIv);
            int status = mySelfGrade.getStatus();
            surrendered = status == PkGrade.InviteState.SURRENDER.getType();
        }
        if (otherGrades.size() > 1) {
            mOpponentNameTv.setVisibility(View.GONE);
        } else {
            mOpponentNameTv.setVisibility(View.VISIBLE);
            PkGrade otherGrade = otherGrades.get(0);
            if (otherGrade != null) {
                mOpponentNameTv.setText(otherGrade.getUser().getName());
            }
        }
        if (state == null) {
            return;
        }
        switch (state) {
            case WAIT:
            case SUMMARY:
                mLeftActionTv.setText(R.string.surrender);
                // In WAIT and SUMMARY only the left button acts, labelled as surrender.
                mRightActionTv.setVisibility(View.GONE);
                break;
            case PROCESS:
                if (surrendered) {
                    mLeftActionTv.setText(R.string.surrender);
                    mRightActionTv.setVisibility(View.GONE);
                } else {
                    // Before surrendering in PROCESS both buttons show: the left one labelled
                    // reject, the right one labelled surrender.
                    mLeftActionTv.setText(R.string.reject);
                    mRightActionTv.setText(R.string.surrender);
                }
                break;
            default:break;
        }
    }

    private void onPkDataLoaded(ApiResult data) {
        if (data.isSuccess()) {
            bindPkData(data);
        } else {
            ToastUtils.showShort(context, data.getMessage());
        }
    }

    /**
     * Uses the signed-in user's uid from UserManager, so the response holds this user's own grade.
     */
    private void loadPkData() {
        long uid = UserManager.getInstance().getUser().getUid();
        viewModel.getMultiplePk(liveId, uid).observe(this, this::onPkDataLoaded);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(context, R.layout.dialog_pk_process, null);
        unbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(context, R.style.FilledDialog);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // The adapter must exist before loadPkData, because bindPkData hands the opponent grades
        // to it.
        initGradeList();
        loadPkData();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.pk_left_action_tv, R.id.pk_right_action_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pk_left_action_tv:
                onLeftActionClick();
                break;
            case R.id.pk_right_action_tv:
                onRightActionClick();
                break;
            default:break;
        }
    }
}
