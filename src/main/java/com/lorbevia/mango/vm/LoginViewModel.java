/*
 * Turns each sign-in route into a server login request and sends every reply through one mapping
 * onto loginResultLiveData, which screens read through getLoginResult. Third-party logins take two
 * steps. A start method stores the activity and launches the provider's UI. The hosting activity
 * then forwards its onActivityResult to handleActivityResult, which extracts a token and posts it
 * to LoginService. Password, SMS and register calls skip the provider step and go straight to the
 * server. The other LoginService calls return their LiveData to the caller unmapped, and logout
 * stops services, signs out of each provider and then deletes the stored user and IM settings.
 */
package com.lorbevia.mango.vm;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.BindPhoneParam;
import com.lorbevia.mango.data.http.param.CheckParam;
import com.lorbevia.mango.data.http.param.CheckRegisterParam;
import com.lorbevia.mango.data.http.param.CheckSMSParam;
import com.lorbevia.mango.data.http.param.FacebookLoginParam;
import com.lorbevia.mango.data.http.param.GoogleLoginParam;
import com.lorbevia.mango.data.http.param.HmsLoginParam;
import com.lorbevia.mango.data.http.param.PwdLoginParam;
import com.lorbevia.mango.data.http.param.RegisterParam;
import com.lorbevia.mango.data.http.param.SMSLoginParam;
import com.lorbevia.mango.data.http.param.SMSParam;
import com.lorbevia.mango.data.http.param.SetPwdParam;
import com.lorbevia.mango.data.http.service.LoginService;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Cancellation;
import com.lorbevia.mango.data.model.Checkin;
import com.lorbevia.mango.data.model.Country;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.GoogleConfig;
import com.lorbevia.mango.data.model.HmsConfig;
import com.lorbevia.mango.data.model.IMSettings;
import com.lorbevia.mango.data.model.LoginData;
import com.lorbevia.mango.data.model.RegisterToken;
import com.lorbevia.mango.data.model.SMSCode;
import com.lorbevia.mango.data.model.ThirdPartRegisterInfo;
import com.lorbevia.mango.data.model.UserFull;
import com.lorbevia.mango.data.model.manager.ActivityManager;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.BillingPurchaseManager;
import com.lorbevia.mango.data.model.manager.ChatListLiveData;
import com.lorbevia.mango.data.model.manager.IMStateLiveData;
import com.lorbevia.mango.data.model.manager.RickChat;
import com.lorbevia.mango.data.model.manager.RickLive;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.CertInfoRepo;
import com.lorbevia.mango.data.repository.IMSettingsRepo;
import com.lorbevia.mango.data.repository.UserRepo;
import com.lorbevia.mango.liveplayer.LivePlayer;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.net.result.ResultDetail;
import com.lorbevia.mango.chat.ImClient;
import com.lorbevia.mango.service.firebase.TopicSubscriber;
import com.lorbevia.mango.stat.AnalyticsEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager;
import com.lorbevia.mango.ui.widget.floatingview.LiveFloatingView;
import com.lorbevia.mango.util.ChannelUtils;
import com.lorbevia.mango.util.ChatListHelper;
import com.lorbevia.mango.util.NetworkUtils;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.util.HttpUtils;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.UserUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Drives every sign-in route (Facebook, Google, HMS, password, SMS, register) and sends server
 * login replies into one LiveData of ResultDetail codes. It also performs the logout teardown. The
 * last activity passed to a start method is kept for the third-party sign-in flows.
 */
public class LoginViewModel extends ViewModel {

    /**
     * Every outcome arrives through postValue, so values may be set from any thread. If several
     * are posted before the main thread runs, observers see only the last one.
     */
    private MutableLiveData<ResultDetail> loginResultLiveData = new MutableLiveData<>();
    /**
     * Created once per ViewModel and bound to LoginManager in the constructor.
     * handleActivityResult feeds it Facebook's activity result so the registered callback fires.
     */
    private CallbackManager facebookCallbackManager = CallbackManager.Factory.create();
    /**
     * Set by each start method, or by initHmsService as a fallback. Server logins for Facebook,
     * Google and HMS are sent only while it is set.
     */
    private BaseActivity activity;
    /**
     * Built by startHmsSignIn, or lazily by initHmsService when signOutHms runs before any HMS
     * sign-in. It stays null until one of those runs.
     */
    private AccountAuthService hmsService;
    private AccountAuthParams hmsParams;

    public LoginViewModel() {
        // Registered on the LoginManager singleton. A success is dropped while no activity is
        // stored.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (activity != null) {
                    String token = loginResult.getAccessToken().getToken();
                    loginFacebook(token);
                }
            }

            @Override
            public void onCancel() {
                // Cancel posts code 4, the same code handleGoogleResult posts for the statuses it
                // treats as cancellation.
                loginResultLiveData.postValue(new ResultDetail(4));
            }

            @Override
            public void onError(FacebookException exception) {
                // The exception goes to Crashlytics because the UI receives only the bare code 3,
                // with no message.
                FirebaseCrashlytics.getInstance().recordException(exception);
                loginResultLiveData.postValue(new ResultDetail(3));
            }
        });
    }

    /**
     * Must be called from the hosting activity's onActivityResult. Requests are routed by request
     * code: Facebook's own offset, GoogleConfig.RC_SIGN_IN from startGoogleSignIn and
     * HmsConfig.REQUEST_CODE_SIGN_IN from startHmsSignIn. Any other code is ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook's login request code comes from the SDK's own offset table, so it is compared
        // through this call rather than through a constant of this class.
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == GoogleConfig.RC_SIGN_IN) {
            // Google 登录回调
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // The task is not checked here. handleGoogleResult unwraps it and maps any
            // ApiException.
            handleGoogleResult(task);
        } else if (requestCode == HmsConfig.REQUEST_CODE_SIGN_IN) {
            // HMS 登录回调
            com.huawei.hmf.tasks.Task<AuthAccount> task = AccountAuthManager.parseAuthResultFromIntent(data);
            // Unlike the Google branch, a failed HMS task posts no ResultDetail. It only logs the
            // status code and hides the loading indicator.
            if (task.isSuccessful()) {
                handleHmsAccount(task.getResult());
            } else {
                Logger.logError("HMS", "sign in failed : "
                        + ((com.huawei.hms.common.ApiException) task.getException()).getStatusCode());
                activity.dismissLoading();
            }
        }
    }


    /**
     * 启动 Facebook 登录流程
     */
    public void startFacebookLogin(BaseActivity activity) {
        // Stored first, so that the later Facebook callback finds an activity stored.
        this.activity = activity;
        // A still-active token skips the Facebook UI and goes straight to the server login, so no
        // activity result arrives in that case.
        if (AccessToken.isCurrentAccessTokenActive()) {
            String token = AccessToken.getCurrentAccessToken().getToken();
            loginFacebook(token);
        } else {
            // Only public_profile is requested, and the server receives just the access token.
            List<String> permissions = Arrays.asList("public_profile");
            LoginManager.getInstance().logIn(activity, permissions);
        }
    }

    /**
     * 使用 Facebook Token 向服务器请求登录，获取登录结果
     */
    private void loginFacebook(String token) {
        // Unlike the Google and HMS variants, this method does not check for a stored activity.
        FacebookLoginParam loginParam = new FacebookLoginParam(token);
        // Observed forever rather than tied to a lifecycle, so the reply is handled even while no
        // screen is started. The Google and HMS senders do the same.
        RetrofitLiveDataClient.createService(LoginService.class)
                .facebookLogin(new BaseParam<>(loginParam))
                .observeForever(loginObserver());
    }

    private void initHmsService() {
        // Falls back to the top activity so signOutHms can build the service when no sign-in ran
        // in this ViewModel. That fallback also becomes the stored activity checked by later
        // Google, HMS and Facebook logins.
        if (activity == null) {
            activity = (BaseActivity) ActivityManager.getInstance().getTop();
        }
        // Same parameters as startHmsSignIn: the default auth request plus email and ID token.
        hmsParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setEmail()
                .setIdToken()
                .createParams();
        hmsService = AccountAuthManager.getService(activity, hmsParams);
    }

    private Observer<ApiResult<LoginData>> loginObserver() {
        // A new observer is made for each request, and every one leads into handleLoginResult.
        return result -> handleLoginResult(result);
    }

    /**
     * 启动 hms 登录流程
     */
    public void startHmsSignIn(BaseActivity activity) {
        // Stored before the null check, so passing null also clears the stored activity. Later
        // Facebook callback, Google and HMS server logins are then skipped.
        this.activity = activity;
        if (activity == null) {
            return;
        }
        // Loading is shown before the HMS UI opens. handleActivityResult dismisses it when the HMS
        // task fails.
        activity.showDefaultLoading();
        hmsParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setEmail()
                .setIdToken()
                .createParams();
        hmsService = AccountAuthManager.getService(activity, hmsParams);
        // The result returns through the activity's onActivityResult with
        // HmsConfig.REQUEST_CODE_SIGN_IN, which handleActivityResult routes to handleHmsAccount.
        activity.startActivityForResult(hmsService.getSignInIntent(), HmsConfig.REQUEST_CODE_SIGN_IN);
    }

    private void loginGoogle(String token) {
        // Returns silently when no activity is stored, so this attempt posts no ResultDetail at
        // all.
        if (activity == null) {
            return;
        }
        GoogleLoginParam loginParam = new GoogleLoginParam(token);
        RetrofitLiveDataClient.createService(LoginService.class)
                .googleLogin(new BaseParam<>(loginParam))
                .observeForever(loginObserver());
    }

    private void signOutGoogle() {
        // Rebuilds the options from the same client id that startGoogleSignIn uses. The
        // application context is used, so no activity is needed.
        String idToken = MangoApplication.getInstance().getString(R.string.google_client_id);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(idToken)
                .build();
        // The returned sign-out task is not observed, so logout carries on without waiting for it.
        GoogleSignIn.getClient(MangoApplication.getInstance(), gso).signOut();
    }

    /**
     * 启动 Google 登录流程
     */
    public void startGoogleSignIn(BaseActivity activity) {
        // Stored before the Play services check, so even a failed check replaces the stored
        // activity.
        this.activity = activity;
        // When the check fails, the flow stops without showing loading or posting any result.
        if (!NetworkUtils.checkPlayServices(activity, true)) {
            return;
        }
        activity.showDefaultLoading();
        // requestIdToken makes the signed-in account carry an ID token, which handleGoogleResult
        // reads and sends to the server.
        String idToken = activity.getString(R.string.google_client_id);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(idToken)
                .build();
        GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, gso);
        activity.startActivityForResult(signInClient.getSignInIntent(), GoogleConfig.RC_SIGN_IN);
    }

    /**
     * Reached only from handleActivityResult for GoogleConfig.RC_SIGN_IN.
     */
    private void handleGoogleResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult rethrows the task's failure as ApiException, so success and failure are
            // split by the try/catch rather than by isSuccessful.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            String token = account.getIdToken();
            loginGoogle(token);
        } catch (ApiException e) {
            int statusCode = e.getStatusCode();
            // 12501 与 16 视为用户取消
            if (statusCode == 12501 || statusCode == 16) {
                loginResultLiveData.postValue(new ResultDetail(4));
            } else {
                // Other failures are recorded and reported as code 3, the same code a Facebook SDK
                // error produces.
                FirebaseCrashlytics.getInstance().recordException(e);
                loginResultLiveData.postValue(new ResultDetail(3));
            }
        }
    }


    private void handleHmsAccount(AuthAccount account) {
        // Only the ID token is sent. The email requested in the HMS params is not read here.
        String token = account.getIdToken();
        loginHmsPublic(token);
    }

    /**
     * Public, unlike the Facebook and Google senders. It still needs a stored activity, otherwise
     * nothing is sent.
     */
    public void loginHmsPublic(String token){
        if (activity == null) {
            return;
        }
        HmsLoginParam loginParam = new HmsLoginParam(token);
        RetrofitLiveDataClient.createService(LoginService.class)
                .hmsLogin(new BaseParam<>(loginParam))
                .observeForever(loginObserver());
    }

    private void signOutHms() {
        // Runs only when the main channel is "hw". Other channels never build or touch the HMS
        // service.
        if (!ChannelUtils.getMainChannel().equals("hw")) {
            return;
        }
        // Built on demand when no HMS sign-in ran earlier. initHmsService may also fill in the
        // stored activity.
        if (hmsService==null){
            initHmsService();
        }
        // Both listeners are empty, so the sign-out outcome is neither checked nor awaited.
        com.huawei.hmf.tasks.Task<Void> task = hmsService.signOut();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Returns the mutable instance itself. It receives every code from handleLoginResult and from
     * the SDK callbacks.
     */
    public MutableLiveData<ResultDetail> getLoginResult() {
        return loginResultLiveData;
    }

    /**
     * Each of the four recognised failure codes maps to one analytics event, and any other code
     * tracks nothing. Called only while a register token is set.
     */
    private void reportRegisterFailure(ApiResult<LoginData> result) {
        if (result.getCode() == ResultCode.F_NET_ERROR) {
            AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_FAIL_NET_ERROR);
        } else if (result.getCode() == ResultCode.F_UNKNOWN) {
            AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_FAIL_UNKNOWN);
        } else if (result.getCode() == ResultCode.F_EXT_ACCESS) {
            AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_FAIL_EXT_ACCESS);
        } else if (result.getCode() == ResultCode.F_EXPIRE) {
            AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_FAIL_EXPIRE);
        }
    }

    /**
     * Maps server codes to ResultDetail codes: S_OK gives 1 (2 without data), F_NEED_REG 5,
     * F_CANCELLATION 6, F_UNKNOWN_DEVICE 7, F_PASSWORD_EXPIRE 8, and anything else 2. Codes 3 and 4
     * come only from the SDK callbacks.
     */
    private void handleLoginResult(ApiResult result) {
        String message = result.getMessage();
        switch (result.getCode()) {
            case S_OK:
                // Both helpers return early on null data, so an S_OK reply without data saves
                // nothing and is reported as code 2.
                saveLoginData(result);
                saveAppConfig(result);
                if (result.getData() == null) {
                    loginResultLiveData.postValue(new ResultDetail(2, message));
                    break;
                }
                // The server uid becomes the AppsFlyer customer id, which logout resets to an
                // empty string.
                AppsFlyerLib.getInstance()
                        .setCustomerUserId(
                                String.valueOf(((LoginData) result.getData()).getFullUser().getUser().getUid()));
                // The Checkin object rides as the payload of code 1.
                loginResultLiveData.postValue(new ResultDetail(1, ((LoginData) result.getData()).getCheckin()));
                break;
            case F_NEED_REG:
                // The register token, user name and avatar from the reply are copied into a
                // ThirdPartRegisterInfo, which observers receive with code 5.
                LoginData loginData = (LoginData) result.getData();
                ThirdPartRegisterInfo info = new ThirdPartRegisterInfo();
                info.setRegisterToken(loginData.getRegisterToken());
                info.setUsername(loginData.getUserName());
                info.setAvatar(loginData.getAvatar());
                loginResultLiveData.postValue(new ResultDetail(5, info, message));
                break;
            case F_CANCELLATION:
                // The cancellation key and day count from the reply are passed on with code 6.
                Cancellation Cancellation = new Cancellation();
                Cancellation.setCancellationKey(((LoginData) (result.getData())).getCancellationKey());
                Cancellation.setDay(((LoginData) (result.getData())).getDay());
                loginResultLiveData.postValue(new ResultDetail(6, Cancellation, result.getMessage()));
                break;
            case F_UNKNOWN_DEVICE:
                loginResultLiveData.postValue(new ResultDetail(7, message));
                break;
            case F_PASSWORD_EXPIRE:
                loginResultLiveData.postValue(new ResultDetail(8, message));
                break;
            default:
                loginResultLiveData.postValue(new ResultDetail(2, message));
                // Register failures go to analytics only while RegisterToken.sToken is non-empty.
                // TextUtils.isEmpty treats null as empty too.
                if (!TextUtils.isEmpty(RegisterToken.sToken)) {
                    reportRegisterFailure(result);
                }
                break;
        }
    }

    /**
     * Called by logout after the provider sign-outs and before the stored user and IM settings are
     * deleted.
     */
    private void clearSession() {
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.destroyInstance();
        }
        LivePlayer.INSTANCE.release();
        LiveFloatingView.INSTANCE.endLiveFloating();
        FloatingPartyManager.getInstance().release();
        BaseUrlManager.release();
        RetrofitLiveDataClient.reset();
        RetrofitClient.reset();
        IMStateLiveData.getInstance().reset();
    }

    /**
     * Persists the token with the full user, plus the IM settings. hasCachedUser reads the same
     * UserRepo.
     */
    private void saveLoginData(ApiResult<LoginData> result) {
        LoginData data = result.getData();
        if (data == null) {
            return;
        }
        String token = data.getToken();
        UserFull fullUser = data.getFullUser();
        UserRepo userRepo = new UserRepo();
        userRepo.save(token, fullUser);
        IMSettings imSettings = data.getIMSettings();
        IMSettingsRepo imRepo = new IMSettingsRepo();
        imRepo.save(imSettings);
    }

    /**
     * Config is updated only when the reply carries one. A null confData leaves updateConfig
     * uncalled.
     */
    private void saveAppConfig(ApiResult<LoginData> result) {
        LoginData data = result.getData();
        if (data == null) {
            return;
        }
        AppConfs confData = data.getConfData();
        if (confData != null) {
            AppConfsRepo repo = new AppConfsRepo();
            repo.updateConfig(confData);
        }
    }

    /**
     * Observed on the caller's owner, unlike the third-party logins, which are observed forever.
     * The reply still goes through handleLoginResult and loginResultLiveData.
     */
    public void loginWithPassword(LifecycleOwner lifecycleOwner, String account, String password, String deviceId) {
        // The deviceId is sent with the account and password in one PwdLoginParam.
        PwdLoginParam loginParam = new PwdLoginParam(account, password, deviceId);
        RetrofitLiveDataClient.createService(LoginService.class)
                .pwdLogin(new BaseParam<>(loginParam))
                .observe(lifecycleOwner, loginObserver());
    }

    /**
     * country is read for both its code and full name. The register token comes from the static
     * RegisterToken.sToken, which handleLoginResult also checks on failure.
     */
    public void register(LifecycleOwner lifecycleOwner, String name, Gender gender, long birthday, Country country, String password, String invitationCode){
        RegisterParam registerParam = new RegisterParam(name, gender, birthday, country.getCode(), country.getFullName(), password,
        RegisterToken.sToken, invitationCode);
        RetrofitLiveDataClient.createService(LoginService.class)
                .register(new BaseParam<>(registerParam))
                .observe(lifecycleOwner, loginObserver());
    }

    /**
     * From here on, calls return the raw reply to the caller, and nothing posts to
     * loginResultLiveData.
     */
    public LiveData<ApiResult> revokeCancellation(String cancellationKey){
       return RetrofitLiveDataClient.createService(LoginService.class)
                .revokeCancellation(cancellationKey);
    }

    /**
     * The phone, new password, SMS code and country code travel together, and the reply is
     * untyped.
     */
    public LiveData<ApiResult> setPassword(String phone,String newPwd, String smsCode,String countryCode){
        SetPwdParam setPwdParam = new SetPwdParam(phone, newPwd, smsCode, countryCode);
        return RetrofitLiveDataClient.createService(LoginService.class)
        .setPwd(new BaseParam<>(setPwdParam));
    }

    /**
     * Only requests a code. loginWithSms and checkSms submit a code later.
     */
    public LiveData<ApiResult<SMSCode>> sendSms(String phone, String countryCode){
        SMSParam smsParam = new SMSParam(phone, countryCode);
        return RetrofitLiveDataClient.createService(LoginService.class)
        .sms(new BaseParam<>(smsParam));
    }

    /**
     * Observed on the owner like loginWithPassword, so LiveData delivers the reply to
     * handleLoginResult only while the owner is at least started.
     */
    public void loginWithSms(LifecycleOwner lifecycleOwner, String phone, String smsCode, String countryCode){
        SMSLoginParam smsLoginParam = new SMSLoginParam(phone, smsCode, countryCode);
        RetrofitLiveDataClient.createService(LoginService.class)
        .smsLogin(new BaseParam<>(smsLoginParam))
        .observe(lifecycleOwner,  loginObserver());
    }

    public LiveData<ApiResult> bindPhone(String melive_account,String newPwd,String confirmPwd,String countryCode){
        // The constructor order is account, new password, country code, then confirmation, which
        // differs from this method's parameter order.
        BindPhoneParam bindPhoneParam = new BindPhoneParam(melive_account, newPwd, countryCode, confirmPwd);
        return RetrofitLiveDataClient.createService(LoginService.class)
        .bindPhone(new BaseParam<>(bindPhoneParam));
    }
    /**
     * Sends an empty BaseParam, and the reply is typed as BindPhoneParam.
     */
    public LiveData<ApiResult<BindPhoneParam>> checkBindPhone(){
        return  RetrofitLiveDataClient.createService(LoginService.class)
        .bindPhoneCheck(new BaseParam<>());
    }

    /**
     * The latitude and longitude travel with the account in one CheckParam.
     */
    public LiveData<ApiResult<Checkin>> checkLogin(String account, double lat, double lng){
        CheckParam checkParam = new CheckParam(account, lat, lng);
        return RetrofitLiveDataClient.createService(LoginService.class)
        .checkLogin(new BaseParam<>(checkParam));
    }

    /**
     * The RegisterToken reply is returned as is. Nothing here writes RegisterToken.sToken.
     */
    public LiveData<ApiResult<RegisterToken>> checkRegister(String registerToken, String checkCode){
        CheckRegisterParam checkRegisterParam = new CheckRegisterParam(registerToken, checkCode);
        return RetrofitLiveDataClient.createService(LoginService.class)
        .checkRegister(new BaseParam<>(checkRegisterParam));
    }

    /**
     * Checks an SMS code without logging in, unlike loginWithSms, which posts its outcome to
     * loginResultLiveData.
     */
    public LiveData<ApiResult> checkSms(String phone, String countryCode, String smsCode){
       return  RetrofitLiveDataClient.createService(LoginService.class)
        .checkSMS(new BaseParam<>(new CheckSMSParam(phone, countryCode, smsCode)));
    }

    /**
     * 登出当前账号，清除缓存数据
     */
    public void logout() {
        // Order of teardown: monitors, caches and push topics are stopped first, then the provider
        // sign-outs run, then the global managers reset, and stored user and IM data are deleted
        // last.
        HttpUtils.stopVpnMonitoring();
        ChatListLiveData.getInstance().clear();
        CertInfoRepo.getInstance().clear();
        AppsFlyerLib.getInstance().setCustomerUserId("");
        TopicSubscriber.unsubscribeUnicastTopic();
        ImClient.stop();
        // The Google and HMS sign-outs start tasks that are not awaited, and the Facebook logout
        // follows at once.
        signOutGoogle();
        signOutHms();
        LoginManager.getInstance().logOut();
        BillingPurchaseManager.getInstance().release();
        UserManager.getInstance().reset();
        // Several helpers keep their own cached uid. Each is cleared here so none still points at
        // the old user.
        GuestUtils.clearCachedUid();
        ChatListHelper.clearCachedUid();
        UserUtils.clearCachedUid();
        LiveNavigator.clearCachedUid();
        RickLive.Companion.getINSTANCE().reset();
        RickChat.Companion.getINSTANCE().reset();
        clearSession();
        // Runs after clearSession. This is the same UserRepo that hasCachedUser reads.
        UserRepo userRepo = new UserRepo();
        userRepo.deleteAll();
        IMSettingsRepo imRepo = new IMSettingsRepo();
        imRepo.deleteAll();
    }

    /**
     * 是否已登录
     */
    public boolean hasCachedUser() {
        // Any stored user counts as logged in, and the token is not checked.
        UserRepo userRepo = new UserRepo();
        return userRepo.load() != null;
    }
}
