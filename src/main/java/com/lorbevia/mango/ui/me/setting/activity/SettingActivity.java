/*
 * Settings screen that shows the app version, the phone-binding state and entries to other
 * settings pages, and drives update checking and logout. The binding state is queried through
 * LoginViewModel on every resume, and the result sets bindingStatusLoaded, isPhoneBound and
 * boundPhoneParam, which the binding row's click reads. An update runs from checkAppVersion to
 * onVersionChecked, which stores versionInfo and shows VersionDialog. From there startUpdateFlow
 * either hands off to the store installer, opens the unknown-sources settings (request 100,
 * resumed in onActivityResult), or downloads the APK while ApkDownloadDialog shows progress.
 */
package com.lorbevia.mango.ui.me.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.http.param.BindPhoneParam;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Country;
import com.lorbevia.mango.data.model.VersionInfo;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.VersionStateLiveData;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.ChannelUtils;
import com.lorbevia.mango.util.AppInfoUtils;
import com.lorbevia.mango.util.ApkInstaller;
import com.lorbevia.mango.loader.ApkDownloader;
import com.lorbevia.mango.loader.PermissionChecker2;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.login.activity.LoginActivity;
import com.lorbevia.mango.ui.me.bindphone.BindPhoneActivity;
import com.lorbevia.mango.ui.me.bindphone.BoundActivity;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.version.ApkDownloadDialog;
import com.lorbevia.mango.ui.webview.DeleteAccountDialog;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.VersionDialog;
import com.lorbevia.mango.vm.LoginViewModel;
import com.lorbevia.mango.vm.MiscViewModel;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.v_setting_version)
    AppCompatTextView versionTv;

    @BindView(R.id.v_setting_version_notice)
    AppCompatTextView versionNoticeTv;

    @BindView(R.id.v_setting_phone_binding_status)
    AppCompatTextView phoneBindingStatusTv;

    @BindView(R.id.iv_delete_account)
    TextView deleteAccountBtn;

    private LoginViewModel loginViewModel;
    private MiscViewModel miscViewModel;

    /**
     * False until the first binding-status reply arrives. Until then, clicking the binding row
     * retries the query instead of navigating.
     */
    private boolean bindingStatusLoaded;
    private boolean isPhoneBound;
    /**
     * Bound number details from an F_DUPLICATE reply. It is only set when the phone is bound and
     * may stay null.
     */
    private BindPhoneParam boundPhoneParam;

    /**
     * Last result of the version check. startUpdateFlow and onActivityResult read it, so it must
     * be set before either runs.
     */
    private VersionInfo versionInfo;
    private ConfirmDialog logoutDialog;
    private VersionDialog versionDialog;
    private ApkDownloadDialog apkDownloadDialog;

    private Unbinder unbinder;

    /**
     * Taken from the "show_notice" extra written by createIntent, and controls whether the version
     * notice starts visible.
     */
    private boolean showNotice;

    public static Intent createIntent(Context context, boolean showNotice) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("show_notice", showNotice);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showNotice = getIntent().getBooleanExtra("show_notice", false);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        // The returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        String version = AppInfoUtils.getVersionName(this);
        AppConfs appConfs = new AppConfsRepo().getConfs();
        // With no stored configuration the delete-account button keeps its layout visibility.
        if(appConfs != null){
            boolean isShow = appConfs.isShowCancellationButton();
            deleteAccountBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        // For example, a version name of "2.4.0" is shown as "v 2.4.0".
        versionTv.setText(String.format("v %s", version));
        versionNoticeTv.setVisibility(showNotice ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK returns are handled, as is a return from code 100 once the install permission
        // is granted. Code 100 is the unknown-sources settings screen opened in startUpdateFlow.
        if (resultCode == Activity.RESULT_OK || (requestCode == 100
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().canRequestPackageInstalls())) {
            // Only request 100 has a case. Any other request that returns RESULT_OK passes through
            // without effect.
            switch (requestCode) {
                case 100:
                    // 是否可以安装APK回跳
                    if (versionInfo != null) {
                        if (versionDialog != null && versionDialog.isAdded()) {
                            versionDialog.dismissAllowingStateLoss();
                        }
                        //下载APK
                        showApkDownloadDialog(versionInfo.isForce());
                        downloadApk();
                    }
                    break;

            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then MainActivity is opened with the "chat"
        // argument.
        super.onBackPressed();
        startActivity(MainActivity.createNotifyIntent(this, "chat"));
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy so the view references are cleared while the activity
        // still exists.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query repeats on every resume, so changes made on the bind-phone screens show up
        // when the user returns.
        observePhoneBindingStatus();
    }

    @OnClick({R.id.v_setting_language, R.id.v_setting_feedback,R.id.iv_delete_account,
        R.id.v_setting_about, R.id.v_setting_blacklist, R.id.v_setting_check_update, R.id.v_setting_logout, R.id.v_setting_phone_binding,
        R.id.iv_top_bar_nav})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_setting_phone_binding:
                onPhoneBindingClicked();
                break;
            case R.id.v_setting_language: // 语言
                startActivity(LanguageActivity.createIntent(this));
                break;
            case R.id.v_setting_feedback: // 帮助与反馈
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.v_setting_about: // 关于
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.v_setting_blacklist: // 黑名单
                startActivity(new Intent(this, BlacklistActivity.class));
                break;
            case R.id.v_setting_check_update: // 更新检查
                checkAppVersion();
                break;
            case R.id.v_setting_logout: // 退出登录
                showLogoutDialog();
                break;
            case R.id.iv_top_bar_nav:
                startActivity(MainActivity.createNotifyIntent(this, "chat"));
                break;
            case R.id.iv_delete_account:
                // The account-deletion page URL is the H5 base URL plus a fixed path, with the
                // user's parameters appended by PageRouter.
                String url = PageRouter.appendUserParams(BaseUrlManager.getH5BaseUrl() +"/modules/logout/index.html");
                DeleteAccountDialog.newInstance(url, false).show(getSupportFragmentManager(), "delete_account_dialog");
                break;
            default:
                break;
        }
    }

    private void observePhoneBindingStatus() {
        loginViewModel.checkBindPhone().observe(this, result -> onPhoneBindingStatusLoaded(result));
    }

    private void checkAppVersion() {
        // The spinner stays up until onVersionChecked handles the reply.
        showDefaultLoading();
        miscViewModel.fetchVersionInfo().observe(this, result -> onVersionChecked(result));
    }

    private void downloadApk() {
        ApkDownloader apkDownloader = new ApkDownloader();
        try {
            // Every dialog update below is guarded by isAdded, so callbacks that arrive after the
            // dialog is gone change nothing.
            apkDownloader.download(versionInfo.getDownloadUrl(), new ApkDownloader.OnApkDownloadListener() {
                @Override
                public void onProgress(int percent) {
                    if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                        // Each progress tick switches the dialog to its starting tip and then sets
                        // the percent.
                        apkDownloadDialog.showStartingTip();
                        apkDownloadDialog.updateProgress(percent);
                    }
                }

                @Override
                public void onSucceed() {
                    // On success the bar is set to 100, the dialog closes unless the update is
                    // forced, and then the finished tip is requested.
                    onComplete();
                    onFinish();
                }

                @Override
                public void onPending() {
                }

                @Override
                public void onPaused() {
                    // A paused download is shown with the error tip.
                    onError();
                }

                public void onComplete() {
                    if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                        apkDownloadDialog.updateProgress(100);
                        if(!versionInfo.isForce()) {
                            apkDownloadDialog.dismissAllowingStateLoss();
                        }
                    }
                }

                @Override
                public void onFailed() {
                    if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                        apkDownloadDialog.showDownloadingTip();
                    }
                }

                public void onError() {
                    if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                        apkDownloadDialog.showErrorTip();
                    }
                }

                public void onFinish() {
                    if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                        apkDownloadDialog.showFinishedTip();
                    }
                }

            });
        }catch (Exception e){
            // A failure to start the download is sent to Crashlytics, and the dialog falls back to
            // its downloading tip.
            FirebaseCrashlytics.getInstance().recordException(e);
            if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                apkDownloadDialog.showDownloadingTip();
            }
        }
    }

    private void onPhoneBindingStatusLoaded(ApiResult<BindPhoneParam> bindStatus) {
        bindingStatusLoaded = true;
        // A success reply means no phone is bound yet. F_DUPLICATE means a phone is already bound
        // and carries its details. Any other code keeps the previous isPhoneBound value but still
        // marks the status as loaded and redraws it.
        if (bindStatus.isSuccess()) {
            isPhoneBound = false;
        } else if (bindStatus.getCode() == ResultCode.F_DUPLICATE) {
            isPhoneBound = true;
            boundPhoneParam = bindStatus.getData();
        }

        updatePhoneBindingStatus();
    }

    private void updatePhoneBindingStatus() {
        // The bound state is drawn in green with the bound icon, and the unbound state in red with
        // the not-bound icon.
        if (isPhoneBound) {
            phoneBindingStatusTv.setTextColor(Color.parseColor("#45E68F"));
            phoneBindingStatusTv.setText(getString(R.string.string_bound));
            phoneBindingStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.settings_bound, 0, 0, 0);
        } else {
            phoneBindingStatusTv.setTextColor(Color.parseColor("#FF3B52"));
            phoneBindingStatusTv.setText(getString(R.string.string_not_bind_yet));
            phoneBindingStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.settings_not_bound, 0, 0, 0);
        }
    }

    private void onVersionChecked(ApiResult<VersionInfo> result) {
        if (result.isSuccess()) {
            dismissLoading();
            versionInfo = result.getData();
            // An available update shows the dialog, sets the shared update flag and reveals the
            // notice. Otherwise a toast reports there is no update and both are cleared.
            if (versionInfo != null && versionInfo.isUpdate()) {
                showVersionDialog();
                VersionStateLiveData.INSTANCE.setUpdate(true);
                versionNoticeTv.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showShort(this, R.string.hint_version_no_update);
                VersionStateLiveData.INSTANCE.setUpdate(false);
                versionNoticeTv.setVisibility(View.GONE);
            }
        } else {
            // On failure the loading state is replaced by the reply's message.
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    private void onPhoneBindingClicked() {
        if (!bindingStatusLoaded) {
            observePhoneBindingStatus();
        } else {
            if (isPhoneBound) {
                // When bound but boundPhoneParam is null, the click does nothing.
                if (boundPhoneParam != null) {
                    startActivity(BoundActivity.createIntent(this,
                        new Country(boundPhoneParam.getCountryCode()), boundPhoneParam.getPhone()));
                }
            } else {
                startActivity(BindPhoneActivity.getBindIntent(this, "", true));
            }
        }
    }

    private void showApkDownloadDialog(boolean isForce) {
        // The dialog is created once, so the isForce value from the first call is kept for later
        // calls.
        if (apkDownloadDialog == null) {
            apkDownloadDialog = ApkDownloadDialog.newInstance(isForce);
        }
        // The isAdded check stops the same fragment from being shown twice.
        if (!apkDownloadDialog.isAdded()) {
            apkDownloadDialog.show(getSupportFragmentManager(), "apkDownloadDialog");
        }
    }

    private void showLogoutDialog() {
        // The dialog and its listeners are built once and reused on later clicks.
        if (logoutDialog == null) {
            logoutDialog = new ConfirmDialog();
            logoutDialog.setMessage(getString(R.string.hint_logout_confirm));
            logoutDialog.setCancelListener(v -> onLogoutCancelled(v));
            logoutDialog.setOkListener(v -> onLogoutConfirmed(v));
        }

        if (!logoutDialog.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            logoutDialog.show(transaction, "confirmDialog");
        }
    }

    private void showVersionDialog() {
        if (versionDialog == null) {
            // The dialog is built with the versionInfo current at the first call, and later calls
            // reuse that instance.
            versionDialog = VersionDialog.newInstance(versionInfo);
            versionDialog.setUpdateListener(() -> startUpdateFlow());
        }

        if (!versionDialog.isAdded()) {
            versionDialog.show(getSupportFragmentManager(), "versionDialog");
        }
    }

    private void onLogoutCancelled(View btn) {
        logoutDialog.dismissAllowingStateLoss();
    }

    private void onLogoutConfirmed(View btn) {
        logoutDialog.dismissAllowingStateLoss();

        // Logs out before opening the login screen, then finishes this screen so back does not
        // return to it.
        loginViewModel.logout();

        startActivity(LoginActivity.getStartIntent(this));
        finish();
    }

    private void startUpdateFlow() {
        // The store-channel build updates through ApkInstaller and does not download the APK
        // itself.
        if(ChannelUtils.isGooglePlay()) { //对google市场
            versionDialog.dismissAllowingStateLoss();
            ApkInstaller.update(this);
            return;
        }
        // If PermissionChecker2 fails, the dialog closes and the update stops.
        if (!PermissionChecker2.check(this)) {
            versionDialog.dismissAllowingStateLoss();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android8.0及以上
            boolean install = getPackageManager().canRequestPackageInstalls();
            if (install) {
                versionDialog.dismissAllowingStateLoss();
                //下载APK
                showApkDownloadDialog(versionInfo.isForce());
                downloadApk();
            } else {
                //设置是否可以安装未知来源的权限
                Uri packageURI = Uri.parse("package:" + getPackageName());
                // Opens the per-app install-permission screen. The return comes back as request
                // 100 in onActivityResult, which starts the download if permission is now granted.
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 100);
            }
        } else {
            //android8.0以下
            versionDialog.dismissAllowingStateLoss();
            //下载APK
            showApkDownloadDialog(versionInfo.isForce());
            // Below Android 8.0 there is no per-app install check, so the download starts at once.
            downloadApk();
        }

    }

}
