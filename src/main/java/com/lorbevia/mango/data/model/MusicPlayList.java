/*
 * Keeps an in-memory music queue with a current track and a separately chosen prepared track. A
 * caller sets the prepared track and later calls playCompleted to make it current; previous and
 * next are found around the current track and wrap at both ends. Lists passed in are kept by
 * reference, not copied.
 */
package com.lorbevia.mango.data.model;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayList {
    public static final int PLAY_LOCAL = 0;
    public static final int PLAY_POPULAR = PLAY_LOCAL + 1;
    private List<Music> queue = new ArrayList<>();
    private int playType;
    private Music prepareMusic;
    private Music currentMusic;

    public MusicPlayList() {
    }

    public MusicPlayList(List<Music> queue) {
        this.queue = queue;
    }

    public void setQueue(List<Music> queue) {
        this.queue = queue;
    }

    public void addMusic(Music music) {
        this.queue.add(music);
    }

    public void clear(){
        queue.clear();
    }

    /**
     * With no prepared track this does nothing and the current track stays.
     */
    public void playCompleted() {
        if (prepareMusic != null) {
            this.currentMusic = prepareMusic;
            this.prepareMusic = null;
        }
    }

    public Music getPreMusic() {
        if (!queue.isEmpty() && currentMusic != null) {
            // indexOf uses equals; with three items and current at index 0, pre is -1 and wraps to
            // 2; a current track missing from the queue gives -1 and also lands on the last item.
            int index = queue.indexOf(currentMusic);
            int pre = index - 1;
            if (pre < 0) {
                pre = queue.size() - 1;
            }
            return queue.get(pre);
        }
        return null;
    }

    public Music getNextMusic() {
        if (!queue.isEmpty() && currentMusic != null) {
            // At the last index next wraps to 0; a missing current track gives -1, so next is 0 as
            // well.
            int index = queue.indexOf(currentMusic);
            int next = index + 1;
            if (next >= queue.size()) {
                next = 0;
            }
            return queue.get(next);
        }
        return null;
    }

    public void setCurrentPlay(int index) {
        if (queue.size() > index && index >= 0) {
            currentMusic = queue.get(index);
        }
    }

    public boolean isPrepareLast() {
        if (prepareMusic != null && !queue.isEmpty()) {
            int prepareIndex = queue.indexOf(prepareMusic);
            int lastIndex = queue.size() - 1;
            // With four items lastIndex is 3; a prepared track not in the queue gives -1, hence
            // false.
            return prepareIndex >= lastIndex;
        }
        return false;
    }

    public Music getCurrentPlay() {
        // On an empty queue setCurrentPlay(0) is ignored, so null comes back.
        if (currentMusic == null) setCurrentPlay(0);
        return currentMusic;
    }

    public void release() {
        this.playType = 0;
        queue.clear();
        currentMusic = null;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setPrepareMusic(Music prepareMusic) {
        this.prepareMusic = prepareMusic;
    }

    public int getPlayType() {
        return playType;
    }

    public Music getPrepareMusic() {
        return prepareMusic;
    }

    public List<Music> getQueue() {
        return queue;
    }

    public void setPrepareMusic(int index) {
        if (queue.size() > index && index >= 0) {
            prepareMusic = queue.get(index);
        }
    }
}
