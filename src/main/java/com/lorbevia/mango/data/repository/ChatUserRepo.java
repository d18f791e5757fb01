/*
 * Wraps ChatUserDao for chat-user records: a lookup by id, paged listing, and batch save, update
 * and delete.
 */
package com.lorbevia.mango.data.repository;

import com.lorbevia.mango.data.db.DatabaseHolder;
import com.lorbevia.mango.data.db.dao.ChatUserDao;
import com.lorbevia.mango.data.model.ChatUser;

import java.util.List;

public class ChatUserRepo {

    private ChatUserDao mDao;

    public ChatUserRepo() {
        mDao = DatabaseHolder.getDatabase().chatUserDao();
    }

    public void delete(ChatUser... users) {
        mDao.deleteUsers(users);
    }

    public void deleteAll() {
        mDao.deleteAllUsers();
    }

    public ChatUser load(long uid) {
        return mDao.getUserById(uid);
    }

    public List<ChatUser> loadAll(int page, int pageSize) {
        return mDao.getUsersPage(page, pageSize);
    }

    public void save(ChatUser... users) {
        mDao.insertUsers(users);
        // After the batch call, updateRelationCode runs once per user with that user's id and
        // relation code; with no users given the loop does nothing. The same step follows the
        // batch update.
        for (ChatUser u : users) mDao.updateRelationCode(u.getId(), u.getRelationCode());
    }

    public void update(ChatUser... users) {
        mDao.updateUsers(users);
        for (ChatUser u : users) mDao.updateRelationCode(u.getId(), u.getRelationCode());
    }
}
