/*
 * Declares JNI entry points whose bodies live in native code, so calling any of them before the
 * matching library is loaded throws UnsatisfiedLinkError. Each of the nine static methods takes a
 * SparseArray and returns a SparseArray. Their other arguments vary among a Context, a byte array,
 * string maps and an int mode.
 */
package com.tencent.turingfd.sdk.pri_mini;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.SparseArray;

import java.util.Map;

public class TNative$aa {

    /**
     * A ServiceConnection whose connect callback runs in native code and whose disconnect callback
     * does nothing, so a lost connection changes no state on the Java side.
     */
    public static class bb implements ServiceConnection {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public native void onServiceConnected(ComponentName name, IBinder service);

    }

    public static native SparseArray<Object> a78_DCC5F8C3C360BAEA(
            SparseArray<Object> input,
            Context ctx,
            Map<String, String> params,
            Map<Integer, String> indexedParams,
            int mode);

    public static native SparseArray<Object> b78_DCC5F8C3C360BAEA(
            SparseArray<Object> input,
            byte[] data,
            Map<String, String> params,
            int mode);

    public static native SparseArray<Object> c78_DCC5F8C3C360BAEA(
            SparseArray<Object> input,
            Context ctx);

    public static native SparseArray<Object> d78_DCC5F8C3C360BAEA(
            SparseArray<Object> input,
            Context ctx,
            int mode);

    public static native SparseArray<Object> e78_DCC5F8C3C360BAEA(
            SparseArray<Object> input,
            Context ctx,
            Map<String, String> params,
            int mode);

    public static native SparseArray<Object> f78_DCC5F8C3C360BAEA(
            SparseArray<Object> input,
            byte[] data,
            int mode);

    public static native SparseArray<Object> g78_DCC5F8C3C360BAEA(
            SparseArray<Object> input,
            Context ctx,
            Map<String, String> params,
            int mode);

    public static native SparseArray<Object> h78_DCC5F8C3C360BAEA(
            SparseArray<Object> input,
            Context ctx,
            Map<String, String> params,
            int mode);

    public static native SparseArray<Object> i78_DCC5F8C3C360BAEA(
            SparseArray<Object> input,
            Context ctx,
            Map<String, String> params);

}
