/*
 * Implements UserDao over a RoomDatabase, moving User objects to and from the 26-column user
 * table. The constructor builds an insert adapter and an update adapter that bind the same 26
 * columns in the same order, plus a delete-by-uid adapter and a shared delete-all statement.
 * Writes run inside a transaction on __db. getAll reads through the private query helper, which
 * maps each cursor row back into a User. ChatUserConverter turns the nameColor and covers lists
 * into strings on the way in and back into lists on the way out.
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

import com.lorbevia.mango.data.db.converter.ChatUserConverter;
import com.lorbevia.mango.data.model.User;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /**
   * The one database all adapters, statements and transactions in this class are tied to.
   */
  private final RoomDatabase __db;

  /**
   * Holds one compiled INSERT that insert reuses across calls; the adapter acquires and releases
   * the statement around each write.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  /**
   * Holds one compiled UPDATE that update reuses in the same way.
   */
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One converter instance shared by both bind methods and the query helper. It is the only path
   * by which the nameColor and covers lists reach and leave the database.
   */
  private final ChatUserConverter __chatUserConverter = new ChatUserConverter();

  /**
   * Every adapter built here captures __db, so the DAO must be constructed with the database it
   * will write to. Each SQL string is compiled only when its statement is first acquired.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // A User that clashes with an existing row on a unique or primary key replaces that row
        // instead of failing. The 26 placeholders match the column list one to one.
        return "INSERT OR REPLACE INTO `user` (`uid`,`short_id`,`token`,`anchor`,`bind`,`gender`,`name`,`avatar`,`firstCharge`,`level`,`level_icon`,`vip_level`,`vip_level_icon`,`wealth_grade_icon`,`country`,`headwear`,`clanId`,`nameColor`,`age`,`bio`,`covers`,`registerTime`,`birthday`,`banChatEndTime`,`fansGroupId`,`hostType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Indexes follow the column list: 1 is uid and 26 is hostType. Changing a column means
        // editing this order, the update binder and the cursor mapping in query together.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getShortId());
        final String _tmp3 = value.getToken();
        // Each nullable String is bound as SQL NULL when absent, because bindString rejects null.
        // query reads it back as null.
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
        // Booleans are stored as 1 or 0; query turns any non-zero value back into true.
        stmt.bindLong(4, value.isAnchor() ? 1 : 0);
        stmt.bindLong(5, value.isBind() ? 1 : 0);
        final String _tmp6 = value.getGender();
        if (_tmp6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp6);
        }
        final String _tmp7 = value.getName();
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp7);
        }
        final String _tmp8 = value.getAvatar();
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
        stmt.bindLong(9, value.isFirstCharge() ? 1 : 0);
        stmt.bindLong(10, value.getLevel());
        final String _tmp11 = value.getLevelIcon();
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp11);
        }
        final String _tmp12 = value.getVipLevel();
        if (_tmp12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp12);
        }
        final String _tmp13 = value.getVipLevelIcon();
        if (_tmp13 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp13);
        }
        final String _tmp14 = value.getWealthGradeIcon();
        if (_tmp14 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp14);
        }
        final String _tmp15 = value.getCountry();
        if (_tmp15 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp15);
        }
        final String _tmp16 = value.getHeadwear();
        if (_tmp16 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp16);
        }
        stmt.bindLong(17, value.getClanId());
        // The converter flattens the nameColor list to one string. A null result is stored as
        // NULL, like any other absent string.
        final String _tmp18 = __chatUserConverter.fromList(value.getNameColor());
        if (_tmp18 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp18);
        }
        // age, level and clanId come from int getters and widen to long for bindLong without loss.
        stmt.bindLong(19, value.getAge());
        final String _tmp20 = value.getBio();
        if (_tmp20 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp20);
        }
        final String _tmp21 = __chatUserConverter.fromList(value.getCovers());
        if (_tmp21 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp21);
        }
        // The last five fields are stored as integers exactly as the getters return them, with no
        // unit conversion.
        stmt.bindLong(22, value.getRegisterTime());
        stmt.bindLong(23, value.getBirthday());
        stmt.bindLong(24, value.getBanChatEndTime());
        stmt.bindLong(25, value.getFansGroupId());
        stmt.bindLong(26, value.getHostType());
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose uid equals parameter 27, which repeats uid, so a
        // User is matched by the uid it already has. OR REPLACE resolves a clash on a unique key
        // by dropping the other row.
        return "UPDATE OR REPLACE `user` SET `uid` = ?,`short_id` = ?,`token` = ?,`anchor` = ?,`bind` = ?,`gender` = ?,`name` = ?,`avatar` = ?,`firstCharge` = ?,`level` = ?,`level_icon` = ?,`vip_level` = ?,`vip_level_icon` = ?,`wealth_grade_icon` = ?,`country` = ?,`headwear` = ?,`clanId` = ?,`nameColor` = ?,`age` = ?,`bio` = ?,`covers` = ?,`registerTime` = ?,`birthday` = ?,`banChatEndTime` = ?,`fansGroupId` = ?,`hostType` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getShortId());
        final String _tmp3 = value.getToken();
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
        stmt.bindLong(4, value.isAnchor() ? 1 : 0);
        stmt.bindLong(5, value.isBind() ? 1 : 0);
        final String _tmp6 = value.getGender();
        if (_tmp6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp6);
        }
        final String _tmp7 = value.getName();
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp7);
        }
        final String _tmp8 = value.getAvatar();
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
        stmt.bindLong(9, value.isFirstCharge() ? 1 : 0);
        stmt.bindLong(10, value.getLevel());
        final String _tmp11 = value.getLevelIcon();
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp11);
        }
        final String _tmp12 = value.getVipLevel();
        if (_tmp12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp12);
        }
        final String _tmp13 = value.getVipLevelIcon();
        if (_tmp13 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp13);
        }
        final String _tmp14 = value.getWealthGradeIcon();
        if (_tmp14 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp14);
        }
        final String _tmp15 = value.getCountry();
        if (_tmp15 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp15);
        }
        final String _tmp16 = value.getHeadwear();
        if (_tmp16 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp16);
        }
        stmt.bindLong(17, value.getClanId());
        final String _tmp18 = __chatUserConverter.fromList(value.getNameColor());
        if (_tmp18 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp18);
        }
        stmt.bindLong(19, value.getAge());
        final String _tmp20 = value.getBio();
        if (_tmp20 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp20);
        }
        final String _tmp21 = __chatUserConverter.fromList(value.getCovers());
        if (_tmp21 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp21);
        }
        stmt.bindLong(22, value.getRegisterTime());
        stmt.bindLong(23, value.getBirthday());
        stmt.bindLong(24, value.getBanChatEndTime());
        stmt.bindLong(25, value.getFansGroupId());
        stmt.bindLong(26, value.getHostType());
        // Parameter 27 feeds the WHERE clause. An unbound placeholder is NULL in SQLite and would
        // match no row.
        stmt.bindLong(27, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from user";
      }
    };
  }

  @Override
  public List<User> getAll() {
    // No arguments, so the helper binds nothing and returns every user row. An empty table gives
    // an empty list, never null.
    return query("SELECT * FROM user");
  }

  @Override
  public void insert(final User data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike LiveForbidRecordDao's single insert, this returns no row id. The transaction rolls
      // the write back if binding or execution throws.
      __insertionAdapterOfUser.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final User data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle affects only the row whose uid matches. A User with no stored row changes nothing
      // and is not inserted.
      __updateAdapterOfUser.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next caller can reuse the same compiled DELETE.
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
   * Binds each long argument to placeholders 1..n, runs the query and builds one User per row.
   * Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow fails fast if
   * the table lacks any of the 26 columns.
   */
  private List<User> query(final String _sql, final long... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindLong(i + 1, args[i]);
    }
    // Room's guard against this blocking read running on a coroutine context inherited from a
    // suspending transaction; it throws IllegalStateException in that case.
    __db.assertNotSuspendingTransaction();
    // The false flag takes the cursor as returned, without copying it into memory first. null
    // means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor");
      final int _cursorIndexOfBind = CursorUtil.getColumnIndexOrThrow(_cursor, "bind");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfFirstcharge = CursorUtil.getColumnIndexOrThrow(_cursor, "firstCharge");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLevelIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "level_icon");
      final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_level");
      final int _cursorIndexOfVipLevelIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_level_icon");
      final int _cursorIndexOfWealthGradeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "wealth_grade_icon");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfHeadwear = CursorUtil.getColumnIndexOrThrow(_cursor, "headwear");
      final int _cursorIndexOfClanid = CursorUtil.getColumnIndexOrThrow(_cursor, "clanId");
      final int _cursorIndexOfNamecolor = CursorUtil.getColumnIndexOrThrow(_cursor, "nameColor");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
      final int _cursorIndexOfCovers = CursorUtil.getColumnIndexOrThrow(_cursor, "covers");
      final int _cursorIndexOfRegistertime = CursorUtil.getColumnIndexOrThrow(_cursor, "registerTime");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfBanchatendtime = CursorUtil.getColumnIndexOrThrow(_cursor, "banChatEndTime");
      final int _cursorIndexOfFansgroupid = CursorUtil.getColumnIndexOrThrow(_cursor, "fansGroupId");
      final int _cursorIndexOfHosttype = CursorUtil.getColumnIndexOrThrow(_cursor, "hostType");
      // Sized from getCount, so the list does not grow while rows are added.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      // Each row builds a fresh User through the no-argument constructor and its setters, one
      // setter per column, in table order.
      while (_cursor.moveToNext()) {
        final User _item = new User();
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setShortId(_cursor.getLong(_cursorIndexOfShortId));
        // getString yields null for a NULL column, so absent strings round-trip as null.
        _item.setToken(_cursor.getString(_cursorIndexOfToken));
        _item.setAnchor(_cursor.getInt(_cursorIndexOfAnchor) != 0);
        _item.setBind(_cursor.getInt(_cursorIndexOfBind) != 0);
        _item.setGender(_cursor.getString(_cursorIndexOfGender));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item.setFirstCharge(_cursor.getInt(_cursorIndexOfFirstcharge) != 0);
        _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
        _item.setLevelIcon(_cursor.getString(_cursorIndexOfLevelIcon));
        _item.setVipLevel(_cursor.getString(_cursorIndexOfVipLevel));
        _item.setVipLevelIcon(_cursor.getString(_cursorIndexOfVipLevelIcon));
        _item.setWealthGradeIcon(_cursor.getString(_cursorIndexOfWealthGradeIcon));
        _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _item.setHeadwear(_cursor.getString(_cursorIndexOfHeadwear));
        _item.setClanId(_cursor.getInt(_cursorIndexOfClanid));
        // The converter rebuilds the lists from their stored strings. What a NULL column turns
        // into is decided by ChatUserConverter.fromString.
        _item.setNameColor(__chatUserConverter.fromString(_cursor.getString(_cursorIndexOfNamecolor)));
        _item.setAge(_cursor.getInt(_cursorIndexOfAge));
        _item.setBio(_cursor.getString(_cursorIndexOfBio));
        _item.setCovers(__chatUserConverter.fromString(_cursor.getString(_cursorIndexOfCovers)));
        _item.setRegisterTime(_cursor.getLong(_cursorIndexOfRegistertime));
        _item.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
        _item.setBanChatEndTime(_cursor.getLong(_cursorIndexOfBanchatendtime));
        _item.setFansGroupId(_cursor.getLong(_cursorIndexOfFansgroupid));
        _item.setHostType(_cursor.getInt(_cursorIndexOfHosttype));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws, so a failed
      // read leaks neither.
      _cursor.close();
      _statement.release();
    }
  }
}
