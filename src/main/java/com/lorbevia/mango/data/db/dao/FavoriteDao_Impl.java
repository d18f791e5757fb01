/*
 * Carries out FavoriteDao's operations on the favorite table through statement adapters built once
 * in the constructor, plus a shared DELETE statement. Each write runs in its own transaction on
 * the RoomDatabase it was given, and getAll reads through the private query helper, which maps
 * every cursor row to a new Favorite. The insert and update bind methods fill parameters by
 * position, so their order has to follow the column lists in their SQL.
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

import com.lorbevia.mango.data.model.Favorite;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FavoriteDao_Impl implements FavoriteDao {
  /**
   * The database that every statement and transaction below runs on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;

  private final EntityDeletionOrUpdateAdapter<Favorite> __deletionAdapterOfFavorite;

  private final EntityDeletionOrUpdateAdapter<Favorite> __updateAdapterOfFavorite;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Favorite never stored gets a new
        // AUTOINCREMENT id; a Favorite with id 5 replaces row 5 instead.
        return "INSERT OR REPLACE INTO `favorite` (`id`,`title`,`artist`,`duration`,`uri`,`file`,`url`,`is_share`,`is_select`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        // Parameters 1 to 9 follow the column list of the INSERT above.
        stmt.bindLong(1, value.getId());
        final String _tmp2 = value.getTitle();
        // Null text is bound as SQL NULL, not an empty string, so it reads back as null.
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
        final String _tmp3 = value.getArtist();
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
        stmt.bindLong(4, value.getDuration());
        final String _tmp5 = value.getUri();
        if (_tmp5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp5);
        }
        final String _tmp6 = value.getFile();
        if (_tmp6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp6);
        }
        final String _tmp7 = value.getUrl();
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp7);
        }
        // SQLite has no boolean type, so the flags are stored as 1 or 0, and query turns any
        // non-zero value back into true.
        stmt.bindLong(8, value.isShare() ? 1 : 0);
        stmt.bindLong(9, value.isSelect() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `favorite` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 and 10 both come from getId, so the row keeps its id; REPLACE only comes
        // into play if another constraint clashes.
        return "UPDATE OR REPLACE `favorite` SET `id` = ?,`title` = ?,`artist` = ?,`duration` = ?,`uri` = ?,`file` = ?,`url` = ?,`is_share` = ?,`is_select` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.getId());
        final String _tmp2 = value.getTitle();
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
        final String _tmp3 = value.getArtist();
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
        stmt.bindLong(4, value.getDuration());
        final String _tmp5 = value.getUri();
        if (_tmp5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp5);
        }
        final String _tmp6 = value.getFile();
        if (_tmp6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp6);
        }
        final String _tmp7 = value.getUrl();
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp7);
        }
        stmt.bindLong(8, value.isShare() ? 1 : 0);
        stmt.bindLong(9, value.isSelect() ? 1 : 0);
        // The WHERE value: a Favorite whose id matches no row changes nothing and raises no error.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from favorite";
      }
    };
  }

  @Override
  public List<Favorite> getAll() {
    // Binds no arguments, so every row comes back, in the order SQLite reads them.
    return query("SELECT * FROM favorite");
  }

  @Override
  public long insert(final Favorite data) {
    // Room's check against an active suspending transaction, made before a blocking transaction
    // begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id: for an id of 0 it is the id SQLite assigned, otherwise the id that was given.
      final long _result = __insertionAdapterOfFavorite.insertAndReturnId(data);
      // Only this mark makes endTransaction commit; an exception in the insert skips it, and the
      // insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Favorite data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, which is dropped here, so an update of a
      // missing row goes unnoticed.
      __updateAdapterOfFavorite.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed from a shared cache and returned in the finally, so it can be
    // reused even after a failed delete.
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

  private List<Favorite> query(final String _sql, final long... args) {
    // A pooled query object; any args are bound as longs from position 1, and getAll passes none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindLong(i + 1, args[i]);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied first, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so SELECT * works whatever order the table's columns have; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIsShare = CursorUtil.getColumnIndexOrThrow(_cursor, "is_share");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_select");
      // Sized from the row count, so the list does not grow while rows are added.
      final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Favorite _item = new Favorite();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        // getString returns null for a NULL column, so missing text stays null in the Favorite.
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setArtist(_cursor.getString(_cursorIndexOfArtist));
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setUri(_cursor.getString(_cursorIndexOfUri));
        _item.setFile(_cursor.getString(_cursorIndexOfFile));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setShare(_cursor.getInt(_cursorIndexOfIsShare) != 0);
        _item.setSelect(_cursor.getInt(_cursorIndexOfIsSelect) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query goes back to its pool even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
