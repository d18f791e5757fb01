/*
 * Shares one LiveData of the IM connection state. reset and setState post asynchronously, so
 * either can be called off the main thread.
 */
package com.lorbevia.mango.data.model.manager;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.model.IMState;

public class IMStateLiveData extends LiveData<IMState> {

    private IMStateLiveData() {}

    public static IMStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void reset() {
        postValue(IMState.CONNECT_SUCCESS);
    }

    public void setState(IMState state) {
        postValue(state);
    }

    private static class SingletonFactory {
        private static IMStateLiveData sInstance = new IMStateLiveData();
    }
}
