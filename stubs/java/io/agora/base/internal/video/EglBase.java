// Stand-in for the Agora RTC 4.x SDK (native, can't load on the JVM): the EGL base and its context handle.
package io.agora.base.internal.video;

public class EglBase {
    public static class Context {
    }

    private final Context context;

    public EglBase(Context shared) {
        this.context = shared != null ? shared : new Context();
    }

    public Context getEglBaseContext() {
        return context;
    }
}
