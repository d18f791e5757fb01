/*
 * Shows the login screen with Google, Facebook, Huawei and phone options, and handles the login
 * results that follow. initView stops the IM client, clears the analytics user ids and observes
 * LoginViewModel's login results. initListener inflates the binding and wires the clicks. loadData
 * then reads the app configs to choose which options show, picks the default country, and runs a
 * logout when the screen was opened with logout info. initConfigs uses the binding, so loadData
 * must run after initListener. RegisterToken.sToken, a static field, links a third-party
 * registration to the login result that follows it.
 */
package com.lorbevia.mango.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.stat.AnalyticsEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Cancellation;
import com.lorbevia.mango.data.model.Country;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.LogoutInfo;
import com.lorbevia.mango.data.model.RegisterToken;
import com.lorbevia.mango.data.model.ThirdPartRegisterInfo;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.InviteRepo;
import com.lorbevia.mango.databinding.ActivityLoginBinding;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultDetail;
import com.lorbevia.mango.chat.ImClient;
import com.lorbevia.mango.util.ChannelUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.home.activity.RecommendActivity;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.vm.LoginViewModel;
import com.lorbevia.mango.vm.SelectCountryViewModel;

import java.util.Locale;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
  private ActivityLoginBinding binding;
  private LoginViewModel viewModel;
  private SelectCountryViewModel countryViewModel;
  private LogoutInfo logoutInfo;
  private SVGAParser svgaParser;
  private Country country;
  private boolean showFacebook;
  private boolean isHuawei;
  private boolean agreementChecked;

  /**
   * Reads the system locale rather than the app's. Java reports Indonesian as language "in".
   */
  private boolean isIndonesia() {
    Configuration configuration = Resources.getSystem().getConfiguration();
    Locale locale = configuration.locale;
    return locale.getLanguage().equals("in") || locale.getCountry().equals("ID");
  }

  private void initConfigs() {
    AppConfs configs = new AppConfsRepo().getConfs();
    // Without configs, the flags stay false and updateLoginButtons is not called, so the option
    // rows keep their layout visibility.
    if (configs == null) {
      return;
    }

    showFacebook = configs.showFacebook();
    String channel = ChannelUtils.getMainChannel();
    isHuawei = "hw".equals(channel);

    // Starts unchecked, so only the terms row shows where Facebook or Huawei login applies.
    agreementChecked = false;
    binding.linearLayout3.setVisibility(configs.showGoogle() ? View.VISIBLE : View.GONE);
    binding.linearLayout4.setVisibility(configs.showPhone() ? View.VISIBLE : View.GONE);
    updateLoginButtons();
  }

  private void loadCountry() {
    country = countryViewModel.getDefaultCountry();
  }

  @Override
  protected int getLayoutId() {
    return 2131427402;
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    // Stops the IM client and clears the Crashlytics and Analytics user ids, so nothing from the
    // previous session carries into this one.
    ImClient.stop();

    FirebaseCrashlytics.getInstance().setUserId("");
    FirebaseAnalytics.getInstance(MangoApplication.getInstance()).setUserId("");

    Intent intent = getIntent();
    logoutInfo = intent.getParcelableExtra("logout_info");

    countryViewModel = new ViewModelProvider(this).get(SelectCountryViewModel.class);

    viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    viewModel.getLoginResult().observe(this, detail -> onLoginEvent(detail));

    initSvgaParser();
  }

  private void onLoginEvent(ResultDetail detail) {
    switch (detail.getCode()) {
      case 1:
        dismissLoading();
        // A non-empty token means this login came right after onThirdPartRegister. Registration
        // success is reported, the token is cleared, and RecommendActivity opens instead of the
        // main screen.
        if (TextUtils.isEmpty(RegisterToken.sToken)) {
          startActivity(MainActivity.createCheckinIntent(this, detail.getCheckin(), true));
        } else {
          reportRegisterResult(true);
          RegisterToken.sToken = "";
          startActivity(RecommendActivity.createIntent(this, detail.getCheckin()));
        }
        finish();
        break;
      case 2:
        showLoadingThenDismissMessage(detail.getNote(), false);
        // Counts as a registration failure only when a token is set, because reportRegisterResult
        // returns early on an empty token.
        reportRegisterResult(false);
        break;
      case 3:
        showLoadingThenDismissRes(R.string.auth_failed, false);
        break;
      case 4:
        showLoadingThenDismissRes(R.string.auth_cancel, false);
        break;
      case 5:
        // A third-party account without a profile is registered immediately with default values.
        onThirdPartRegister(detail.getThirdPartInfo());
        break;
      case 6: {
        dismissLoading();
        Cancellation cancellation = detail.getCancellation();
        if (cancellation != null) {
          ConfirmDialog dialog = ConfirmDialog.newInstance(false);
          dialog.setMessage(String.format(getString(R.string.revoke_tips), cancellation.getDay()));
          dialog.setCancelText(getString(R.string.cancel));
          dialog.setOkText(getString(R.string.revoke));
          dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
          dialog.setOkListener(v -> cancelAccount(cancellation, dialog, v));
          dialog.show(getSupportFragmentManager(),"cancellation_dialog");
        }
        break;
      }
    }
  }

  /**
   * Picks the provider from the token prefix: EXT:FB: is Facebook, EXT:GG: is Google, EXT:HW: is
   * Huawei, and any other non-empty token counts as phone. Each provider has separate success and
   * fail events.
   */
  private void reportRegisterResult(boolean success) {
    if (TextUtils.isEmpty(RegisterToken.sToken)) {
      return;
    }

    if (RegisterToken.sToken.startsWith("EXT:FB:")) {
      if (success) {
        AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_BY_FACEBOOK_SUCCESS);
      } else {
        AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_BY_FACEBOOK_FAIL);
      }
    } else if (RegisterToken.sToken.startsWith("EXT:GG:")) {
      if (success) {
        AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_BY_GOOGLE_SUCCESS);
      } else {
        AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_BY_GOOGLE_FAIL);
      }
    } else if (RegisterToken.sToken.startsWith("EXT:HW:")) {
      if (success) {
        AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_BY_HUAWEI_SUCCESS);
      } else {
        AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_BY_HUAWEI_FAIL);
      }
    } else if (success) {
      AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_BY_PHONE_SUCCESS);
    } else {
      AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_BY_PHONE_FAIL);
    }
  }

  /**
   * Uses the same prefix mapping as reportRegisterResult, logging the start event for a
   * registration.
   */
  private void reportRegisterStart() {
    if (TextUtils.isEmpty(RegisterToken.sToken)) {
      return;
    }

    if (RegisterToken.sToken.startsWith("EXT:FB:")) {
      AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_BY_FACEBOOK);
    } else if (RegisterToken.sToken.startsWith("EXT:GG:")) {
      AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_BY_GOOGLE);
    } else if (RegisterToken.sToken.startsWith("EXT:HW:")) {
      AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_BY_HUAWEI);
    } else {
      AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_BY_PHONE);
    }
  }

  private void initSvgaParser() {
    svgaParser = new SVGAParser(this);
  }

  private void cancelAccount(Cancellation cancellation, ConfirmDialog dialog, View v) {
    viewModel.revokeCancellation(cancellation.getCancellationKey()).observe(LoginActivity.this, result -> onCancelAccountResult(result));
    dialog.dismissAllowingStateLoss();
  }

  private void onCancelAccountResult(ApiResult result) {
    showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
  }

  public static Intent getStartIntent(Context context) {
    // A null LogoutInfo means loadData performs no logout and shows no dialog.
    return getLogoutIntent(context, null);
  }

  public static Intent getLogoutIntent(Context context, LogoutInfo info) {
    Intent intent = new Intent(context, LoginActivity.class);
    intent.putExtra("logout_info", info);
    // NEW_TASK together with CLEAR_TASK clears the existing task, so this screen becomes its only
    // activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return intent;
  }

  private void onThirdPartRegister(ThirdPartRegisterInfo info) {
    // The token must be set before register runs, so the login event it produces is reported and
    // routed as a registration.
    RegisterToken.sToken = info.getRegisterToken();

    String inviteCode = InviteRepo.getInstance().loadInviteCode();
    // No profile form exists on this path, so the birthday is fixed to 1990-01-01, the gender is
    // secret, and the third-to-last argument is empty.
    long birthday = TimeUtils.parseDateTime("1990-01-01 00:00:00");

    reportRegisterStart();
    viewModel.register(this, info.getAvatar(), Gender.secret, birthday, country, "", inviteCode);
  }

  private void showLogoutDialog() {
    ConfirmDialog dialog = new ConfirmDialog();
    // Reached only when logoutInfo is non-null; the dialog has only an OK button, which closes it.
    dialog.setMessage(logoutInfo.getContent());
    dialog.setShowCancel(false);
    dialog.setOkListener(v -> dialog.dismissAllowingStateLoss());
    dialog.show(getSupportFragmentManager(), "confirmDialog");
  }

  @Override
  protected void loadData() {
    initConfigs();
    loadCountry();

    // start logout
    if (logoutInfo != null) {
      // The logout call is made first, then its message is shown.
      viewModel.logout();
      showLogoutDialog();
    }
  }

  private void loadBackground() {
    svgaParser.decodeFromAssets("svga/bg_login.svga", new SVGAParser.ParseCompletion() {
      @Override
      public void onComplete(@NonNull SVGAVideoEntity videoItem) {
        // The parse finishes asynchronously, and the binding is checked before the result is
        // applied.
        if (binding != null) {
          SVGADrawable drawable = new SVGADrawable(videoItem);
          binding.svgaImageView.setImageDrawable(drawable);
          binding.svgaImageView.startAnimation();
        }
      }

      @Override
      public void onError() {
      }
    });
  }

  /**
   * Before the terms are checked, only the terms row shows, and only if Facebook or Huawei
   * applies. After checking, that row hides and each enabled provider button appears. Example:
   * showFacebook true, isHuawei false, checked leaves only linearLayout2 visible.
   */
  private void updateLoginButtons() {
    boolean facebookOrHmsEnabled = showFacebook || isHuawei;
    boolean termsVisible = facebookOrHmsEnabled && !agreementChecked;
    binding.linearLayout5.setVisibility(termsVisible ? View.VISIBLE : View.GONE);
    binding.linearLayout.setVisibility(isHuawei && agreementChecked ? View.VISIBLE : View.GONE);
    binding.linearLayout2.setVisibility(showFacebook && agreementChecked ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void initListener() {
    // Content is set here rather than in initView, so no binding views exist before initListener
    // runs.
    binding = ActivityLoginBinding.inflate(LayoutInflater.from(this), null, false);
    setContentView(binding.getRoot());

    loadBackground();

    // The review entry shows only for an Indonesian system locale.
    binding.linearLayout9.setVisibility(isIndonesia() ? View.VISIBLE : View.GONE);

    binding.linearLayout2.setOnClickListener(this);
    binding.linearLayout3.setOnClickListener(this);
    binding.linearLayout4.setOnClickListener(this);
    binding.linearLayout.setOnClickListener(this);
    binding.linearLayout5.setOnClickListener(this);
    binding.textView.setOnClickListener(this);
    binding.textView2.setOnClickListener(this);
    binding.linearLayout9.setOnClickListener(this);
  }

  @Override
  protected void setStatusBar() {
    StatusBarUtils.setStatusBarColor(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // The view model gets the result first, which carries sign-in responses back from the external
    // login flows.
    viewModel.handleActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View v) {
    if (ClickUtils.isFastClick(v)) {
      return;
    }

    switch (v.getId()) {
      case R.id.linear_layout4:
        Intent intent = new Intent(this, PhoneNumberActivity.class);
        startActivity(intent);
        break;
      case R.id.textView:
        // Both legal pages are built from the H5 base URL with locale parameters appended.
        startActivity(WebViewActivity.createIntent(this, PageRouter.appendLocaleParams(BaseUrlManager.getH5BaseUrl() + "/privacy.html")));
        break;
      case R.id.textView2:
        startActivity(WebViewActivity.createIntent(this, PageRouter.appendLocaleParams(BaseUrlManager.getH5BaseUrl() + "/agreement.html")));
        break;
      case R.id.linear_layout3: // google
        viewModel.startGoogleSignIn(this);
        break;
      case R.id.linear_layout2: // facebook
        // Loading is shown only for Facebook and is ended by the login-result handler.
        showDefaultLoading();
        viewModel.startFacebookLogin(this);
        break;
      case R.id.linear_layout2_: // hms
        viewModel.startHmsSignIn(this);
        break;
      case R.id.linear_layout9: // in review
        startActivity(WebViewActivity.createIntent(this, "https://app.example/review.html"));
        break;
      case R.id.linear_layout5:
        // Once checked, updateLoginButtons hides linearLayout5, so the toggle can only be switched
        // on from this screen.
        agreementChecked = !agreementChecked;
        updateLoginButtons();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Shared URL and Retrofit client state is reset when this screen is destroyed, before the base
    // class teardown.
    BaseUrlManager.release();
    RetrofitLiveDataClient.reset();
    RetrofitClient.reset();
    super.onDestroy();
  }

  SVGAImageView mLoginSiv;
  AppCompatTextView mFacebookTv;
  AppCompatTextView mGoogleTv;
  LinearLayoutCompat mGmsLl;
  AppCompatTextView mPhoneTv;
  LinearLayoutCompat mHmsLl;
  AppCompatTextView mReviewTv;
}
