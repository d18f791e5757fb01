// Stand-in for the Agora RTC 3.x SDK (native, can't load on the JVM): a custom local video renderer.
package io.agora.rtc.mediaio;

public interface IVideoSink {
}
