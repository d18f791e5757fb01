/*
 * Downloads an APK through the system DownloadManager, polls its status once a second and opens
 * the installer when it completes. download validates the URL, uses its last path segment as file
 * name and title, removes an earlier file of that name, enqueues the request and schedules this
 * object itself as the polling TimerTask. run executes on the Timer's thread and posts each status
 * to the listener through a main-looper Handler. A successful or failed status stops the timer,
 * and success also triggers installApk.
 */
package com.lorbevia.mango.loader;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.util.AndroidQAdaptUtil;
import com.lorbevia.mango.util.FileProvider7;
import com.lorbevia.mango.util.Logger;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.HttpUrl;

public class ApkDownloader extends TimerTask {
    private static final String TAG = "ApkDownloader";
    /**
     * The application instance, used for the download service, MediaStore lookups and
     * startActivity.
     */
    private Context mContext = MangoApplication.getInstance();
    private Handler mHandler;
    private Timer mTimer;
    private OnApkDownloadListener mListener;
    private DownloadManager mDownloadManager;
    private long mDownloadId;
    private DownloadManager.Query mQuery;
    private String mTitle;
    private Uri mApkUri;

    public interface OnApkDownloadListener {
        void onSucceed();
        void onFailed();
        void onProgress(int progress);
        void onPending();
        void onPaused();
    }

    public ApkDownloader() {
        // Listener callbacks posted here run on the main thread, while run itself executes on the
        // Timer's thread.
        mHandler = new Handler(Looper.getMainLooper());

        mQuery = new DownloadManager.Query();
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void download(String url, OnApkDownloadListener listener) {
        // An empty url or a null listener is logged and nothing is downloaded.
        if (TextUtils.isEmpty(url) || listener == null) {
            Logger.logError(TAG, "Url or listener is null.");
            return;
        }

        // Parse url
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            Logger.logError(TAG, "HttpUrl is null");
            return;
        }

        List<String> paths = httpUrl.pathSegments();
        if (paths == null || paths.isEmpty()) {
            Logger.logError(TAG, "paths is empty");
            return;
        }

        mListener = listener;
        // Example: path segments ["files", "app.apk"] give "app.apk", used as notification title,
        // destination file name and lookup key in deleteOldApk and installApk.
        mTitle = paths.get(paths.size() - 1);
        // Delete
        deleteOldApk();

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(mTitle);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mTitle);

        // Download and starting
        mDownloadId = mDownloadManager.enqueue(request);

        // Loop to get download status
        mTimer = new Timer();
        // First poll runs immediately, then every 1000 ms until a terminal status cancels the
        // timer.
        mTimer.schedule(this, 0, 1000);
    }

    @Override
    public void run() {
        // mQuery is reused; each poll re-filters it by the current mDownloadId.
        Cursor cursor = mDownloadManager.query(mQuery.setFilterById(mDownloadId));
        if (cursor == null) {
            return;
        }

        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_RUNNING :
                    Logger.logInfo(TAG, "Downloading");

                    // Downloading
                    int totalSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int soFar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    // Total size not yet known (zero or negative): no progress is reported this
                    // tick.
                    if (totalSize <= 0) {
                        break;
                    }

                    // Example: 3,000,000 of 12,000,000 bytes gives 0.25 × 100 = 25.
                    int progress = (int) (((float) soFar / totalSize) * 100);
                    mHandler.post(() -> {
                        mListener.onProgress(progress);
                    });
                    break;
                case DownloadManager.STATUS_PENDING :
                    Logger.logInfo(TAG, "Download pending");

                    // Download Pending
                    mHandler.post(() -> {
                        mListener.onPending();
                    });
                    break;
                case DownloadManager.STATUS_PAUSED :
                    Logger.logInfo(TAG, "Download paused");

                    // Download paused
                    mHandler.post(() -> {
                        mListener.onPaused();
                    });
                    break;
                case DownloadManager.STATUS_SUCCESSFUL :
                    Logger.logInfo(TAG, "Download sucessfully");

                    // Stop timer
                    cancel();
                    mTimer.cancel();
                    mHandler.post(() -> {
                        mListener.onSucceed();
                    });

                    // Install apk
                    installApk();

                    break;
                case DownloadManager.STATUS_FAILED :
                    Logger.logError(TAG, "Download failed");

                    // Stop timer
                    cancel();
                    mTimer.cancel();
                    mHandler.post(() -> {
                        mListener.onFailed();
                    });

                    break;
            }
        }

        // Running, pending and paused statuses leave the timer going, so polling continues on the
        // next tick.
        cursor.close();
    }

    private void deleteOldApk() {
        // On Android Q and above the download is found in MediaStore Downloads by display name and
        // deleted through the content resolver; below Q the file in the public Downloads folder is
        // deleted directly.
        if (AndroidQAdaptUtil.isAboveAndroidQ()) {
            Uri downloadUri = AndroidQAdaptUtil.getFileWithAndroidQ(MangoApplication.getInstance(),
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI, "_display_name= ?", new String[]{mTitle});
            if (downloadUri != null) {
                MangoApplication.getInstance().getContentResolver().delete(downloadUri, null, null);
            }
        } else {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    + File.separator + mTitle);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void installApk() {
        // The installer Uri comes from MediaStore on Android Q and above, and from FileProvider7
        // for the public Downloads file otherwise.
        if (AndroidQAdaptUtil.isAboveAndroidQ()) {
            mApkUri = AndroidQAdaptUtil.getFileWithAndroidQ(MangoApplication.getInstance(),
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI, "_display_name= ?", new String[]{mTitle});
        }
        else {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    + File.separator + mTitle);
            mApkUri = FileProvider7.getUriForFile(MangoApplication.getInstance(), file);
        }

        Intent intent= new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK is required because mContext is the application context, not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileProvider7.setIntentDataAndType(intent, "application/vnd.android.package-archive", mApkUri, true);
        mContext.startActivity(intent);
    }
}
