/*
 * Bound service that exposes playback control and progress to in-process clients through
 * LocalBinder and forwards each call to the audio-mixing functions of the RtcEngineManager
 * singleton. Every forwarding method first checks RtcEngineManager.isInitialized; otherwise it
 * does nothing or returns 0. The only state held here is the last PlaybackStateCompat built by
 * setPlaybackState, which PlayerController2 updates on each state change and getPlaybackState
 * reads back. initPlayer is where the connector's first connection hands this service to
 * PlayerController2.
 */
package com.lorbevia.mango.service.Media;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;

import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.util.Logger;

public class MediaService extends Service {
    /**
     * One binder instance is returned for every bind; its getService hands out this object
     * directly, which works only for clients in the same process.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Null until setPlaybackState is first called; getPlaybackState treats that as stopped.
     */
    private PlaybackStateCompat playbackState;

    public int getDuration() {
        if (RtcEngineManager.isInitialized()) {
            return RtcEngineManager.getInstance().getMixingDuration();
        }
        return 0;
    }

    public int getCurrentPosition() {
        if (RtcEngineManager.isInitialized()) {
            return RtcEngineManager.getInstance().getMixingPosition();
        }
        return 0;
    }

    public int getPlaybackState() {
        if (playbackState != null) {
            return playbackState.getState();
        }
        return PlaybackStateCompat.STATE_STOPPED;
    }

    public int getBufferedPosition() {
        if (RtcEngineManager.isInitialized()) {
            return RtcEngineManager.getInstance().getMixingPublishVolume();
        }
        return 0;
    }

    public void initPlayer(String url) {
        AudioManager am = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        PlayerController2.init(this);
    }

    public void pausePlayback() {
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().pauseMixing();
        }
    }

    public void playUrl(String url) {
        if (RtcEngineManager.isInitialized()) {
            // The three trailing arguments are fixed, so every url is mixed with the same options.
            RtcEngineManager.getInstance().startAudioMixing(url, false, false, 1);
        }
    }

    public void stopPlayback() {
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().stopAudioMixing();
        }
    }

    public void seekTo(int position) {
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().setAudioMixingPosition(position);
        }
    }

    /**
     * Snapshots the state with an unknown position, speed 1 and the current elapsed-realtime
     * clock; the action mask is the same for every state.
     */
    public void setPlaybackState(int state) {
        playbackState = new PlaybackStateCompat.Builder()
                .setActions(
                        PlaybackStateCompat.ACTION_PLAY_PAUSE
                                | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                                | PlaybackStateCompat.ACTION_PLAY
                                | PlaybackStateCompat.ACTION_PAUSE
                                | PlaybackStateCompat.ACTION_STOP)
                .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1,
                        SystemClock.elapsedRealtime())
                .build();
    }

    public void setRepeatMode(int repeatMode) {
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().setMixingVolume(repeatMode);
        }
    }

    public void resumePlayback() {
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().resumeAudioMixing();
        }
    }

    /**
     * Lets a same-process client reach the service instance itself rather than a remote interface.
     */
    public class LocalBinder extends Binder {
        public MediaService getService() {
            return MediaService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.logWarn( "MediaService", "onBind");
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logWarn( "MediaService", "onDestroy");

    }

    /**
     * Returns the default result, so the system does not call onRebind for later binds.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Logger.logWarn( "MediaService", "onUnbind");
        return super.onUnbind(intent);
    }
}
