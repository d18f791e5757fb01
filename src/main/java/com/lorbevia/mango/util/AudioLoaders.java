/*
 * Loads every row of the external MediaStore audio table in the background and hands the mapped
 * items back on the main thread. newLoader() pairs a ContentResolver with a MediaItemMapper.
 * load() queues a task on the shared pool that queries, maps each row through the mapper and
 * collects the results. Start, throttled progress and completion are posted through a main-looper
 * Handler in that order, and cancel() sets flags that the worker checks between rows.
 */
package com.lorbevia.mango.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AudioLoaders {

    /**
     * Shared by all loaders. With an unbounded LinkedBlockingQueue the pool stays at its core size
     * of one thread per processor, because ThreadPoolExecutor only adds threads past the core when
     * the queue refuses a task. Daemon threads do not keep the process alive.
     */
    private static Executor EXECUTOR = new ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors(),
            Runtime.getRuntime().availableProcessors() * 2,
            0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(),
            new ThreadFactory() {
                public Thread newThread(@NonNull Runnable r) {
                    Thread t = new Thread(r);
                    t.setDaemon(true);
                    return t;
                }
            }
    );

    public static <T> Loader<T> newLoader(@NonNull ContentResolver resolver, @NonNull MediaItemMapper<T> mapper) {
        ObjectUtils.checkNotNull(resolver);
        ObjectUtils.checkNotNull(mapper);
        return new AudioLoader<>(resolver, mapper);
    }

    public abstract static class MediaItemMapper<T> {
        /**
         * Builds the item's content Uri by appending its _ID to the external audio Uri, e.g. id 42
         * gives EXTERNAL_CONTENT_URI followed by /42.
         */
        public static Uri getContentUri(Cursor c) {
            return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, getId(c));
        }

        /**
         * getColumnIndexOrThrow throws IllegalArgumentException when the column is absent from the
         * cursor.
         */
        public static String getData(Cursor c) {
            return c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
        }

        public static String getDisplayName(Cursor c) {
            return c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
        }

        public static String getArtist(Cursor c) {
            return c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
        }

        public static int getDuration(Cursor c) {
            return c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
        }

        public static int getId(Cursor c) {
            return c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
        }

        /**
         * Called on a pool thread for the current row. The loader moves the cursor itself, so map
         * should only read it.
         */
        public abstract T map(Cursor c);
    }

    /**
     * All three methods run on the main thread. In onProgress, processed counts rows from 1 up to
     * total.
     */
    public interface LoadCallback<T> {
        void onStarted();

        void onProgress(int processed, int total, T item);

        void onComplete(List<T> items);
    }

    public interface Loader<T> {
        void load(@NonNull LoadCallback<T> callback);

        void cancel();

        Loader<T> setSelection(String sql);

        Loader<T> setSelectionArgs(String[] selectionArgs);

        Loader<T> setThrottle(int millis);
    }

    private static class AudioLoader<T> extends AbstractMediaLoader<T> {

        public AudioLoader(ContentResolver resolver, MediaItemMapper<T> mapper) {
            super(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, resolver, mapper);
        }
    }

    public static abstract class AbstractMediaLoader<T> implements Loader<T> {
        private Uri uri;
        private ContentResolver resolver;
        private MediaItemMapper<T> mapper;
        private Handler handler;
        /**
         * No setter writes projection or sortOrder, so the query asks for all columns in the
         * provider's default order.
         */
        private String[] projection;
        private String selection;
        private String[] selectionArgs;
        private String sortOrder;
        private int minInterval;
        private LoadCallback<T> callback;
        private boolean cancelled;
        private boolean finished;
        private boolean running;
        /**
         * Time in ms of the last posted progress. Because it starts at 0, the first row posts
         * unless the load is cancelled or finished.
         */
        private long lastPostTime;

        public AbstractMediaLoader(Uri uri, @NonNull ContentResolver resolver, @NonNull MediaItemMapper<T> mapper) {
            this.uri = uri;
            this.resolver = resolver;
            this.mapper = mapper;
            this.minInterval = 200;
            this.handler = new Handler(Looper.getMainLooper());
        }

        private void deliverResult(List<T> data) {
            // Marks finished before posting, so progress reports after this point are dropped.
            // onComplete is posted even after cancel(), carrying the rows read so far.
            setFinished(true);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(data);
                }
            });
        }

        private T mapRow(Cursor c, int count, int total) {
            T item = mapper.map(c);
            notifyProgress(count, total, item);
            return item;
        }

        private void notifyProgress(int processed, int total, T item) {
            long current = System.currentTimeMillis();
            // With minInterval 200, rows mapped at 1000, 1100 and 1250 ms post only at 1000 and
            // 1250. The final row may go unreported, but onComplete has the full list.
            if (current - lastPostTime < minInterval) {
                return;
            }
            if (isCancelled() || isFinished()) {
                return;
            }
            lastPostTime = current;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(processed, total, item);
                }
            });
        }

        private void notifyStarted() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStarted();
                }
            });
        }

        private void readCursor(Cursor c) {
            int total = c.getCount();
            List<T> data = new ArrayList<>(total);

            int count = 0;
            // This is a do-while because moveToFirst() in load() already placed the cursor on the
            // first row. Cancellation is checked after each row.
            do {
                count++;
                T item = mapRow(c, count, total);
                data.add(item);
            } while (c.moveToNext() && !isCancelled());

            deliverResult(data);
        }

        @Override
        public void load(@NonNull LoadCallback<T> callback) throws IllegalStateException {

            ObjectUtils.checkNotNull(callback);

            // A loader serves one load. running stays true after completion, so a second load()
            // throws. After cancel(), finished stays true, so the queued task returns without any
            // callback.
            if (isRunning()) {
                throw new IllegalStateException("scanner is running.");
            }

            this.callback = callback;

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (isCancelled() || isFinished()) {
                        return;
                    }
                    setRunning(true);
                    setFinished(false);
                    notifyStarted();

                    // A null cursor, or one with no rows, still yields onStarted followed by
                    // onComplete with an empty list.
                    Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
                    if (cursor == null || !cursor.moveToFirst()) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        deliverResult(new ArrayList<T>());
                        return;
                    }

                    readCursor(cursor);
                    cursor.close();
                }
            };
            EXECUTOR.execute(runnable);
        }

        /**
         * 取消加载任务
         */
        public final synchronized void cancel() {
            // Synchronized like the getters and setters, because the flags are written on the
            // caller's thread and read on the pool thread.
            cancelled = true;
            setRunning(false);
            setFinished(true);
        }

        protected final synchronized boolean isCancelled() {
            return cancelled;
        }

        protected final synchronized boolean isFinished() {
            return finished;
        }

        protected final synchronized boolean isRunning() {
            return running;
        }

        protected final synchronized void setFinished(boolean finished) {
            this.finished = finished;
        }

        protected final synchronized void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public Loader<T> setSelectionArgs(String[] selectionArgs) {
            this.selectionArgs = selectionArgs;
            return this;
        }

        @Override
        public Loader<T> setSelection(String selection) {
            this.selection = selection;
            return this;
        }

        @Override
        public Loader<T> setThrottle(int milliseconds) {
            minInterval = milliseconds;
            // Values below 200 ms are raised to 200, e.g. setThrottle(50) gives 200 while
            // setThrottle(500) keeps 500.
            if (minInterval < 200) {
                minInterval = 200;
            }
            return this;
        }
    }

}
