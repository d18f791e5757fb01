/*
 * Declares the Room operations on im_settings: varargs insert and update replace conflicting rows,
 * delete removes the given rows by key, and deleteAll and loadAll cover the whole table.
 */
package com.lorbevia.mango.data.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorbevia.mango.data.model.IMSettings;

import java.util.List;

@Dao
public interface IMSettingsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(IMSettings... data);

    @Delete
    void delete(IMSettings... data);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(IMSettings... data);

    @Query("DELETE from im_settings")
    void deleteAll();

    @Query("SELECT * FROM im_settings")
    List<IMSettings> loadAll();

}
