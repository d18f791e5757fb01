/*
 * Singleton that keeps the play list and turns playback requests into calls on the bound
 * MediaService, choosing each track's address from the list's play type. init, run from
 * MediaService.initPlayer, replaces the background handler thread and attaches the service. Until
 * then the service is null, and most methods return -1 or STATE_STOPPED or do nothing, while
 * playCurrent, playNext, playPrevious, playPrepared and playQueueAt expect it to be set.
 * onPlaybackStateChanged feeds state changes back and can schedule the next track two seconds
 * after a stop.
 */
package com.lorbevia.mango.service.Media;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;

import com.lorbevia.mango.data.model.Music;
import com.lorbevia.mango.data.model.MusicPlayList;

import java.lang.ref.WeakReference;
import java.util.List;

public class PlayerController2 {

    private static class InstanceHolder {
        public static PlayerController2 INSTANCE = new PlayerController2();
    }

    public static PlayerController2 getInstance() {
        return PlayerController2.InstanceHolder.INSTANCE;
    }

    /**
     * Runs on the thread created by init; message 2 advances to the next track, and other message
     * codes are ignored.
     */
    public static class PlayHandler extends Handler {

        public PlayHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    PlayerController2.getInstance().playNext();
            }
        }

    }

    /**
     * Lives as long as the singleton; setPlayList, playQueueAt, clearPlayList and release change
     * its contents.
     */
    private final MusicPlayList playList = new MusicPlayList();

    /**
     * Never reassigned in this class, so the auto-advance branch in onPlaybackStateChanged stays
     * enabled.
     */
    private boolean autoPrepare = true;

    private MediaService service;

    private WeakReference<Context> contextRef;

    private PlayHandler handler;

    /**
     * Quits the previous handler's looper, if any, before starting a new thread, so rebinding does
     * not leave an extra thread running. quitSafely drops messages not yet due, including a
     * pending delayed next-track message.
     */
    public static void init(MediaService service) {
        if (PlayerController2.getInstance().handler != null) {
            PlayerController2.getInstance().handler.getLooper().quitSafely();
        }
        HandlerThread thread = new HandlerThread("play_control_handler");
        thread.start();
        PlayerController2.getInstance().handler = new PlayerController2.PlayHandler(thread.getLooper());
        PlayerController2.getInstance().attachContext(service);
        PlayerController2.getInstance().attachService(service);
    }

    public void setPlayMode(int playMode) {
        if (this.service != null) {
            service.setRepeatMode(playMode);
        }
    }

    public PlayerController2 attachContext(Context context) {
        // Writes to the singleton rather than to this, and returns this for chaining.
        PlayerController2.getInstance().contextRef = new WeakReference<Context>(context);
        return this;
    }

    public PlayerController2 attachService(MediaService service) {
        PlayerController2.getInstance().service = service;
        return this;
    }

    /**
     * After a stop with no prepared track and a next track available, that track is marked
     * prepared and message 2 is posted for 2000 ms later, which runs playNext on the handler
     * thread; while a track is prepared, further stops schedule nothing. An error resumes playback
     * and posts STATE_STOPPED to MediaStateLiveData. In each case the state is then stored in the
     * service, and nothing happens while no service is attached.
     */
    public void onPlaybackStateChanged(int state) {
        if (service != null) {
            if (state == PlaybackStateCompat.STATE_STOPPED) {
                if (autoPrepare && playList.getPrepareMusic() == null
                        && playList.getNextMusic() != null) {
                    playList.setPrepareMusic(playList.getNextMusic());
                    handler.sendEmptyMessageDelayed(2, 2000);
                }
            } else if (state == PlaybackStateCompat.STATE_PLAYING) {
                playList.playCompleted();
            } else if (state == PlaybackStateCompat.STATE_ERROR) {

                resume();
                MediaStateLiveData.getInstance().postState(PlaybackStateCompat.STATE_STOPPED);
            }

            service.setPlaybackState(state);

        }
    }

    public void onAudioFocusChanged(boolean focusGain) {

    }

    public void resume() {
        if (this.service != null) {
            service.resumePlayback();
        }
    }

    /**
     * Does nothing unless playMode matches the current play type. Otherwise the queue is replaced,
     * and the current track, read before clear, is looked up by equals: current B with new queue
     * [A,B,C] sets index 1.
     */
    public void setPlayList(List<Music> queue, int playMode) {
        if (!isPlayType(playMode))
            return;

        Music currentPlay = playList.getCurrentPlay();

        playList.clear();
        playList.setPlayType(playMode);
        playList.setQueue(queue);

        if (currentPlay != null) {
            for (int i = 0; i < queue.size(); i++) {
                Music music = queue.get(i);
                if (currentPlay.equals(music)) {
                    playList.setCurrentPlay(i);
                    break;
                }
            }
        }
    }

    public void clearPlayList() {
        playList.clear();
    }

    public Music getCurrentMusic() {
        return playList.getCurrentPlay();
    }

    public int getDuration() {
        if (this.service != null) {
            return service.getDuration();
        }
        return -1;
    }

    public int getCurrentPosition() {
        if (this.service != null) {
            return service.getCurrentPosition();
        }
        return -1;
    }

    /**
     * Play type 0 selects the music's file and any other type its url.
     */
    public String getPlayUrl(Music music) {
        if (this.playList.getPlayType() == 0) {
            return music.getFile();
        }
        return music.getUrl();
    }

    public int getBufferedPosition() {
        if (this.service != null) {
            return service.getBufferedPosition();
        }
        return -1;
    }

    public MediaService getService() {
        return this.service;
    }

    public int getPlaybackState() {
        if (this.service != null) {
            return service.getPlaybackState();
        }
        return PlaybackStateCompat.STATE_STOPPED;

    }

    public boolean isPlaying() {
        return getPlaybackState() == PlaybackStateCompat.STATE_PLAYING;
    }

    /**
     * Only a track that is playing counts, so a paused or stopped current track gives false.
     */
    public boolean isCurrentMusic(Music music) {
        if (getPlaybackState() != PlaybackStateCompat.STATE_PLAYING) {
            return false;
        }
        Music currentPlay = playList.getCurrentPlay();
        if (currentPlay == null) {
            return false;
        }
        return currentPlay.equals(music);
    }

    public boolean isShuffle() {
        return playList.getPlayType() == 1;

    }

    public boolean hasQueue() {
        return playList.getQueue() != null && !playList.getQueue().isEmpty();
    }

    public boolean isPlayType(int playType) {
        return playList.getPlayType() == playType;

    }

    public void pause() {
        if (this.service != null) {
            service.pausePlayback();
        }
    }

    public void playCurrent() {
        Music currentPlay = playList.getCurrentPlay();
        if (currentPlay == null) {
            return;
        }
        this.service.playUrl(getPlayUrl(currentPlay));

    }

    /**
     * Marks the next track as prepared before starting it; it returns without playing when the
     * list has no next track.
     */
    public void playNext() {
        Music nextPlay = playList.getNextMusic();
        if (nextPlay == null) {
            return;
        }
        playList.setPrepareMusic(nextPlay);
        this.service.playUrl(getPlayUrl(nextPlay));

    }

    public void playPrevious() {
        Music prePlay = playList.getPreMusic();
        if (prePlay == null) {
            return;
        }
        playList.setPrepareMusic(prePlay);
        this.service.playUrl(getPlayUrl(prePlay));
    }

    public void playPrepared() {
        Music prepare = playList.getPrepareMusic();
        if (prepare == null) {
            return;
        }
        this.service.playUrl(getPlayUrl(prepare));

    }

    /**
     * Returns at once when the mode is kept and the track at pos is already playing, so selecting
     * it again does not restart it; otherwise the list is rebuilt with pos prepared and played.
     * pos must be a valid index of queue.
     */
    public void playQueueAt(List<Music> queue, int playMode, int pos) {
        if (isPlayType(playMode) && isCurrentMusic(queue.get(pos))) {
            return;
        }
        playList.clear();
        playList.setPlayType(playMode);
        playList.setQueue(queue);
        playList.setPrepareMusic(pos);

        playPrepared();
    }

    /**
     * The looper is quit but the handler reference is kept, so later messages go unhandled until
     * init replaces it; the final STOPPED call also records the stopped state in the service when
     * one is attached.
     */
    public void release() {
        if (handler != null) {
            handler.getLooper().quitSafely();
        }
        playList.release();
        onPlaybackStateChanged(PlaybackStateCompat.STATE_STOPPED);
    }

    public void stop() {
        if (this.service != null) {
            service.stopPlayback();
        }
    }

    public void seekTo(int position) {
        if (this.service != null) {
            service.seekTo(position);
        }
    }

}
