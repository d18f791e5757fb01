// Stand-in for the Agora RTC 4.x SDK (native, can't load on the JVM): a media player report the app receives and ignores.
package io.agora.mediaplayer.data;

public class PlayerUpdatedInfo {
}
