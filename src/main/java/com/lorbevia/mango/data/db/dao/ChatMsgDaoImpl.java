/*
 * Implements ChatMsgDao over a RoomDatabase, mapping ChatMsg objects to and from rows of the
 * chat_msg table. The constructor builds all statements once. The insert and update adapters bind
 * all sixteen columns, the delete adapter binds only id, and four shared statements hold
 * fixed-parameter bulk writes. Every write method asserts it is not in a suspending transaction,
 * then runs inside beginTransaction/endTransaction and marks success only after execution returns,
 * so a thrown exception rolls the write back. getById binds into a pooled RoomSQLiteQuery and
 * rebuilds a ChatMsg from the cursor with the same PayloadTypeConverter used when binding.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mango.data.db.converter.PayloadTypeConverter;
import com.lorbevia.mango.data.model.ChatMsg;

import java.io.IOException;
import java.util.List;

public final class ChatMsgDaoImpl implements ChatMsgDao {
  /**
   * Shared by every adapter and statement below, so all of them run on the same connection and
   * inside the transactions opened by the DAO methods.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert and insertAll. Because of OR REPLACE, inserting a message whose id already
   * exists overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<ChatMsg> __insertionAdapterOfChatMsg;

  private final EntityDeletionOrUpdateAdapter<ChatMsg> __deletionAdapterOfChatMsg;

  private final EntityDeletionOrUpdateAdapter<ChatMsg> __updateAdapterOfChatMsg;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReadByUid;

  private final SharedSQLiteStatement __preparedStmtOfSetStateById;

  /**
   * One converter instance serves both directions: payloadTypeToString when binding and
   * stringToPayloadType in getById, so the stored text round-trips.
   */
  private final PayloadTypeConverter __payloadTypeConverter = new PayloadTypeConverter();

  public ChatMsgDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMsg = new EntityInsertionAdapter<ChatMsg>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a new key. A fresh ChatMsg with
        // id 0 becomes a new row, while one with id 42 replaces row 42.
        return "INSERT OR REPLACE INTO `chat_msg` (`id`,`uid`,`owner_uid`,`payload_type`,`text`,`text_in_list`,`time`,`show_time`,`read`,`is_me`,`state`,`anchor_avatar`,`anchor_name`,`mango_url`,`img_url`,`title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMsg value) {
        // Bind positions follow the column order in createQuery exactly. Adding or moving a column
        // means renumbering every bind here and in the update adapter.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        stmt.bindLong(3, value.getOwnerUid());
        final String _tmp;
        // The payload type is stored as a string. If the converter returns null, column 4 gets
        // NULL instead of a string.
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
        // Booleans are stored as 1 or 0. getById turns any nonzero value back into true.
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
        if (value.getTitle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTitle());
        }
      }
    };
    this.__deletionAdapterOfChatMsg = new EntityDeletionOrUpdateAdapter<ChatMsg>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so a ChatMsg passed to delete only needs its id set; the other
        // fields are ignored.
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
        // The SET clause rewrites id too, but bind puts the same id in parameter 17, so the key
        // never changes. OR REPLACE lets a unique-constraint conflict on another row remove that
        // row instead of failing the update.
        return "UPDATE OR REPLACE `chat_msg` SET `id` = ?,`uid` = ?,`owner_uid` = ?,`payload_type` = ?,`text` = ?,`text_in_list` = ?,`time` = ?,`show_time` = ?,`read` = ?,`is_me` = ?,`state` = ?,`anchor_avatar` = ?,`anchor_name` = ?,`mango_url` = ?,`img_url` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMsg value) {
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
        if (value.getTitle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTitle());
        }
        // Parameter 17 is the WHERE id and repeats parameter 1. Together they select and keep the
        // row's existing key.
        stmt.bindLong(17, value.getId());
      }
    };
    // The shared statements are compiled once and reused: each method acquires one, binds it,
    // executes it and releases it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from chat_msg";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_msg WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_msg SET read = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetStateById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_msg SET state = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final ChatMsg... users) {
    // Checks that the calling thread is not in a suspending transaction before doing blocking work
    // on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All messages are written in one transaction. If any row throws, setTransactionSuccessful
      // is skipped and none of them are kept.
      __insertionAdapterOfChatMsg.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction always closes. It commits only when
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ChatMsg chatMsg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row. For a message passed with id 0, this is the newly
      // generated key.
      final long _result = __insertionAdapterOfChatMsg.insertAndReturnId(chatMsg);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChatMsg... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the id-based delete once per element. Elements whose id matches no row change nothing
      // and do not fail the batch.
      __deletionAdapterOfChatMsg.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final ChatMsg... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each element by its id. An element whose id is not in the table is not inserted.
      __updateAdapterOfChatMsg.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to reuse even when execution throws.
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUid.acquire();
    int _argIndex = 1;
    // Parameters are bound before the transaction opens; only execution runs inside it.
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUid.release(_stmt);
    }
  }

  @Override
  public void setReadByUid(final long uid, final boolean read) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadByUid.acquire();
    int _argIndex = 1;
    // read is stored as 1 or 0, the same encoding the insert and update adapters use.
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadByUid.release(_stmt);
    }
  }

  @Override
  public void setStateById(final long id, final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetStateById.acquire();
    int _argIndex = 1;
    // Bind order follows "SET state = ? WHERE id = ?": state goes to position 1 and id to position
    // 2.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetStateById.release(_stmt);
    }
  }

  @Override
  public int deleteExpiredByUids(final long ownerUid, final List<Long> uids, final long threshold) {
    // Deletes every message of ownerUid whose uid is in uids and whose newest message for that uid
    // (among that owner's rows) is older than threshold. Whole conversations are removed, never
    // single old messages, and the result is the number of rows deleted. The SQL is built per call
    // because the IN lists grow with uids.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM chat_msg WHERE owner_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uid IN (");
    final int _inputSize = uids.size();
    // Writes one "?" per element, comma-separated. With uids [7, 9] the final SQL reads "...
    // owner_uid = ? AND uid IN (?,?) AND uid IN (SELECT uid ... owner_uid = ? AND uid IN (?,?)
    // GROUP BY uid HAVING MAX(time) < ?)", with seven parameters. An empty list gives "IN ()",
    // which SQLite treats as false, so nothing is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND uid IN (SELECT uid FROM chat_msg WHERE owner_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uid IN (");
    final int _inputSize_1 = uids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // A uid is kept when any of its messages has time at or after threshold. For example, with
    // threshold 1000, uid 7 with times 500 and 1200 survives, while uid 9 with times 300 and 800
    // is deleted.
    _stringBuilder.append(") GROUP BY uid HAVING MAX(time) < ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the text depends on the list size. It is closed in
    // finally rather than released to a pool.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Position 1 is the outer owner_uid; the outer uid list starts at position 2.
    _stmt.bindLong(_argIndex, ownerUid);
    _argIndex = 2;
    for (Long _item : uids) {
      // A null element binds NULL. "uid IN (NULL)" is never true in SQLite, so a null entry
      // matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // For two uids, the outer list fills positions 2–3, so the inner owner_uid lands at 2 + 2 = 4
    // and the inner list starts at 5.
    _argIndex = 2 + _inputSize;
    _stmt.bindLong(_argIndex, ownerUid);
    _argIndex++;
    for (Long _item_1 : uids) {
      if (_item_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // The threshold follows both lists and the two owner_uid slots. For two uids it goes to
    // position 3 + 2 + 2 = 7.
    _argIndex = 3 + _inputSize + _inputSize_1;
    _stmt.bindLong(_argIndex, threshold);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // An IOException from closing is ignored, so it cannot replace the returned count or an
      // exception already propagating.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  public ChatMsg getById(final long id) {
    // Uses SELECT *, so columns are found by name below. Their order in the table does not matter,
    // but a missing column makes getColumnIndexOrThrow throw.
    final String _sql = "SELECT * FROM chat_msg WHERE id=?";
    // Takes a query object from Room's pool sized for one argument. It is returned to the pool in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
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
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final ChatMsg _result;
      // Reads only the first row. When no row has this id, the method returns null instead of an
      // empty ChatMsg.
      if (_cursor.moveToFirst()) {
        _result = new ChatMsg();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final long _tmpOwnerUid;
        _tmpOwnerUid = _cursor.getLong(_cursorIndexOfOwnerUid);
        _result.setOwnerUid(_tmpOwnerUid);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPayloadType);
        // Converts the stored string back into the payload type, reversing what the adapters bound
        // at position 4.
        _result.setPayloadType(__payloadTypeConverter.stringToPayloadType(_tmp));
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result.setText(_tmpText);
        final String _tmpTextInList;
        _tmpTextInList = _cursor.getString(_cursorIndexOfTextInList);
        _result.setTextInList(_tmpTextInList);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final boolean _tmpShowTime;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowTime);
        // Any nonzero value counts as true, matching the 1/0 written by the adapters and
        // setReadByUid.
        _tmpShowTime = _tmp_1 != 0;
        _result.setShowTime(_tmpShowTime);
        final boolean _tmpRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp_2 != 0;
        _result.setRead(_tmpRead);
        final boolean _tmpIsMe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMe);
        _tmpIsMe = _tmp_3 != 0;
        _result.setMe(_tmpIsMe);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
        final String _tmpAnchorAvatar;
        _tmpAnchorAvatar = _cursor.getString(_cursorIndexOfAnchorAvatar);
        _result.setAnchorAvatar(_tmpAnchorAvatar);
        final String _tmpAnchorName;
        _tmpAnchorName = _cursor.getString(_cursorIndexOfAnchorName);
        _result.setAnchorName(_tmpAnchorName);
        final String _tmpMangoUrl;
        _tmpMangoUrl = _cursor.getString(_cursorIndexOfMangoUrl);
        _result.setMangoUrl(_tmpMangoUrl);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        _result.setImgUrl(_tmpImgUrl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
