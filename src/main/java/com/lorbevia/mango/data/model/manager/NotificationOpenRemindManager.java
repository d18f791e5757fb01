package com.lorbevia.mango.data.model.manager;

import com.lorbevia.mango.data.repository.NotificationOpenRemindRepo;

/**
 * Pass-through to NotificationOpenRemindRepo. This class keeps no state of its own beyond its repo
 * instance.
 */
public class NotificationOpenRemindManager {

    private NotificationOpenRemindRepo mRepo = new NotificationOpenRemindRepo();

    public boolean liveRemindEnabled() {
        return mRepo.liveRemindEnabled();
    }

    public boolean mainRemindEnabled() {
        return mRepo.mainRemindEnabled();
    }

    public void recordLiveRemind() {
        mRepo.recordLiveRemind();
    }

    public void recordMainRemind() {
        mRepo.recordMainRemind();
    }
}
