/*
 * Room data access for literal_resource: insert replaces any row that has the same key, and
 * getLiteral returns the single row matching all three key columns, or null.
 */
package com.lorbevia.im.recruiter.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface LiteralResourceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LiteralResource... res);

    @Query("SELECT * FROM literal_resource WHERE lang = :lang AND region = :region AND resource_id = :resId LIMIT 1")
    LiteralResource getLiteral(String lang, String region, String resId);
}
