// Stand-in for the Agora RTC 4.x SDK (native, can't load on the JVM): a media player that decodes nothing but opens,
// plays, pauses and stops with the state changes the SDK reports to its observers on the main thread.
package io.agora.rtc2.internal;

import android.os.Handler;

import io.agora.mediaplayer.Constants.MediaPlayerReason;
import io.agora.mediaplayer.Constants.MediaPlayerState;
import io.agora.mediaplayer.IMediaPlayer;
import io.agora.mediaplayer.IMediaPlayerObserver;

import java.util.concurrent.CopyOnWriteArrayList;

class MediaPlayerImpl implements IMediaPlayer {
    private static int nextId = 1;
    private final Handler main;
    private final int id = nextId++;
    private final CopyOnWriteArrayList<IMediaPlayerObserver> observers = new CopyOnWriteArrayList<>();
    private MediaPlayerState state = MediaPlayerState.PLAYER_STATE_IDLE;
    private String url;

    MediaPlayerImpl(Handler main) {
        this.main = main;
    }

    private void moveTo(MediaPlayerState next, MediaPlayerReason reason) {
        state = next;
        main.post(() -> {
            for (IMediaPlayerObserver observer : observers) {
                observer.onPlayerStateChanged(next, reason);
            }
        });
    }

    @Override
    public int getMediaPlayerId() {
        return id;
    }

    @Override
    public int registerPlayerObserver(IMediaPlayerObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
        return 0;
    }

    @Override
    public int open(String url, long startPos) {
        if (url == null || url.isEmpty()) {
            return -2;
        }
        this.url = url;
        // Both states are reported at once and the URL is never read, whereas the SDK opens the
        // media asynchronously and can report a failed state when it cannot open it.
        moveTo(MediaPlayerState.PLAYER_STATE_OPENING, MediaPlayerReason.PLAYER_REASON_NONE);
        moveTo(MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED, MediaPlayerReason.PLAYER_REASON_NONE);
        return 0;
    }

    @Override
    public int play() {
        if (state != MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED && state != MediaPlayerState.PLAYER_STATE_PAUSED
                && state != MediaPlayerState.PLAYER_STATE_PLAYING) {
            return -3;
        }
        // The state becomes PLAYING, but nothing is decoded, so no frames or position updates
        // follow, unlike the SDK.
        moveTo(MediaPlayerState.PLAYER_STATE_PLAYING, MediaPlayerReason.PLAYER_REASON_NONE);
        return 0;
    }

    @Override
    public int pause() {
        if (state != MediaPlayerState.PLAYER_STATE_PLAYING) {
            return -3;
        }
        moveTo(MediaPlayerState.PLAYER_STATE_PAUSED, MediaPlayerReason.PLAYER_REASON_NONE);
        return 0;
    }

    @Override
    public int stop() {
        url = null;
        moveTo(MediaPlayerState.PLAYER_STATE_STOPPED, MediaPlayerReason.PLAYER_REASON_NONE);
        return 0;
    }

    @Override
    public MediaPlayerState getState() {
        return state;
    }

    @Override
    public int destroy() {
        observers.clear();
        url = null;
        state = MediaPlayerState.PLAYER_STATE_IDLE;
        return 0;
    }
}
