/*
 * Prepares the beauty resources once per app version and then requests a license. prepareResources
 * starts an AssetCopyTask for the "resource" assets when the stored version is older than the
 * installed one or the resource folder is absent; otherwise it goes straight to the license
 * request. onCopyFinished moves on to the license request only after a successful copy. The stored
 * version is written only when the license check succeeds, which also posts a FlagHolder(true)
 * event, so a failed check leaves the next launch copying again.
 */
package com.lorbevia.beauty.assets;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.lorbevia.beauty.model.FlagHolder;
import com.lorbevia.beauty.task.AssetCopyTask;
import com.lorbevia.beauty.task.LicenseCheckTask;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Description: 资源初始化管理器
 */
public class AssetInitializer implements AssetCopyTask.AssetCopyListener {

    /**
     * Set only when a copy is started; stays null when the resources were already current.
     */
    private AssetCopyTask copyTask;
    private Context appContext;
    private SharedPreferences prefs;

    public AssetInitializer(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences("beauty", Context.MODE_PRIVATE);

    }

    /**
     * 开始授权
     */
    private void requestLicense() {
        new LicenseCheckTask(new LicenseCheckTask.LicenseCallback() {
            @Override
            public void onCheckStarted() {
                com.effectsar.labcv.core.util.LogUtils.d("checkLicenseReady start");
            }

            @Override
            public void onCheckFinished(boolean success) {
                com.effectsar.labcv.core.util.LogUtils.d("RequestLicenseTask end result=" + success);
                if (success) {
                    // Recording the version here, not after copying, marks the resources done only
                    // once both the copy and the license check have succeeded.
                    prefs.edit().putInt("saveVersion", getVersionCode()).apply();
                    EventBus.getDefault().post(new FlagHolder(true));
                }
            }

            @Override
            public Context getContext() {
                return appContext;
            }
        }).execute();
    }

    private int getVersionCode() {
        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns 0 when the package cannot be found; against a stored value of 0 that means no
        // copy is forced by version.
        return 0;
    }

    @Override
    public void onCopyFinished(boolean success) {
        com.effectsar.labcv.core.util.LogUtils.d("copy assets end");
        if (!success) {
            com.effectsar.labcv.core.util.LogUtils.d("copy assets error");
            return;
        }
        requestLicense();
    }

    @Override
    public void onCopyStarted() {
        com.effectsar.labcv.core.util.LogUtils.d("copy assets start");
    }

    public void prepareResources() {
        com.effectsar.labcv.core.license.EffectLicenseProvider.setLicenseKey("YOUR_LICENSE_KEY");
        com.effectsar.labcv.core.license.EffectLicenseProvider.setLicenseSecret("YOUR_LICENSE_SECRET");

        int saveVersion = prefs.getInt("saveVersion", 0);
        int currentVersion = getVersionCode();
        File assetDir = getContext().getExternalFilesDir("assets");
        File resourceDir = new File(assetDir, "resource");

        boolean needCopy = false;
        // Example: stored 3 and installed 5 gives a copy; stored 5 and installed 5 copies only if
        // the resource folder is gone.
        if (saveVersion < currentVersion) {
            needCopy = true;
        }
        if (!resourceDir.exists()) {
            needCopy = true;
        }

        if (!needCopy) {
            requestLicense();
        } else {
            copyTask = new AssetCopyTask(this);
            copyTask.execute("resource");
        }
    }

    public boolean needsUpdate() {
        int saved = prefs.getInt("saveVersion", 0);
        return saved < getVersionCode();
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    public boolean isCopyRunning() {
        // False before any copy was started and once the task has moved past running.
        return copyTask != null && copyTask.getStatus() == AsyncTask.Status.RUNNING;
    }
}
