/*
 * A thin wrapper over the live-forbid DAO. Records are looked up by user id and live id, save
 * passes back the value the DAO insert returns, and deleteExpires removes records relative to a
 * timestamp the caller supplies.
 */
package com.lorbevia.mango.data.repository;

import com.lorbevia.mango.data.db.DatabaseHolder;
import com.lorbevia.mango.data.db.dao.LiveForbidRecordDao;
import com.lorbevia.mango.data.model.LiveForbidRecord;

public class LiveForbidRecordRepo {

    private LiveForbidRecordDao mDao;

    public LiveForbidRecordRepo() {
        mDao = DatabaseHolder.getDatabase().liveForbidRecordDao();
    }

    public void deleteExpires(long timestamp) {
        mDao.deleteExpires(timestamp);
    }

    public LiveForbidRecord load(long uid, long liveId) {
        return mDao.load(uid, liveId);
    }

    public long save(LiveForbidRecord record) {
        return mDao.insert(record);
    }

}
