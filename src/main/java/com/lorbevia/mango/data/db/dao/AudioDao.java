/*
 * Room DAO for the audio table: read every row, insert or replace one row and return its row id,
 * update one row by id, and clear the table.
 */
package com.lorbevia.mango.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorbevia.mango.data.model.Audio;

import java.util.List;

@Dao
public interface AudioDao {
    @Query("SELECT * FROM audio")
    List<Audio> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Audio m);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Audio m);

    @Query("DELETE from audio")
    void deleteAll();
}
