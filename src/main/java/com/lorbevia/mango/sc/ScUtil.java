package com.lorbevia.mango.sc;

import android.text.TextUtils;

public class ScUtil {

    static {
        // Class initialization throws a RuntimeException if this class is in any package other
        // than com.lorbevia.mango.sc.
        if (!TextUtils.equals(ScUtil.class.getPackage().getName(), "com.lorbevia.mango.sc")) {
            throw new RuntimeException("error");
        }

        try {
            System.loadLibrary("live-sc");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ScUtil(){}

    /**
     * All three natives are static synchronized, so calls serialize on the ScUtil class lock.
     */
    public synchronized static native String ad(Object context, String s);

    public synchronized static native String ae(Object context, String s);

    public synchronized static native String s(Object context, String s);
}
