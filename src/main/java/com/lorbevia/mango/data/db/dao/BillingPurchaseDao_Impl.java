/*
 * Implements BillingPurchaseDao on Room, mapping BillingPurchase objects to billing_purchase rows
 * and back. The constructor prepares one insertion adapter and three reusable write statements on
 * the shared RoomDatabase; each write method acquires its statement, binds arguments by position,
 * runs it in a transaction and releases it. The two queries build their SQL per call because the
 * number of statuses varies, then read every column by name into BillingPurchase objects. Statuses
 * pass through StatusTypeConverter both ways, so they are stored as enum constant names.
 */
package com.lorbevia.mango.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mango.data.db.converter.StatusTypeConverter;
import com.lorbevia.mango.data.model.BillingPurchase;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BillingPurchaseDao_Impl implements BillingPurchaseDao {
  // Database that every statement and query runs against; its transaction methods wrap each write.
  private final RoomDatabase __db;

  // Writes whole BillingPurchase rows; the INSERT OR REPLACE text below decides how ids and
  // conflicts are handled.
  private final EntityInsertionAdapter<BillingPurchase> __insertionAdapterOfBillingPurchase;

  // Reusable statement for updateOrder, compiled once and handed out through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Reusable statement for updateStatus, which changes only the status column.
  private final SharedSQLiteStatement __preparedStmtOfUpdate_1;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // One converter instance, used by every bind and read here; it holds no state.
  private final StatusTypeConverter __statusTypeConverter = new StatusTypeConverter();

  public BillingPurchaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBillingPurchase = new EntityInsertionAdapter<BillingPurchase>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement id to
        // a new purchase; a nonzero id that already exists makes OR REPLACE delete that row and
        // write this one instead, e.g. id 5 overwrites row 5.
        return "INSERT OR REPLACE INTO `billing_purchase` (`id`,`uid`,`order_id`,`tid`,`sku`,`token`,`payload`,`currency`,`price`,`price_micros`,`status`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillingPurchase value) {
        // Bind positions 1 to 12 follow the column list in the INSERT text, not the table's
        // creation order, so currency is 8 and price 9; reordering either side breaks the mapping.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        if (value.getOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderId());
        }
        if (value.getTransactionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTransactionId());
        }
        if (value.getSku() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSku());
        }
        if (value.getPurchaseToken() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPurchaseToken());
        }
        if (value.getDeveloperPayload() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeveloperPayload());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrency());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPrice());
        }
        // price_micros is a primitive long, bound directly with no null check.
        stmt.bindLong(10, value.getPriceMicros());
        final String _tmp;
        // statusToString calls name() on the status, so a purchase with a null status throws here
        // instead of storing NULL.
        _tmp = __statusTypeConverter.statusToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        stmt.bindLong(12, value.getTime());
      }
    };
    // Rows are matched by the uid and tid pair; every matching row gets all four new values.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE billing_purchase SET order_id = ?, token = ?, payload = ?, status = ? WHERE uid = ? AND tid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE billing_purchase SET status = ? WHERE uid = ? AND tid = ?";
        return _query;
      }
    };
    // Deletes every row with the given purchase token, whatever its uid or status.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM billing_purchase WHERE token = ?";
        return _query;
      }
    };
  }

  // All given purchases are written in one transaction, so if any bind or write throws, none of
  // them are stored.
  @Override
  public void insert(BillingPurchase... purchase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBillingPurchase.insert(purchase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOrder(long uid, String tid, String orderId, String token, String payload,
      BillingPurchase.Status status) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement must be released in the finally block so the next caller can reuse
    // it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    if (orderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderId);
    }
    // Indexes follow the placeholders: 1 to 4 are the SET values, 5 is uid and 6 is tid, which is
    // why uid is bound after the strings although it is the first parameter.
    _argIndex = 2;
    if (token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    _argIndex = 3;
    if (payload == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, payload);
    }
    _argIndex = 4;
    final String _tmp;
    _tmp = __statusTypeConverter.statusToString(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 6;
    // A null tid binds NULL, and tid = NULL is never true in SQL, so the update then matches no
    // row.
    if (tid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tid);
    }
    __db.beginTransaction();
    try {
      // The affected row count is discarded; when no row matches, the call returns normally with
      // nothing changed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally after endTransaction, so the statement goes back even if the
      // update throws.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Same flow as updateOrder but changing only status; bind order is status, uid, tid.
  @Override
  public void updateStatus(long uid, String tid, BillingPurchase.Status status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_1.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __statusTypeConverter.statusToString(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    if (tid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate_1.release(_stmt);
    }
  }

  @Override
  public void deleteByToken(String token) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null token matches no row, since token = NULL is never true.
    if (token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // SQL is assembled per call because the IN list needs one placeholder per status; e.g. two
  // statuses give "status IN (?,?)" with 3 arguments: uid, then the two status names.
  @Override
  public List<BillingPurchase> getByStatuses(long uid, BillingPurchase.Status... statuses) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from billing_purchase WHERE uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status IN (");
    final int _inputSize = statuses.length;
    // With no statuses the list becomes IN (), which SQLite accepts and which matches no rows,
    // giving an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    // RoomSQLiteQuery objects are pooled; the release in the finally block returns this one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    // Status arguments start at index 2 because index 1 holds uid; _argIndex advances once per
    // status.
    for (BillingPurchase.Status _item : statuses) {
      final String _tmp;
      _tmp = __statusTypeConverter.statusToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once before the loop; a missing column throws instead
      // of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPriceMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "price_micros");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is sized from the row count; row order is whatever SQLite returns, as the query
      // has no ORDER BY.
      final List<BillingPurchase> _result = new ArrayList<BillingPurchase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BillingPurchase _item_1;
        _item_1 = new BillingPurchase();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item_1.setUid(_tmpUid);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _item_1.setOrderId(_tmpOrderId);
        final String _tmpTransactionId;
        _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
        _item_1.setTransactionId(_tmpTransactionId);
        final String _tmpSku;
        _tmpSku = _cursor.getString(_cursorIndexOfSku);
        _item_1.setSku(_tmpSku);
        final String _tmpPurchaseToken;
        _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        _item_1.setPurchaseToken(_tmpPurchaseToken);
        final String _tmpDeveloperPayload;
        _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
        _item_1.setDeveloperPayload(_tmpDeveloperPayload);
        final String _tmpCurrency;
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        _item_1.setCurrency(_tmpCurrency);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item_1.setPrice(_tmpPrice);
        final long _tmpPriceMicros;
        _tmpPriceMicros = _cursor.getLong(_cursorIndexOfPriceMicros);
        _item_1.setPriceMicros(_tmpPriceMicros);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        final BillingPurchase.Status _tmpStatus;
        // stringToStatus uses Enum.valueOf, so a NULL status column or a name not in the enum
        // throws and fails the whole query.
        _tmpStatus = __statusTypeConverter.stringToStatus(_tmp_1);
        _item_1.setStatus(_tmpStatus);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item_1.setTime(_tmpTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on both the return and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Placeholders are uid, tid, then one per status, so two statuses give 4 arguments.
  @Override
  public BillingPurchase findByTid(long uid, String tid, BillingPurchase.Status... statuses) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from billing_purchase WHERE uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND tid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status IN (");
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    // A null tid binds NULL, which no row can equal, so the result is then null.
    if (tid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tid);
    }
    _argIndex = 3;
    for (BillingPurchase.Status _item : statuses) {
      final String _tmp;
      _tmp = __statusTypeConverter.statusToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPriceMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "price_micros");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final BillingPurchase _result;
      // Only the first row is read: if several rows match, which one comes back depends on
      // SQLite's order; no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new BillingPurchase();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _result.setOrderId(_tmpOrderId);
        final String _tmpTransactionId;
        _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
        _result.setTransactionId(_tmpTransactionId);
        final String _tmpSku;
        _tmpSku = _cursor.getString(_cursorIndexOfSku);
        _result.setSku(_tmpSku);
        final String _tmpPurchaseToken;
        _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        _result.setPurchaseToken(_tmpPurchaseToken);
        final String _tmpDeveloperPayload;
        _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
        _result.setDeveloperPayload(_tmpDeveloperPayload);
        final String _tmpCurrency;
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        _result.setCurrency(_tmpCurrency);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final long _tmpPriceMicros;
        _tmpPriceMicros = _cursor.getLong(_cursorIndexOfPriceMicros);
        _result.setPriceMicros(_tmpPriceMicros);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        final BillingPurchase.Status _tmpStatus;
        // Same conversion as in getByStatuses, with the same exceptions on a NULL or unknown
        // status.
        _tmpStatus = __statusTypeConverter.stringToStatus(_tmp_1);
        _result.setStatus(_tmpStatus);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
