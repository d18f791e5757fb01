/*
 * Implements the chat-user DAO over a Room database, mapping each ChatUser to a row in chat_user
 * through the columns id, name, avatar, gender and labels. Writes go through statement adapters
 * that are built once in the constructor and bind one object's fields. Each write runs in a
 * transaction that commits only when setTransactionSuccessful is reached before endTransaction, so
 * an exception part-way through a batch rolls back the whole batch. Reads run SELECT queries and
 * rebuild ChatUser objects column by column. Labels pass through the shared ListConverter as a
 * single text column in both directions.
 */
package com.lorbevia.mango.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mango.data.db.converter.ListConverter;
import com.lorbevia.mango.data.model.ChatUser;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ChatUserDao_Impl implements ChatUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatUser> __insertionAdapterOfChatUser;

  private final EntityDeletionOrUpdateAdapter<ChatUser> __deletionAdapterOfChatUser;

  private final EntityDeletionOrUpdateAdapter<ChatUser> __updateAdapterOfChatUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRelationCode;

  /**
   * The insertion adapter, the update adapter and all three readers share this converter. Writes
   * use listToString and reads use stringToList, so changing its string format changes how rows
   * that already exist are read back.
   */
  private final ListConverter __listConverter = new ListConverter();

  public ChatUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE deletes and rewrites a row whose id already exists instead of failing on
    // the conflict. The id is bound exactly as given, with no nullif, so an id of 0 is stored as
    // 0.
    this.__insertionAdapterOfChatUser = new EntityInsertionAdapter<ChatUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chat_user` (`id`,`name`,`avatar`,`gender`,`labels`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatUser value) {
        // Placeholders are 1-based and follow the column list: 1 id, 2 name, 3 avatar, 4 gender, 5
        // labels. Null strings are bound with bindNull so they are stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGender());
        }
        final String _tmp;
        // Labels are stored as whatever single string the converter produces, and a null result
        // becomes SQL NULL in column 5.
        _tmp = __listConverter.listToString(value.getLabels());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    // Deletion matches on id only, so every other field of the passed object is ignored.
    this.__deletionAdapterOfChatUser = new EntityDeletionOrUpdateAdapter<ChatUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `chat_user` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatUser value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The new values go to placeholders 1 to 5, and the same id is bound again to placeholder 6
    // for the WHERE clause. OR REPLACE resolves a constraint conflict during the update by
    // replacing the conflicting row.
    this.__updateAdapterOfChatUser = new EntityDeletionOrUpdateAdapter<ChatUser>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `chat_user` SET `id` = ?,`name` = ?,`avatar` = ?,`gender` = ?,`labels` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatUser value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGender());
        }
        final String _tmp;
        _tmp = __listConverter.listToString(value.getLabels());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getId());
      }
    };
    // A shared statement is compiled once and reused. Each caller must pair acquire with release,
    // as the finally blocks below do.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from chat_user";
        return _query;
      }
    };
    // Placeholder 1 is the relation code and placeholder 2 is the row id.
    this.__preparedStmtOfUpdateRelationCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_user SET relationCode = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertUsers(final ChatUser... chatUser) {
    __db.assertNotSuspendingTransaction();
    // The adapter inserts each element in turn inside this one transaction. If any element throws,
    // endTransaction runs without a success mark and the earlier rows are rolled back too.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatUser.insert(chatUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUsers(final ChatUser... chatUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs the delete once per element. An id with no matching row affects zero rows
      // and raises no error.
      __deletionAdapterOfChatUser.handleMultiple(chatUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUsers(final ChatUser... chatUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates follow the same per-element pattern. An object whose id has no row changes
      // nothing.
      __updateAdapterOfChatUser.handleMultiple(chatUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRelationCode(final long id, final int relationCode) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement is held by this call until release, so binding it before the
    // transaction starts is fine. The int code is widened for bindLong. For example,
    // updateRelationCode(42, 3) runs UPDATE chat_user SET relationCode = 3 WHERE id = 42.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRelationCode.acquire();
    _stmt.bindLong(1, relationCode);
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction inside finally, so the shared statement is returned
      // even when execution throws.
      __preparedStmtOfUpdateRelationCode.release(_stmt);
    }
  }

  @Override
  public void deleteAllUsers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // A single statement removes every row, and it is committed as one unit.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ChatUser getUserById(final long id) {
    final String _sql = "SELECT * FROM chat_user where id = ?";
    // The pooled query object is sized for one bound argument. It must be released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // With false the cursor is used directly rather than copied, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A result without one
      // of these five columns throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final ChatUser _result;
      // Only the first matching row is read. When no row has this id the method returns null, so
      // callers must handle a missing user.
      if(_cursor.moveToFirst()) {
        _result = new ChatUser();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final List<String> _tmpLabels;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLabels);
        // The labels text is turned back into a list by the same converter that wrote it.
        _tmpLabels = __listConverter.stringToList(_tmp);
        _result.setLabels(_tmpLabels);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row in the order SQLite scans them, since there is no ORDER BY. An empty table
   * gives an empty list, not null.
   */
  public List<ChatUser> loadAll() {
    final String _sql = "SELECT * FROM chat_user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      // The list is pre-sized to the cursor's row count so the loop never has to grow it.
      final List<ChatUser> _result = new ArrayList<ChatUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatUser _item;
        _item = new ChatUser();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final List<String> _tmpLabels;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLabels);
        _tmpLabels = __listConverter.stringToList(_tmp);
        _item.setLabels(_tmpLabels);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatUser> getUsersPage(final int from, final int size) {
    // The LIMIT ?, ? form takes the offset first and the row count second. For example, from=20
    // and size=10 skips 20 rows and returns at most the next 10. Without an ORDER BY, page
    // boundaries depend on SQLite's scan order.
    final String _sql = "SELECT * FROM chat_user limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, from);
    _argIndex = 2;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final List<ChatUser> _result = new ArrayList<ChatUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatUser _item;
        _item = new ChatUser();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final List<String> _tmpLabels;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLabels);
        _tmpLabels = __listConverter.stringToList(_tmp);
        _item.setLabels(_tmpLabels);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
