/*
 * Plays dynamic effects one after another from a queue, driven by messages on its own handler
 * thread. add appends an effect and posts a message when the queue was empty. Each message makes
 * handleEffect take the head effect, resolve its local file, and either show it at once or
 * download it first. Showing means calling the listener's onActive and then sleeping for the
 * effect's duration; only after that is the head removed and another message posted. A message
 * that finds the queue empty yields onInactive, and release empties the queue and stops the
 * thread.
 */
package com.lorbevia.mango.data.model.manager;

import android.net.Uri;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.en.download.DownloadListener2;
import com.en.download.core.FileDownloader;
import com.en.download.util.DownloadFileUtils;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.data.model.DynamicEffect;
import com.lorbevia.mango.util.WeakHandler;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class DynamicEffectManager {

    private OnDynamicEffectListener mListener;
    private CountdownHandler mHandler;
    private HandlerThread mHandlerThread;

    /**
     * The head stays in the list while it is downloaded and shown, so a non-empty list means a run
     * is already in progress; release sets the field to null.
     */
    private List<DynamicEffect> mEffects = new LinkedList<>();

    public DynamicEffectManager() {
        mHandlerThread = new HandlerThread("effectHandlerThread");
        mHandlerThread.start();
        mHandler = new CountdownHandler(mHandlerThread.getLooper(), this);
    }

    private void download(final DynamicEffect anEffect) {
        FileDownloader.Companion.getInstance()
                .downloadWithListener(anEffect.getUrl(), StoragePaths.getEffectPath(), new DownloadListener2() {
                    @Override
                    public void onDownloadFailure(@NonNull String id, @Nullable String msg) {
                        // Skips the failed effect by dropping the head and posting a message, so
                        // the next effect, or onInactive, follows.
                        synchronized (DynamicEffectManager.this) {
                            if (null == mEffects) return;

                            mEffects.remove(0);
                            mHandler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onDownloadStart(@NonNull String id, long contentLength, long completedLength) {
                        // no-ops
                    }

                    @Override
                    public void onDownloadSuccess(@NonNull String id, @Nullable Uri uri, @Nullable String cacheKey) {
                        // The effect is shown before it is dequeued, so add() still sees a
                        // non-empty list meanwhile.
                        // mEffects is null after release(), so a late callback stops here.
                        if (null == mEffects) return;

                        handle(anEffect);

                        synchronized (DynamicEffectManager.this) {
                            if (null == mEffects) return;

                            mEffects.remove(0);
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                });
    }

    private void handle(DynamicEffect effect) {
        if (null != mListener) {
            mListener.onActive(effect);
        }
        try {
            // Blocks the calling thread for the effect's duration in seconds; for example, a
            // duration of 5 waits 5000 ms. The next effect cannot start before this returns.
            Thread.sleep(effect.getDuration() * 1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void handleEffect() {
        if (mEffects.isEmpty()) {
            if (null != mListener) mListener.onInactive();
        } else {
            DynamicEffect effect = mEffects.get(0);

            File dir = new File(StoragePaths.getEffectPath());
            String url = effect.getUrl();
            String fileName = DownloadFileUtils.INSTANCE.resolveFileName(url, false);
            File file = new File(dir, fileName);
            // The expected local path is set on the effect before the existence check, so the
            // listener gets it whether the file was already there or had to be downloaded.
            effect.setPath(file.getAbsolutePath());

            if (file.exists()) {
                handle(effect);

                synchronized (this) {
                    if (null != mEffects) {
                        mEffects.remove(0);
                        mHandler.sendEmptyMessage(0);
                    }
                }
            } else {
                download(effect);
            }
        }
    }

    public synchronized void add(DynamicEffect effect) {
        // For example, adding A to an empty queue posts a message. Adding B while A plays only
        // appends it, and after A is removed the next message finds B at the head.
        if (mEffects.isEmpty()) {
            mEffects.add(effect);
            mHandler.sendEmptyMessage(0);
        } else {
            mEffects.add(effect);
        }
    }

    /**
     * The null fields mark the manager as released, and the download callbacks check for this
     * before touching the queue.
     */
    public synchronized void release() {
        mEffects.clear();
        mEffects = null;

        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        mHandlerThread.quitSafely();
        mHandlerThread = null;
    }

    public void setOnDynamicEffectListener(OnDynamicEffectListener listener) {
        mListener = listener;
    }

    /**
     * Passes the manager to WeakHandler, which hands it back to handleMessage; the work runs on
     * the looper given to the constructor.
     */
    private static class CountdownHandler extends WeakHandler<DynamicEffectManager> {
        public CountdownHandler(@NonNull Looper looper, DynamicEffectManager manager) {
            super(looper, manager);
        }

        public CountdownHandler(DynamicEffectManager manager) {
            super(manager);
        }

        @Override
        protected void handleMessage(Message msg, @NonNull DynamicEffectManager manager) {
            manager.handleEffect();
        }
    }

    /**
     * onActive fires once per effect, before its wait, when a listener is set; onInactive fires
     * when a message finds the queue empty.
     */
    public interface OnDynamicEffectListener {
        void onActive(DynamicEffect effect);
        void onInactive();
    }
}
