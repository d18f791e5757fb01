/*
 * Stores, updates and reads chat message rows in the SQLite table `chat_msg` through the Room
 * library, mapping each row to and from a ChatMsg object. The constructor builds insert, delete
 * and update adapters plus four reusable SQL statements, all bound to the same RoomDatabase. Each
 * write method runs its statement inside its own transaction, which commits only if the statement
 * finishes without throwing. The reads look up column indexes by name and copy every column into a
 * new ChatMsg, with PayloadTypeConverter turning the payload type to and from a string in both
 * directions. deleteExpiredByUids hands its work to a ChatMsgDaoImpl built on the same database.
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

import com.lorbevia.mango.data.db.converter.PayloadTypeConverter;
import com.lorbevia.mango.data.model.ChatMsg;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMsgDao_Impl implements ChatMsgDao {
  // Database shared by every adapter, statement and query here; all transactions in this class are
  // opened and ended on it.
  private final RoomDatabase __db;

  // Builds the INSERT OR REPLACE statement used by insert and insertAll, so a new row that
  // conflicts with an existing key replaces the old row instead of failing.
  private final EntityInsertionAdapter<ChatMsg> __insertionAdapterOfChatMsg;

  // Deletes rows matched only by id; all other fields of the passed ChatMsg are ignored.
  private final EntityDeletionOrUpdateAdapter<ChatMsg> __deletionAdapterOfChatMsg;

  // Rewrites all 15 columns of the row whose id matches the passed ChatMsg.
  private final EntityDeletionOrUpdateAdapter<ChatMsg> __updateAdapterOfChatMsg;

  // Delete statement with no WHERE clause, used by deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Delete statement filtered by uid, used by deleteByUid.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  // One converter instance serves both directions: the insert and update binds turn the payload
  // type into a string, and getById and loadAll turn the stored string back.
  private final PayloadTypeConverter __payloadTypeConverter = new PayloadTypeConverter();

  public ChatMsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMsg = new EntityInsertionAdapter<ChatMsg>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a ChatMsg whose id is still 0 is stored
        // without an explicit id and SQLite supplies one; insert then returns that row id.
        return "INSERT OR REPLACE INTO `chat_msg` (`id`,`uid`,`owner_uid`,`payload_type`,`text`,`text_in_list`,`time`,`show_time`,`read`,`is_me`,`state`,`anchor_avatar`,`anchor_name`,`mango_url`,`img_url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMsg value) {
        // Bind indexes 1 to 15 must follow the column order in createQuery exactly; reordering
        // either one alone writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        stmt.bindLong(3, value.getOwnerUid());
        final String _tmp;
        // If the converter returns null, the column is stored as SQL NULL rather than as a string.
        _tmp = __payloadTypeConverter.payloadTypeToString(value.getPayloadType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // Each nullable String column is bound as NULL when the getter returns null, because
        // bindString cannot take a null value.
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        if (value.getTextInList() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTextInList());
        }
        stmt.bindLong(7, value.getTime());
        final int _tmp_1;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the reads turn any
        // nonzero value back into true.
        _tmp_1 = value.isShowTime() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isRead() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isMe() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        // state is stored as a plain integer with no conversion.
        stmt.bindLong(11, value.getState());
        if (value.getAnchorAvatar() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAnchorAvatar());
        }
        if (value.getAnchorName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAnchorName());
        }
        if (value.getMangoUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMangoUrl());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImgUrl());
        }
      }
    };
    this.__deletionAdapterOfChatMsg = new EntityDeletionOrUpdateAdapter<ChatMsg>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `chat_msg` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMsg value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfChatMsg = new EntityDeletionOrUpdateAdapter<ChatMsg>(__db) {
      @Override
      public String createQuery() {
        // The 16th placeholder is the WHERE id; OR REPLACE means that if the new values clash with
        // a unique constraint on another row, that other row is deleted so the update can succeed.
        return "UPDATE OR REPLACE `chat_msg` SET `id` = ?,`uid` = ?,`owner_uid` = ?,`payload_type` = ?,`text` = ?,`text_in_list` = ?,`time` = ?,`show_time` = ?,`read` = ?,`is_me` = ?,`state` = ?,`anchor_avatar` = ?,`anchor_name` = ?,`mango_url` = ?,`img_url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMsg value) {
        // Same 15 bindings in the same order as the insert adapter, so both writers keep the same
        // column encoding.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        stmt.bindLong(3, value.getOwnerUid());
        final String _tmp;
        _tmp = __payloadTypeConverter.payloadTypeToString(value.getPayloadType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        if (value.getTextInList() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTextInList());
        }
        stmt.bindLong(7, value.getTime());
        final int _tmp_1;
        _tmp_1 = value.isShowTime() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isRead() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isMe() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        stmt.bindLong(11, value.getState());
        if (value.getAnchorAvatar() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAnchorAvatar());
        }
        if (value.getAnchorName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAnchorName());
        }
        if (value.getMangoUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMangoUrl());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImgUrl());
        }
        // The WHERE id is bound from the same getter as SET id, so the update never moves a row to
        // a different id; a ChatMsg whose id matches no row changes nothing.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in the table.
        final String _query = "DELETE from chat_msg";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_msg WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the read flag on every row with the given uid, which can be many rows or none.
        final String _query = "UPDATE chat_msg SET read = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes state on at most one row, because id is the match key used by the delete and
        // update adapters.
        final String _query = "UPDATE chat_msg SET state = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ChatMsg m) {
    // Room checks that this blocking call is not being made inside a suspending transaction before
    // it opens a transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the insert and returns the row id reported by SQLite for the inserted or replacing
      // row.
      final long _result = __insertionAdapterOfChatMsg.insertAndReturnId(m);
      // Marking the transaction successful before endTransaction is what commits it; if the insert
      // throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ChatMsg... m) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All messages go in one transaction, so one failing row rolls back the whole batch; an
      // empty array commits an empty transaction.
      __insertionAdapterOfChatMsg.insert(m);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChatMsg... m) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once for each message by id inside this single transaction; ids with no
      // matching row are skipped without error.
      __deletionAdapterOfChatMsg.handleMultiple(m);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final ChatMsg... m) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each message is updated by its own id; all the updates commit together or none of them do.
      __updateAdapterOfChatMsg.handleMultiple(m);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement from its adapter; the release in finally returns it for reuse
    // only after the transaction has ended, even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByUid(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
    int _argIndex = 1;
    // The bound uid stays on the shared statement until the next acquire binds over it.
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll_1.release(_stmt);
    }
  }

  @Override
  public void setReadByUid(final long uid, final boolean read) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRead.acquire();
    int _argIndex = 1;
    final int _tmp;
    // read is turned into 1 or 0 so it compares the same way as the values written by the insert
    // and update adapters.
    _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRead.release(_stmt);
    }
  }

  @Override
  public void setStateById(final long id, final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    // state is bound first and id second to match the order of the placeholders in "UPDATE
    // chat_msg SET state = ? WHERE id = ?".
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  @Override
  public ChatMsg getById(final long id) {
    final String _sql = "SELECT * FROM chat_msg WHERE id=?";
    // Takes a pooled query object with room for one argument; the release in finally returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database with no copy of the cursor and no cancellation
    // signal, so the cursor must be read and closed here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if a column name no longer exists, instead of silently
      // reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfOwnerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_uid");
      final int _cursorIndexOfPayloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_type");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTextInList = CursorUtil.getColumnIndexOrThrow(_cursor, "text_in_list");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "show_time");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfIsMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_me");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfAnchorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_avatar");
      final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_name");
      final int _cursorIndexOfMangoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mango_url");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final ChatMsg _result;
      // Only the first row is read; when no row has this id the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final ChatMsg _item;
        _item = new ChatMsg();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final long _tmpOwnerUid;
        _tmpOwnerUid = _cursor.getLong(_cursorIndexOfOwnerUid);
        _item.setOwnerUid(_tmpOwnerUid);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPayloadType);
        // The raw stored string, possibly null, goes back through the same converter that wrote
        // it.
        _item.setPayloadType(__payloadTypeConverter.stringToPayloadType(_tmp));
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpTextInList;
        _tmpTextInList = _cursor.getString(_cursorIndexOfTextInList);
        _item.setTextInList(_tmpTextInList);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final boolean _tmpShowTime;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowTime);
        // Any nonzero value reads as true, so a stored 1 gives true and 0 gives false.
        _tmpShowTime = _tmp_1 != 0;
        _item.setShowTime(_tmpShowTime);
        final boolean _tmpRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp_2 != 0;
        _item.setRead(_tmpRead);
        final boolean _tmpIsMe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMe);
        _tmpIsMe = _tmp_3 != 0;
        _item.setMe(_tmpIsMe);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpAnchorAvatar;
        _tmpAnchorAvatar = _cursor.getString(_cursorIndexOfAnchorAvatar);
        _item.setAnchorAvatar(_tmpAnchorAvatar);
        final String _tmpAnchorName;
        _tmpAnchorName = _cursor.getString(_cursorIndexOfAnchorName);
        _item.setAnchorName(_tmpAnchorName);
        final String _tmpMangoUrl;
        _tmpMangoUrl = _cursor.getString(_cursorIndexOfMangoUrl);
        _item.setMangoUrl(_tmpMangoUrl);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        _item.setImgUrl(_tmpImgUrl);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row in the order SQLite yields it, since the query has no ORDER BY; an empty
  // table gives an empty list, never null.
  public List<ChatMsg> loadAll() {
    final String _sql = "SELECT * FROM chat_msg";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfOwnerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_uid");
      final int _cursorIndexOfPayloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_type");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTextInList = CursorUtil.getColumnIndexOrThrow(_cursor, "text_in_list");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "show_time");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfIsMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_me");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfAnchorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_avatar");
      final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_name");
      final int _cursorIndexOfMangoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mango_url");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      // The list is sized from the row count so adding rows in the loop does not need to grow it.
      final List<ChatMsg> _result = new ArrayList<ChatMsg>(_cursor.getCount());
      // moveToNext starts before the first row, so every row, including the first, is read once.
      while(_cursor.moveToNext()) {
        final ChatMsg _item;
        _item = new ChatMsg();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final long _tmpOwnerUid;
        _tmpOwnerUid = _cursor.getLong(_cursorIndexOfOwnerUid);
        _item.setOwnerUid(_tmpOwnerUid);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPayloadType);
        _item.setPayloadType(__payloadTypeConverter.stringToPayloadType(_tmp));
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpTextInList;
        _tmpTextInList = _cursor.getString(_cursorIndexOfTextInList);
        _item.setTextInList(_tmpTextInList);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final boolean _tmpShowTime;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowTime);
        _tmpShowTime = _tmp_1 != 0;
        _item.setShowTime(_tmpShowTime);
        final boolean _tmpRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp_2 != 0;
        _item.setRead(_tmpRead);
        final boolean _tmpIsMe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMe);
        _tmpIsMe = _tmp_3 != 0;
        _item.setMe(_tmpIsMe);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpAnchorAvatar;
        _tmpAnchorAvatar = _cursor.getString(_cursorIndexOfAnchorAvatar);
        _item.setAnchorAvatar(_tmpAnchorAvatar);
        final String _tmpAnchorName;
        _tmpAnchorName = _cursor.getString(_cursorIndexOfAnchorName);
        _item.setAnchorName(_tmpAnchorName);
        final String _tmpMangoUrl;
        _tmpMangoUrl = _cursor.getString(_cursorIndexOfMangoUrl);
        _item.setMangoUrl(_tmpMangoUrl);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        _item.setImgUrl(_tmpImgUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteExpiredByUids(final long ownerUid, final List<Long> uids, final long expiredBefore) {
    // A new ChatMsgDaoImpl is built on the same database for each call, and its row count is
    // passed straight back to the caller.
    return new ChatMsgDaoImpl(__db).deleteExpiredByUids(ownerUid, uids, expiredBefore);
  }
}
