// Stand-in for the Agora RTC 4.x SDK (native, can't load on the JVM): content inspection settings.
package io.agora.rtc2.video;

public class ContentInspectConfig {
    public static final int MAX_CONTENT_INSPECT_MODULE_COUNT = 32;
    public String extraInfo;
    public int moduleCount;
    public ContentInspectModule[] modules = new ContentInspectModule[MAX_CONTENT_INSPECT_MODULE_COUNT];

    public ContentInspectConfig() {
        for (int i = 0; i < modules.length; i++) {
            modules[i] = new ContentInspectModule();
        }
    }

    public static class ContentInspectModule {
        public int type;
        public int interval;
    }
}
