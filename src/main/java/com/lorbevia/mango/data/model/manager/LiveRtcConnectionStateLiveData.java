/*
 * Shares one LiveData holding an integer RTC connection state code from the io.agora.rtc
 * Constants. setState posts whatever code it is given without checking it.
 */
package com.lorbevia.mango.data.model.manager;

import androidx.lifecycle.LiveData;

import io.agora.rtc.Constants;

public class LiveRtcConnectionStateLiveData extends LiveData<Integer> {

    private LiveRtcConnectionStateLiveData() {}

    public static LiveRtcConnectionStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    /**
     * Posts CONNECTION_STATE_CONNECTED asynchronously, so it can be called from any thread.
     */
    public void reset() {
        postValue(Constants.CONNECTION_STATE_CONNECTED);
    }

    /**
     * Because postValue is used, two quick calls can leave observers seeing only the later value.
     */
    public void setState(Integer state) {
        postValue(state);
    }

    private static class SingletonFactory {
        private static LiveRtcConnectionStateLiveData sInstance = new LiveRtcConnectionStateLiveData();
    }
}
