/*
 * Guards entry to a password-protected live room: the user types a code, and the code is checked
 * through the activity-scoped live view model. The outcome is not returned but posted as a
 * LiveSecretState on that shared view model. A verified state carries the first pull URL and the
 * private RTC config, while skipping posts an unverified state. The screen also opens a report
 * dialog for the uid in its arguments and a check-in web page. canVerify stops a second verify
 * request from starting while one is pending.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveSecretState;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.data.model.TicketType;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.KeyboardUtils;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.ui.widget.VerifyCodeView;
import com.lorbevia.mango.vm.LiveViewModel;

import java.util.List;

public class PwdRequireDialog extends BaseFragment {

    @BindView(R.id.pwd_require_code_vcv)
    VerifyCodeView mPwdCodeEdt;
    @BindView(R.id.pwd_require_ok_tv)
    AppCompatTextView mOKTv;

    private LiveViewModel viewModel;
    /**
     * Both are read from the arguments and stay 0 when no arguments are set.
     */
    private long liveId, uid;

    private Unbinder unbinder;
    /**
     * False while a verify request is in flight; the arrival of its result sets it back to true.
     */
    private boolean canVerify = true;
    /**
     * The latest code from the code view, or null until the user has typed.
     */
    private String password;
    private Context context;

    /**
     * Returns the first pull URL, or null when the list is null or empty; the data and its nested
     * live objects must be present.
     */
    private String extractPullUrl(ApiResult<LiveEntryData> result) {
        LiveEntryData liveEntryData = result.getData();
        List<String> pullUrls = liveEntryData.getLiveFull().getLive().getPullUrls();
        if (pullUrls != null && !pullUrls.isEmpty()) {
            return pullUrls.get(0);
        }
        return null;
    }

    private void onVerifyResult(ApiResult<LiveEntryData> result) {
        // Re-enabled on every result, so the user can try again.
        canVerify = true;
        if (result.isSuccess()) {
            LiveEntryData liveEntryData = result.getData();
            if (liveEntryData != null) {
                String pullUrl = extractPullUrl(result);
                RtcConfig rtcConfig = liveEntryData.getPrivateRtcConfig();
                // Nothing is posted without a private RTC config, even on success.
                if (rtcConfig != null) {
                    startLive(true, pullUrl, rtcConfig);
                }
            }
        } else {
            // On failure the code view gets setCodeError(false), and the server message appears as
            // a toast.
            mPwdCodeEdt.setCodeError(false);
            ToastUtils.showShort(getContext(), result.getMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pwd_require;
    }

    /**
     * Nothing to prepare here; the arguments and view model are set up in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstantState) {
        context = getContext();
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveId = arguments.getLong("live_id");
            uid = arguments.getLong("uid");
        }
        // Scoped to the activity, so the secret state posted later goes to the LiveViewModel
        // instance shared across that activity.
        this.viewModel = new ViewModelProvider(getActivity()).get(LiveViewModel.class);
    }

    @Override
    protected void initViews(View view) {
        this.unbinder = ButterKnife.bind(this, view);
        // OK is enabled only once the typed code reaches the required length; for a length of 4,
        // typing 3 digits leaves it disabled.
        mPwdCodeEdt.setOnCodeInputListener(new VerifyCodeView.OnCodeInputListener() {
            @Override
            public void onCodeChanged(String code, int codeLength) {
                PwdRequireDialog.this.password = code;
                PwdRequireDialog.this.mOKTv.setEnabled(code.length() >= codeLength);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a view that was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Stores the live room id used for verifying and the uid passed to the report dialog.
     */
    public static PwdRequireDialog newInstance(long liveId, long uid) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        args.putLong("uid", uid);
        PwdRequireDialog fragment = new PwdRequireDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.pwd_require_ok_tv, R.id.pwd_require_report_tv, R.id.pwd_require_skip_tv, R.id.pwd_require_checkin_tv})
    void onclick(View view) {
        // One handler serves all four buttons and tells them apart by view id.
        switch (view.getId()) {
            case R.id.pwd_require_ok_tv:
                verify();
                break;
            case R.id.pwd_require_skip_tv:
                // Skipping posts an unverified state with no URL and no config.
                startLive(false, null, null);
                break;
            case R.id.pwd_require_report_tv:
                showReportDialog();
                break;
            case R.id.pwd_require_checkin_tv:
                openCheckin();
                break;
        }
    }

    private void startLive(boolean verified, String rtcPullUrl, RtcConfig rtcConfig) {
        // This screen always posts ticket type PASSPHASE.
        LiveSecretState secretState = new LiveSecretState(verified, rtcPullUrl,
                rtcConfig, TicketType.PASSPHASE);
        viewModel.postSecretState(secretState);
    }

    private void openCheckin() {
        // Builds the daily check-in URL from the H5 base URL and appends the user parameters
        // before opening it in a web view.
        String checkInUrl = BaseUrlManager.getH5BaseUrl() + "/modules/checkin/index.html?tb=daily";
        checkInUrl = PageRouter.appendFullUserParams(checkInUrl);
        Intent checkinIntent = WebViewActivity.createIntent(getContext(), checkInUrl);
        startActivity(checkinIntent);
    }

    private void showReportDialog() {
        ReportDialog dialog = ReportDialog.newInstance(uid);
        // Shown on the child fragment manager, so the report dialog belongs to this fragment.
        dialog.show(getChildFragmentManager(), "reportDialog");
    }

    private void verify() {
        // Ignores taps while a request is pending.
        if (!canVerify) {
            return;
        }
        KeyboardUtils.hideKeyboard(context, mOKTv);
        canVerify = false;
        // Each accepted tap starts a new observation of the result, with this fragment as
        // lifecycle owner.
        viewModel.entryPasswordLive(liveId, password).observe(this, result -> onVerifyResult(result));
    }
}
