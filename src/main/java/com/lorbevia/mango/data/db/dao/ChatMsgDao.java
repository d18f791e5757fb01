/*
 * Room generates the implementation of this data-access interface for the chat_msg table. It looks
 * up messages by row id, inserts and updates them with replacement on conflict, sets state and
 * read flags, and deletes by row, by uid or by the age of each uid's latest message.
 */
package com.lorbevia.mango.data.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorbevia.mango.data.model.ChatMsg;

import java.util.List;

@Dao
public interface ChatMsgDao {
    @Query("SELECT * FROM chat_msg WHERE id=:id")
    ChatMsg getById(long id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ChatMsg... transactions);

    /**
     * With REPLACE, an insert whose key already exists replaces the old row. The returned long is
     * the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ChatMsg transaction);

    @Delete
    void delete(ChatMsg... users);

    @Query("DELETE from chat_msg")
    void deleteAll();

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateAll(ChatMsg... chatMsgs);

    /**
     * Changes only the one row whose id matches, and does nothing if no row has that id.
     */
    @Query("UPDATE chat_msg SET state = :state WHERE id = :id")
    void setStateById(long id,int state);

    @Query("DELETE FROM chat_msg WHERE uid = :uid")
    void deleteByUid(long uid);

    /**
     * Matches on the uid column, not on the row id, so every message carrying that uid is updated
     * at once.
     */
    @Query("UPDATE chat_msg SET read = :read WHERE uid = :uid")
    void setReadByUid(long uid, boolean read);

    /**
     * 删除指定用户且该用户最近消息早于 expiredBefore 的消息，返回删除的行数
     */
    @Query("DELETE FROM chat_msg WHERE owner_uid = :ownerUid AND uid IN (:uids) AND uid IN " +
           "(SELECT uid FROM chat_msg WHERE owner_uid = :ownerUid AND uid IN (:uids) GROUP BY uid HAVING MAX(time) < :expiredBefore)")
    int deleteExpiredByUids(long ownerUid, List<Long> uids, long expiredBefore);
}
