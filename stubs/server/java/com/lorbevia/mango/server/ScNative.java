// Replacement-server side of the live-sc replacement (stubs/native/live-sc.c): the same ae/ad/s, built as liblive-sc-server.
package com.lorbevia.mango.server;

/** The natives of target/native/liblive-sc-server.so, which the build compiles from the same source as the app's copy. */
final class ScNative {
    static {
        System.loadLibrary("live-sc-server");
    }

    private ScNative() {
    }

    static synchronized native String ad(Object context, String s);

    static synchronized native String ae(Object context, String s);

    static synchronized native String s(Object context, String s);
}
