/*
 * Declares the user-table operations: read every row, insert or update one User with replace on
 * conflict, and delete all rows, as UserDao_Impl carries them out.
 */
package com.lorbevia.mango.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorbevia.mango.data.model.User;

import java.util.List;

@Dao
public interface UserDao {
    @Query("SELECT * FROM user")
    List<User> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(User user);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(User user);

    @Query("DELETE from user")
    void deleteAll();
}
