/*
 * Wraps ChatMsgDao for storing, reading, updating and deleting chat messages; each method forwards
 * to exactly one DAO call.
 */
package com.lorbevia.mango.data.repository;

import com.lorbevia.mango.data.db.DatabaseHolder;
import com.lorbevia.mango.data.db.dao.ChatMsgDao;
import com.lorbevia.mango.data.model.ChatMsg;

import java.util.List;

public class ChatMsgRepo {

    private ChatMsgDao mDao;

    public ChatMsgRepo() {
        mDao = DatabaseHolder.getDatabase().chatMsgDao();
    }

    public void delete(ChatMsg... msgs) {
        mDao.delete(msgs);
    }

    public void deleteAll() {
        // Takes no user, unlike deleteAll(long) below, which passes the current uid to
        // deleteByUid.
        mDao.deleteAll();
    }

    public int deleteExpiredUnrepliedRequests(long currentUid, List<Long> uids, long expireTime) {
        // Returns the count the DAO reports, with uids and expireTime passed through unchanged.
        return mDao.deleteExpiredByUids(currentUid, uids, expireTime);
    }

    public ChatMsg load(long localId) {
        return mDao.getById(localId);
    }

    public long save(ChatMsg msg) {
        // Returns the long from the DAO insert, the same type load and updateState take as
        // localId.
        return mDao.insert(msg);
    }

    public void save(ChatMsg... msgs) {
        mDao.insertAll(msgs);
    }

    public void update(ChatMsg... msgs) {
        mDao.updateAll(msgs);
    }

    public void updateRead(long currentUid, boolean isRead) {
        mDao.setReadByUid(currentUid, isRead);
    }

    public void updateState(long localId, int state) {
        mDao.setStateById(localId, state);
    }

    public void deleteAll(long currentUid) {
        mDao.deleteByUid(currentUid);
    }
}
