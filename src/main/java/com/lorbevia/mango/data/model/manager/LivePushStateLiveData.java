/*
 * Shares one LiveData of the live push state. reset posts CONNECT_SUCCEED as the default, and both
 * reset and setState post asynchronously, so they work from any thread.
 */
package com.lorbevia.mango.data.model.manager;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.model.LivePushState;

public class LivePushStateLiveData extends LiveData<LivePushState> {

    private LivePushStateLiveData() {}

    public static LivePushStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void reset() {
        postValue(LivePushState.CONNECT_SUCCEED);
    }

    public void setState(LivePushState state) {
        postValue(state);
    }

    private static class SingletonFactory {
        private static LivePushStateLiveData sInstance = new LivePushStateLiveData();
    }
}
