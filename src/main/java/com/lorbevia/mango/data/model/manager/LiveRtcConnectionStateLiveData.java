package com.lorbevia.mango.data.model.manager;

import androidx.lifecycle.LiveData;

public class LiveRtcConnectionStateLiveData extends LiveData<Integer> {

    private LiveRtcConnectionStateLiveData() {}

    public static LiveRtcConnectionStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    /**
     * Posts the fixed state 3 asynchronously, so it can be called from any thread.
     */
    public void reset() {
        postValue(3);
    }

    public void setState(Integer state) {
        postValue(state);
    }

    private static class SingletonFactory {
        private static LiveRtcConnectionStateLiveData sInstance = new LiveRtcConnectionStateLiveData();
    }
}
