package com.lorbevia.mango.data.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorbevia.mango.data.model.ChatUser;

import java.util.List;

/**
 * @Description 聊天用户信息数据访问对象.
 */
@Dao
public interface ChatUserDao {

    /**
     * 获取指定条数用户.
     * @param offset 起始位置.
     * @param limit 条数.
     * @return 列表.
     */
    @Query("SELECT * FROM chat_user limit :offset, :limit")
    List<ChatUser> getUsersPage(int offset, int limit);

    /**
     * 获取指定id用户.
     * @param id id.
     * @return 用户.
     */
    @Query("SELECT * FROM chat_user where id = :id")
    ChatUser getUserById(long id);

    /**
     * 添加数据.
     * @param users 数据.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUsers(ChatUser... users);

    /**
     * 删除数据.
     * @param users 数据.
     */
    @Delete
    void deleteUsers(ChatUser... users);

    /**
     * 修改数据.
     * @param users 数据.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateUsers(ChatUser... users);

    /** The stored relation (ChatStatusEnum code) of a user: the insert and update above leave that column out. */
    @Query("UPDATE chat_user SET relationCode = :relationCode WHERE id = :id")
    void updateRelationCode(long id, int relationCode);

    /**
     * 删除所有数据
     */
    @Query("DELETE from chat_user")
    void deleteAllUsers();
}
