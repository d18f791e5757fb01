/*
 * Runs an asset copy as an AsyncTask: onPreExecute tells the listener it started, doInBackground
 * rebuilds each requested folder under the external files' assets directory, and onPostExecute
 * hands back the true or false result.
 */
package com.lorbevia.beauty.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lorbevia.beauty.assets.AssetFileUtils;

import java.io.File;

/**
 * Copies an asset folder (e.g. "resource") into the app's external files under assets/, replacing
 * an older copy, and reports start and result to its listener on the main thread.
 */
public class AssetCopyTask extends AsyncTask<String, Void, Boolean> {

    public interface AssetCopyListener {
        void onCopyStarted();

        void onCopyFinished(boolean success);

        /**
         * Read on the worker thread for the target directory and the AssetManager; the task keeps
         * no Context of its own.
         */
        Context getContext();
    }

    private final AssetCopyListener listener;

    public AssetCopyTask(AssetCopyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onCopyStarted();
    }

    @Override
    protected Boolean doInBackground(String... folders) {
        Context context = listener.getContext();
        // Null when shared storage is unavailable, so the task fails before touching any folder.
        File assetsDir = context.getExternalFilesDir("assets");
        if (assetsDir == null) {
            return false;
        }
        try {
            for (String folder : folders) {
                File target = new File(assetsDir, folder);
                // Deleting first removes files that the new assets no longer contain.
                AssetFileUtils.deleteRecursively(target);
                // A failed mkdirs ends with false, while folders earlier in the loop stay
                // replaced.
                if (!target.exists() && !target.mkdirs()) {
                    return false;
                }
                AssetFileUtils.copyAssetsExcludingModels(context.getAssets(), folder, "", target.getAbsolutePath());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        listener.onCopyFinished(success);
    }
}
