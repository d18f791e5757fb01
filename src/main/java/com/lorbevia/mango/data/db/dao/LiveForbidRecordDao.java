/*
 * Declares Room operations on live_forbid_record rows: inserts and updates replace conflicting
 * rows, deleteExpires removes rows older than a given time, and reads filter by uid, either a page
 * at a time or one row per live id.
 */
package com.lorbevia.mango.data.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorbevia.mango.data.model.LiveForbidRecord;

import java.util.List;

@Dao
public interface LiveForbidRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(LiveForbidRecord data);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LiveForbidRecord... data);

    @Delete
    void delete(LiveForbidRecord... data);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(LiveForbidRecord... data);

    @Query("DELETE from live_forbid_record")
    void deleteAll();

    /**
     * Removes rows whose time is strictly less than the argument, so a row exactly equal to it is
     * kept.
     */
    @Query("DELETE from live_forbid_record where time < :time")
    void deleteExpires(long time);

    /**
     * The offset comes first and the limit second. With no ORDER BY, the contents of a page follow
     * SQLite's scan order.
     */
    @Query("SELECT * from live_forbid_record WHERE uid = :uid limit :offset, :limit")
    List<LiveForbidRecord> loadAll(long uid, int offset, int limit);

    /**
     * Returns null when no row matches the uid and live id pair.
     */
    @Query("SELECT * from live_forbid_record WHERE uid = :uid AND live_id = :liveId")
    LiveForbidRecord load(long uid, long liveId);

}
