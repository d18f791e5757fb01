package com.lorbevia.mango.data.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.lorbevia.mango.data.model.ChatInfo;
import com.lorbevia.mango.data.model.ChatListInfo;

import java.util.List;

@Dao
public interface ChatInfoDao {

    /**
     * SQLite's "limit offset, count" form skips offset rows first. For example, offset 20 and
     * limit 10 give the 21st to 30th newest messages.
     */
    @Query("select * from chat_user u, chat_msg m where u.id = m.uid and m.owner_uid = :ownerUid and m.uid = :uid " +
            "order by m.time desc limit :offset, :limit")
    List<ChatInfo> loadChatInfos(long ownerUid, long uid, int offset, int limit);

    /**
     * read=0 evaluates to 1 or 0, so sum counts unread messages for each peer uid. Rows for
     * excludeUid are left out.
     */
    @Query("select uid, name, avatar, anchor_name, gender, labels, payload_type, text_in_list, time, sum(read=0) as unread_count from (select * from chat_user u, chat_msg m where u.id=m.uid and u.id != :excludeUid and m.owner_uid = :ownerUid) group by uid order by time desc")
    List<ChatListInfo> loadAllChatListInfos(long excludeUid, long ownerUid);

    /**
     * Same grouping as the list above, but paged and without anchor_name.
     */
    @Query("select uid, name, avatar, gender, labels, payload_type, text_in_list, time, sum(read=0) as unread_count from (select * from chat_user u, chat_msg m where u.id=m.uid and u.id != :excludeUid and m.owner_uid = :ownerUid) group by uid order by time desc limit :offset, :limit")
    List<ChatListInfo> loadChatListInfos(long excludeUid, long ownerUid, int offset, int limit);

    /**
     * Counts unread messages across all peers except excludeUid, for one owner.
     */
    @Query("select sum(read=0) from chat_msg m where m.uid != :excludeUid and m.owner_uid = :ownerUid")
    int loadUnreadCount(long excludeUid, long ownerUid);

}
