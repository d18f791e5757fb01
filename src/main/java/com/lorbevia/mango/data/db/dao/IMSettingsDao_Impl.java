/*
 * Implements IMSettingsDao over a Room database, mapping IMSettings objects to the im_settings
 * table, whose key column is mId. Writes use statement adapters that bind one object's fields.
 * Each write runs in a transaction that commits only if every element succeeds. loadAll reads
 * every row back into new IMSettings objects.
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

import com.lorbevia.mango.data.model.IMSettings;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class IMSettingsDao_Impl implements IMSettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IMSettings> __insertionAdapterOfIMSettings;

  private final EntityDeletionOrUpdateAdapter<IMSettings> __deletionAdapterOfIMSettings;

  private final EntityDeletionOrUpdateAdapter<IMSettings> __updateAdapterOfIMSettings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IMSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIMSettings = new EntityInsertionAdapter<IMSettings>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of the key when the id is 0, so an unsaved object does
        // not write mId = 0. A nonzero id is kept, and under OR REPLACE it overwrites any row with
        // that mId.
        return "INSERT OR REPLACE INTO `im_settings` (`mId`,`client_id`,`server_url`,`username`,`pwd`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMSettings value) {
        // Placeholder order matches the column list: mId, client_id, server_url, username, pwd.
        // Null strings are bound explicitly as NULL.
        stmt.bindLong(1, value.getId());
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        if (value.getServerUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerUrl());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
        if (value.getPwd() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPwd());
        }
      }
    };
    this.__deletionAdapterOfIMSettings = new EntityDeletionOrUpdateAdapter<IMSettings>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on mId only. An object whose id has no row deletes nothing.
        return "DELETE FROM `im_settings` WHERE `mId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMSettings value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfIMSettings = new EntityDeletionOrUpdateAdapter<IMSettings>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 6 repeats the id for the WHERE clause. Unlike insert there is no nullif
        // here, so an id of 0 targets a row whose mId is 0.
        return "UPDATE OR REPLACE `im_settings` SET `mId` = ?,`client_id` = ?,`server_url` = ?,`username` = ?,`pwd` = ? WHERE `mId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMSettings value) {
        stmt.bindLong(1, value.getId());
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        if (value.getServerUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerUrl());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
        if (value.getPwd() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPwd());
        }
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from im_settings";
        return _query;
      }
    };
  }

  @Override
  public void insert(final IMSettings... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is inserted in turn within this transaction, and an exception rolls all of
      // them back. No key is written back to the passed objects, so an object inserted with id 0
      // still has id 0 afterwards.
      __insertionAdapterOfIMSettings.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final IMSettings... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The delete runs once per element inside the same transaction.
      __deletionAdapterOfIMSettings.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final IMSettings... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict during the update is resolved by replacing the other row, as the OR REPLACE in
      // the statement specifies.
      __updateAdapterOfIMSettings.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is acquired here and returned in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction inside finally, so the statement is returned even when
      // the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<IMSettings> loadAll() {
    final String _sql = "SELECT * FROM im_settings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly, without copying or a cancellation signal, and is closed in
    // finally along with the pooled query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The mId column supplies setId. A result without any of these five columns throws before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
      final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "server_url");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
      // Rows come back in SQLite scan order. An empty table gives an empty list, not null.
      final List<IMSettings> _result = new ArrayList<IMSettings>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IMSettings _item;
        _item = new IMSettings();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpClientId;
        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        _item.setClientId(_tmpClientId);
        final String _tmpServerUrl;
        _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
        _item.setServerUrl(_tmpServerUrl);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpPwd;
        _tmpPwd = _cursor.getString(_cursorIndexOfPwd);
        _item.setPwd(_tmpPwd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
