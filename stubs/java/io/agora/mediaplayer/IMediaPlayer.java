// Stand-in for the Agora RTC 4.x SDK (native, can't load on the JVM): the media player the engine creates.
package io.agora.mediaplayer;

public interface IMediaPlayer {
    int getMediaPlayerId();

    int registerPlayerObserver(IMediaPlayerObserver observer);

    int open(String url, long startPos);

    int play();

    int pause();

    int stop();

    Constants.MediaPlayerState getState();

    int destroy();
}
