/*
 * Records which live rooms a user was forbidden from. Saving and pruning records run as
 * ThreadManager tasks, while lookups run directly on the caller's thread.
 */
package com.lorbevia.mango.data.model.manager;

import com.lorbevia.mango.data.model.LiveForbidRecord;
import com.lorbevia.mango.data.repository.LiveForbidRecordRepo;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.ThreadManager;

public class LiveForbidRecordManager {

    private static final String TAG = "LiveForbidRecordManager";

    private LiveForbidRecordRepo mRepo;

    public LiveForbidRecordManager() {
        mRepo = new LiveForbidRecordRepo();
    }

    private Object deleteExpiredRecords() throws Exception {
        try {
            // Three days in milliseconds is 259,200,000, which still fits in the int
            // multiplication before it is widened to long.
            long liveForbidExpiredTime = 1000 * 60 * 60 * 24 * 3;
            // The cut-off handed to the repo is the current time minus three days.
            long ts = (System.currentTimeMillis() - liveForbidExpiredTime);

            mRepo.deleteExpires(ts);
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }

        // Returns null only to fit the task type that submitTask takes; errors are logged instead
        // of thrown.
        return null;
    }

    private Object saveForbidRecord(long uid, long liveId) throws Exception {
        LiveForbidRecord record = new LiveForbidRecord();
        record.setUid(uid);
        record.setLiveId(liveId);
        record.setTime(System.currentTimeMillis());

        mRepo.save(record);

        return null;
    }

    public void deleteExpire() {
        ThreadManager.getInstance().submitTask(this::deleteExpiredRecords);
    }

    public boolean hadForbidden(long uid, long liveId) {
        return null != mRepo.load(uid, liveId);
    }

    public void save(long uid, long liveId) {
        ThreadManager.getInstance().submitTask(() -> saveForbidRecord(uid, liveId));
    }
}
