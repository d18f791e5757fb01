/*
 * Declares the Room operations on the favorite table: read all rows, insert or update one row with
 * REPLACE on conflict, and delete every row.
 */
package com.lorbevia.mango.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorbevia.mango.data.model.Favorite;

import java.util.List;

@Dao
public interface FavoriteDao {
    @Query("SELECT * FROM favorite")
    List<Favorite> getAll();

    /**
     * Returns the row id; an id of 0 gets a new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Favorite f);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Favorite f);

    @Query("DELETE from favorite")
    void deleteAll();
}
