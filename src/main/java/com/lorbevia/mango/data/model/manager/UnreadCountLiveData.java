package com.lorbevia.mango.data.model.manager;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

public class UnreadCountLiveData extends LiveData<Integer> {

    public static UnreadCountLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    private static class SingletonFactory {
        private static UnreadCountLiveData sInstance = new UnreadCountLiveData();
    }

    public void setUnreadCount(int unreadCount) {
        postValue(unreadCount);
    }

    /**
     * Never returns null. Before the first post it reports 0, so callers can unbox the result
     * directly.
     */
    @Nullable
    @Override
    public Integer getValue() {
        Integer value = super.getValue();
        return value != null ? value : 0;
    }

    private UnreadCountLiveData() {}
}
