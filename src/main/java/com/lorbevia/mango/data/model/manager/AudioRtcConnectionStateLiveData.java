/*
 * Shares one LiveData of the audio RTC state across the app. Both setState and reset use
 * postValue, so they can be called from any thread, and observers receive the value later on the
 * main thread.
 */
package com.lorbevia.mango.data.model.manager;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.model.RtcState;

public class AudioRtcConnectionStateLiveData extends LiveData<RtcState> {

    private AudioRtcConnectionStateLiveData() {}

    public static AudioRtcConnectionStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void reset() {
        postValue(new RtcState(3, 1));
    }

    public void setState(RtcState state) {
        postValue(state);
    }

    private static class SingletonFactory {
        private static AudioRtcConnectionStateLiveData sInstance = new AudioRtcConnectionStateLiveData();
    }
}
