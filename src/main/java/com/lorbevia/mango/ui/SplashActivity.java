/*
 * Launch screen that decides where the app goes next. loadData runs startup work and reads any
 * locally cached splash banner. It then either opens LoginActivity when no user is cached or sends
 * a login check with the last saved location. When the check result arrives, the app goes straight
 * to MainActivity if no banner is ready. Otherwise the banner is shown with a five-second
 * countdown driven by SplashHandler, and tapping the banner or the countdown ends it early. A
 * "mangoUrl" from the launch intent is posted as a sticky RouterEvent for a later screen to pick
 * up.
 */
package com.lorbevia.mango.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.en.download.util.DownloadFileUtils;
import com.lorbevia.mango.R;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.data.model.Banner;
import com.lorbevia.mango.data.model.Checkin;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.ActivityManager;
import com.lorbevia.mango.data.model.manager.LiveForbidRecordManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.I18nRepo;
import com.lorbevia.mango.data.repository.LocationRepo;
import com.lorbevia.mango.data.repository.SplashBannerRepo;
import com.lorbevia.mango.event.RouterEvent;
import com.lorbevia.mango.loader.ResourcePreloader;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.service.lbs.LocationInfo;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.login.activity.LoginActivity;
import com.lorbevia.mango.util.AssetUtils;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.util.WeakHandler;
import com.lorbevia.mango.util.dau.DauUtil;
import com.lorbevia.mango.vm.LoginViewModel;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseActivity {

    @BindView(2131233729)
    AppCompatImageView mBannerIv;
    @BindView(2131233730)
    AppCompatTextView mCountdownTv;

    private LoginViewModel loginViewModel;
    private Checkin checkin;
    private Banner banner;
    /**
     * Seconds left on the banner countdown; tickCountdown shows the value, then lowers it by one
     * on each tick.
     */
    private long countdownSeconds = 5L;
    private SplashHandler splashHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        splashHandler = new SplashHandler(this);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        handleDeepLink();
    }

    @Override
    protected void loadData() {
        // When another activity is already running, this splash closes without repeating startup
        // work or routing to a new MainActivity.
        if (ActivityManager.getInstance().getRunningActivitySize() > 1) {
            finish();
            return;
        }
        DauUtil.trackDau();
        new AppConfsRepo().fetch();
        I18nRepo.getInstance().checkResource();
        new LiveForbidRecordManager().deleteExpire();
        AssetUtils.copyAssets(this, "res", getFilesDir().getPath());
        // Must run before checkLoginAndLocate, because onCheckinLoaded reads banner to choose
        // between the countdown and entering main directly.
        loadSplashBanner();
        checkLoginAndLocate();
        initAppInBackground();
    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);
    }

    @OnClick
    void onClick(View view) {
        // A banner tap opens main with the banner passed along; a tap on the countdown skips
        // straight to the default entry.
        if (view.getId() == R.id.splash_banner) {
            enterMain(true);
        } else if (view.getId() == R.id.splash_countdown) {
            enterMain(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountdown();
    }

    private void checkLoginAndLocate() {
        if (loginViewModel.hasCachedUser()) {
            LocationRepo locationRepo = new LocationRepo();
            LocationInfo info = locationRepo.getLocationInfo();
            String city = info.getCity();
            double lat = info.getLatitude();
            double lng = info.getLongitude();
            // The last location saved by LocationService is sent with the check, and the observer
            // passes the result to onCheckinLoaded.
            loginViewModel.checkLogin(city, lat, lng).observe(this, result -> onCheckinLoaded(result));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    private void handleDeepLink() {
        Intent intent = getIntent();
        if (intent != null) {
            String url = null;
            Uri data = intent.getData();
            if (data != null) {
                // Intent data, as built for push notifications, takes priority; extras are read
                // only when there is no data URI.
                url = data.getQueryParameter("mangoUrl");
            } else {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    url = extras.getString("mangoUrl");
                }
            }
            if (url != null && !TextUtils.isEmpty(url)) {
                // Posted sticky so that a subscriber registering after this activity finishes
                // still receives the route.
                routeToUrl(url);
            }
        }
    }

    private void tickCountdown() {
        // Trace from 5: the ticks at 0 s through 4 s display 5, 4, 3, 2 and 1, and the tick at 5 s
        // finds 0, hides the label and enters main.
        if (countdownSeconds <= 0) {
            if (mCountdownTv != null) {
                mCountdownTv.setVisibility(View.INVISIBLE);
            }
            enterMain(false);
        } else {
            if (mCountdownTv != null) {
                mCountdownTv.setText(String.format(getString(R.string.splash_countdown), countdownSeconds));
            }
            splashHandler.sendEmptyMessageDelayed(0, 1000);
            countdownSeconds -= 1;
        }
    }

    private void cancelCountdown() {
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
            // Nulling the handler marks the countdown as cancelled, so a second call does nothing.
            splashHandler = null;
        }
    }

    private void enterMain(boolean isVideo) {
        // Apps Flyer: set customer user id by manager user id
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(user.getUid()));
        }
        if (isVideo) {
            // Stops the ticker so it cannot call enterMain a second time after the banner tap.
            cancelCountdown();
            startActivity(MainActivity.createCheckinBannerIntent(this, checkin, banner));
        } else {
            startActivity(MainActivity.createCheckinIntentDefault(this, checkin));
        }
        finish();
    }

    private void onCheckinLoaded(ApiResult result) {
        checkin = (Checkin) result.getData();
        // banner is non-null only when loadSplashBanner found its image already on disk.
        if (banner == null) {
            enterMain(false);
        } else {
            loadBanner();
            mCountdownTv.setVisibility(View.VISIBLE);
            // The first tick runs immediately, so the starting count appears without a one-second
            // wait.
            splashHandler.sendEmptyMessage(0);
        }
    }


    private void loadBanner() {
        mBannerIv.setVisibility(View.VISIBLE);
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.centerCrop();
        builder.build().load(banner.getImgUrl(), mBannerIv);
    }

    /**
     * Only the first stored banner is considered, and only if its image file already exists at the
     * path built for the banner directory. Its URL is then replaced by that local path, so
     * loadBanner reads from disk. fetch is called whatever the outcome.
     */
    private void loadSplashBanner() {
        SplashBannerRepo repo = new SplashBannerRepo();
        List<Banner> banners = repo.loadBanners();
        if (banners != null && !banners.isEmpty()) {
            Banner loadedBanner = banners.get(0);
            String path = DownloadFileUtils.INSTANCE.buildFilePath(
                    loadedBanner.getImgUrl(),
                    StoragePaths.getBannerPath(),
                    false
            );
            File file = new File(path);
            if (!TextUtils.isEmpty(path) && file.exists()) {
                banner = loadedBanner;
                loadedBanner.setImgUrl(path);
            }
        }
        repo.fetch();
    }

    private void initAppInBackground() {
        // Cache cleanup runs before preloading, and both run off the main thread.
        ThreadManager.getInstance().executeAsync(() -> {
            ResourcePreloader.cleanCacheDirs();
            ResourcePreloader.preloadAll();
        });
    }

    /**
     * Posts a router event carrying the URL on the event bus.
     *
     * @param url The URL used to handle routing.
     */
    private void routeToUrl(String url) {
        RouterEvent event = new RouterEvent("router", url);
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Every message, whatever its what value, advances the countdown by one step.
     */
    private static class SplashHandler extends WeakHandler<SplashActivity> {

        public SplashHandler(SplashActivity owner) {
            super(owner);
        }

        @Override
        protected void handleMessage(Message msg, @NonNull SplashActivity owner) {
            owner.tickCountdown();
        }
    }
}
