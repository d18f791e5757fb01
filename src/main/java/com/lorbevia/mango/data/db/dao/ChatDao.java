package com.lorbevia.mango.data.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.lorbevia.mango.data.model.ChatInfo;
import com.lorbevia.mango.data.model.ChatListInfo;

import java.util.List;

/**
 * Chat list queries over chat_user joined with chat_msg; ChatQueryDaoImpl runs them.
 */
@Dao
public interface ChatDao {

    @Query("select * from chat_user u, chat_msg m where u.id = m.uid and m.owner_uid = :ownerUid and m.uid = :anchorUid order by m.time desc limit :offset, :limit")
    List<ChatInfo> getChatsWithMessages(long ownerUid, long anchorUid, int offset, int limit);

    @Query("select uid, name, avatar, anchor_name, gender, labels, payload_type, text_in_list, max(time) as time, intimacy, nameColor, wealthIconUrl, relationCode, sum(read=0) as unread_count from (select * from chat_user u, chat_msg m where u.id=m.uid and u.id != :selfUid and m.owner_uid = :ownerUid) group by uid order by time desc")
    List<ChatListInfo> getChatList(long ownerUid, long selfUid);

    @Query("select uid, name, avatar, anchor_name, gender, labels, payload_type, text_in_list, max(time) as time, intimacy, nameColor, wealthIconUrl, relationCode, sum(read=0) as unread_count from (select * from chat_user u, chat_msg m where u.id=m.uid and u.id != :selfUid and m.owner_uid = :ownerUid order by time desc) group by uid order by time desc")
    List<ChatListInfo> getChatListUnpaged(long ownerUid, long selfUid);

    @Query("select uid, name, avatar, gender, labels, payload_type, text_in_list, max(time) as time, intimacy, nameColor, wealthIconUrl, relationCode, sum(read=0) as unread_count from (select * from chat_user u, chat_msg m where u.id=m.uid and u.id != :selfUid and m.owner_uid = :ownerUid order by time desc) group by uid order by time desc limit :offset, :limit")
    List<ChatListInfo> getChatListPage(long ownerUid, long selfUid, int offset, int limit);

    @Query("select sum(read=0) from chat_msg m where m.uid != :selfUid and m.owner_uid = :ownerUid")
    int getUnreadCount(long ownerUid, long selfUid);
}
