/*
 * App-wide LiveData singleton carrying playback-state integers; postState uses postValue, so any
 * thread may call it and observers receive the value on the main thread.
 */
package com.lorbevia.mango.service.Media;

import androidx.lifecycle.LiveData;

public class MediaStateLiveData extends LiveData<Integer> {

    public static MediaStateLiveData getInstance() {
        return MediaStateLiveData.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        public static MediaStateLiveData INSTANCE = new MediaStateLiveData();
    }

    public void postState(int state) {
        postValue(state);
    }
}
