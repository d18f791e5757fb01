/*
 * Provides one process-wide instance that runs background work on a bounded thread pool, posts to
 * the main thread's Handler, and posts delayed work to a single lazily started HandlerThread. The
 * holder class creates the instance on the first getInstance call.
 */
package com.lorbevia.mango.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程管理类
 */
public final class ThreadManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler workHandler;
    private final ThreadPoolExecutor executor;

    /**
     * Threads are named AsyncTask #1, #2 and so on from a shared counter and run at normal
     * priority.
     */
    private ThreadManager() {
        ThreadFactory threadFactory = new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(1);
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "AsyncTask #" + counter.getAndIncrement());
                thread.setPriority(Thread.NORM_PRIORITY);
                return thread;
            }
        };

        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Core size is processors minus one clamped to 2..4, and the maximum is twice the
        // processors plus one: 8 processors give 4 and 17 threads, 1 processor gives 2 and 3.
        int corePoolSize = Math.max(2, Math.min(availableProcessors - 1, 4));
        // With a 256-slot queue, threads beyond the core count start only once the queue is full,
        // and a task arriving when the queue is full and all maximum threads are busy is rejected
        // with RejectedExecutionException.
        BlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<Runnable>(256);

        executor = new ThreadPoolExecutor(
                corePoolSize,
                2 * availableProcessors + 1,
                30,
                TimeUnit.SECONDS,
                blockingQueue,
                threadFactory
        );

        // Core threads also exit after 30 s idle, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Synchronized so concurrent first callers start a single HandlerThread, which then serves
     * every later postToWorkDelayed.
     */
    private synchronized void initWorkHandler() {
        if (workHandler == null) {
            HandlerThread handlerThread = new HandlerThread("WorkHandler");
            handlerThread.start();
            workHandler = new Handler(handlerThread.getLooper());
        }
    }

    public static ThreadManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final ThreadManager instance = new ThreadManager();
    }

    public void executeAsync(Runnable runnable) {
        if (runnable != null) {
            executor.execute(runnable);
        }
    }

    public boolean postToWorkDelayed(Runnable r, long delayed) {
        initWorkHandler();
        return workHandler.postDelayed(r, delayed);
    }

    public boolean postToMainDelayed(Runnable r, long delayed) {
        if (r != null) {
            return mainHandler.postDelayed(r, delayed);
        }
        return false;
    }

    public void runOnMainThread(Runnable r) {
        // On the main thread r runs at once and synchronously; from any other thread it is queued
        // and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    public <T> Future<T> submitTask(Callable<T> callable) {
        return callable != null ? executor.submit(callable) : null;
    }

}
