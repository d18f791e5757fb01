/*
 * A Handler that holds its host only through a WeakReference and passes each message, with the
 * host, to the subclass's two-argument handleMessage. Once the host has been collected, messages
 * are dropped.
 */
package com.lorbevia.mango.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * 弱引用处理消息
 *
 * @param <T> 处理器宿主对象类型
 */
public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> mRef;

    public WeakHandler(@NonNull Looper looper, T ref) {
        super(looper);
        mRef = new WeakReference<>(ref);
    }

    /**
     * Uses the calling thread's Looper, as the no-argument Handler constructor does.
     */
    public WeakHandler(T ref) {
        mRef = new WeakReference<>(ref);
    }

    @Override
    public final void handleMessage(Message msg) {
        final T ref = mRef.get();
        if (ref == null) {
            return;
        }
        handleMessage(msg, ref);
    }

    /**
     * 处理消息回调
     *
     * @param msg 消息实例
     * @param ref 处理器宿主对象
     */
    protected abstract void handleMessage(Message msg, @NonNull T ref);
}
