/*
 * Shares one LiveData of the live player state. reset posts PLAY_SUCCESS as the default, and both
 * reset and setState post asynchronously, so they work from any thread.
 */
package com.lorbevia.mango.data.model.manager;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.model.LivePlayerState;

public class LivePlayerStateLiveData extends LiveData<LivePlayerState> {

    private LivePlayerStateLiveData() {}

    public static LivePlayerStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void reset() {
        postValue(LivePlayerState.PLAY_SUCCESS);
    }

    public void setState(LivePlayerState state) {
        postValue(state);
    }

    private static class SingletonFactory {
        private static LivePlayerStateLiveData sInstance = new LivePlayerStateLiveData();
    }
}
