/*
 * Room entity for the table live_forbid_record: one row per stored record, holding a uid, a live
 * id and a time value, under a generated id.
 */
package com.lorbevia.mango.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 直播间禁言记录
 */
@Entity(tableName = "live_forbid_record")
public class LiveForbidRecord {

    /**
     * With autoGenerate, inserting a record whose id is 0 lets Room assign the next row id. Room
     * reaches these private fields through the matching getters and setters.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long mId;
    @ColumnInfo(name = "uid")
    private long mUid;
    @ColumnInfo(name = "live_id")
    private long mLiveId;
    @ColumnInfo(name = "time")
    private long mTime;

    public long getId() {
        return mId;
    }

    public long getLiveId() {
        return mLiveId;
    }

    public long getTime() {
        return mTime;
    }

    public long getUid() {
        return mUid;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setLiveId(long liveId) {
        this.mLiveId = liveId;
    }

    public void setTime(long time) {
        this.mTime = time;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }
}
