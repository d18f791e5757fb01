package com.lorbevia.mango.data.model.manager;

import androidx.lifecycle.LiveData;

/**
 * Process-wide notification on/off state. The holder class creates the single instance on first
 * getInstance.
 */
public class NotificationStateLiveData extends LiveData<Boolean> {

    public static NotificationStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    private static class SingletonFactory {
        private static NotificationStateLiveData sInstance = new NotificationStateLiveData();
    }

    /**
     * Safe to call from any thread. Observers receive the value on the main thread.
     */
    public void setNotificationState(boolean enabled) {
        postValue(enabled);
    }

    private NotificationStateLiveData() {}
}
