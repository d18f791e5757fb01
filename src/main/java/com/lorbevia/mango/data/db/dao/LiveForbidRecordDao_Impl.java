/*
 * Persists live_forbid_record rows, each an id with uid, live_id and time, through a RoomDatabase.
 * The constructor prepares reusable insert, delete and update adapters and a shared delete-all
 * statement. Every write runs its statement inside a transaction on __db, so a batch either
 * commits or rolls back as a whole. Reads go through the private query helper, which binds long
 * arguments in order and maps each row to a LiveForbidRecord.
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

import com.lorbevia.mango.data.model.LiveForbidRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LiveForbidRecordDao_Impl implements LiveForbidRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LiveForbidRecord> __insertionAdapterOfLiveForbidRecord;

  private final EntityDeletionOrUpdateAdapter<LiveForbidRecord> __deletionAdapterOfLiveForbidRecord;

  private final EntityDeletionOrUpdateAdapter<LiveForbidRecord> __updateAdapterOfLiveForbidRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LiveForbidRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveForbidRecord = new EntityInsertionAdapter<LiveForbidRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so with an integer primary key SQLite assigns a fresh
        // id. A non-zero id that already exists replaces that row.
        return "INSERT OR REPLACE INTO `live_forbid_record` (`id`,`uid`,`live_id`,`time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveForbidRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        stmt.bindLong(3, value.getLiveId());
        stmt.bindLong(4, value.getTime());
      }
    };
    this.__deletionAdapterOfLiveForbidRecord = new EntityDeletionOrUpdateAdapter<LiveForbidRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `live_forbid_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveForbidRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLiveForbidRecord = new EntityDeletionOrUpdateAdapter<LiveForbidRecord>(__db) {
      @Override
      public String createQuery() {
        // Parameter 5 repeats the id for the WHERE clause, so a record is matched by the id it
        // already carries. OR REPLACE drops another row that clashes on a unique key instead of
        // failing.
        return "UPDATE OR REPLACE `live_forbid_record` SET `id` = ?,`uid` = ?,`live_id` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveForbidRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        stmt.bindLong(3, value.getLiveId());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getId());
      }
    };
    // Compiled once and lent out through acquire and release, so deleteAll reuses it instead of
    // recompiling its SQL on each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from live_forbid_record";
      }
    };
  }

  @Override
  public long insert(final LiveForbidRecord data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row. endTransaction commits only after
      // setTransactionSuccessful, so an exception rolls the insert back.
      final long _result = __insertionAdapterOfLiveForbidRecord.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final LiveForbidRecord... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All records share one transaction, so a failure partway through stores none of them.
      __insertionAdapterOfLiveForbidRecord.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LiveForbidRecord... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handleMultiple returns is dropped. A record whose id
      // matches no row simply deletes nothing.
      __deletionAdapterOfLiveForbidRecord.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LiveForbidRecord... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLiveForbidRecord.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExpires(final long time) {
    __db.assertNotSuspendingTransaction();
    // Unlike deleteAll, a fresh statement is compiled on each call and closed in finally. Only
    // rows with time strictly below the argument go: with time 1000, a row at 999 is deleted and
    // one at 1000 stays.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE from live_forbid_record where time < ?");
    _stmt.bindLong(1, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  public List<LiveForbidRecord> loadAll(final long uid, final int offset, final int limit) {
    // SQLite reads LIMIT a, b as offset a and count b. So offset 20 and limit 10 skip 20 matching
    // rows and return at most the next 10.
    return query("SELECT * from live_forbid_record WHERE uid = ? limit ?, ?", uid, offset, limit);
  }

  @Override
  public LiveForbidRecord load(final long uid, final long liveId) {
    final List<LiveForbidRecord> _list = query("SELECT * from live_forbid_record WHERE uid = ? AND live_id = ?", uid, liveId);
    // Null when no row has this uid and live_id pair; only the first row if several do.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  /**
   * Binds args to placeholders 1..n in order on a pooled RoomSQLiteQuery, so callers must pass
   * values in the order the ? marks appear. Column indexes are looked up by name once and throw if
   * one is missing. The cursor is closed and the query released even when mapping fails.
   */
  private List<LiveForbidRecord> query(final String _sql, final long... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindLong(i + 1, args[i]);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<LiveForbidRecord> _result = new ArrayList<LiveForbidRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LiveForbidRecord _item = new LiveForbidRecord();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setLiveId(_cursor.getLong(_cursorIndexOfLiveId));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
