/*
 * Reads chat lists, chat messages and unread counts from ChatDao for a given current user, adding
 * no logic of its own. loadChatListInfos and loadChatInfos page by offset and limit, while the two
 * loadAll methods take no paging arguments.
 */
package com.lorbevia.mango.data.repository;

import com.lorbevia.mango.data.db.DatabaseHolder;
import com.lorbevia.mango.data.db.dao.ChatDao;
import com.lorbevia.mango.data.model.ChatInfo;
import com.lorbevia.mango.data.model.ChatListInfo;

import java.util.List;

public class ChatInfoRepo {

    private ChatDao mDao;

    public ChatInfoRepo() {
        mDao = DatabaseHolder.getDatabase().chatDao();
    }

    public List<ChatListInfo> loadAllChatListInfos(long currentUid, long firstId) {
        return mDao.getChatList(currentUid, firstId);
    }

    public List<ChatListInfo> loadAllChatListInfosCompact(long currentUid, long firstId) {
        return mDao.getChatListUnpaged(currentUid, firstId);
    }

    public List<ChatInfo> loadChatInfos(long currentUid, long chatUid, int offset, int limit) {
        return mDao.getChatsWithMessages(currentUid, chatUid, offset, limit);
    }

    public List<ChatListInfo> loadChatListInfos(long currentUid, long firstId, int offset, int limit) {
        return mDao.getChatListPage(currentUid, firstId, offset, limit);
    }

    public int loadUnreadCount(long currentUid, long chatUid) {
        // Gives the unread count for one conversation, picked by the current uid and the other
        // chat uid.
        return mDao.getUnreadCount(currentUid, chatUid);
    }
}
