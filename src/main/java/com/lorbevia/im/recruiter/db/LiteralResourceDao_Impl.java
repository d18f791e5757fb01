/*
 * Implements the DAO against a RoomDatabase with fixed SQL. Insert binds each entity into one
 * INSERT OR REPLACE statement inside a single transaction. getLiteral binds the three keys to a
 * pooled query, reads at most one row through a cursor, and maps it back to an entity. Both
 * methods first assert that no suspending transaction is active on the calling thread.
 */
package com.lorbevia.im.recruiter.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LiteralResourceDao_Impl implements LiteralResourceDao {
    private final RoomDatabase __db;

    /**
     * Built once per DAO instance and reused for every insert call.
     */
    private final EntityInsertionAdapter<LiteralResource> __insertionAdapterOfLiteralResource;

    public LiteralResourceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLiteralResource = new EntityInsertionAdapter<LiteralResource>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indices 1 to 4 used in bind below.
                return "INSERT OR REPLACE INTO `literal_resource` (`lang`,`region`,`resource_id`,`content`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LiteralResource value) {
                // Android's bindString does not accept null, so each field is checked and bound
                // with bindNull when it is null.
                if (value.getLanguage() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLanguage());
                }
                if (value.getRegion() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRegion());
                }
                if (value.getResId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getResId());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContent());
                }
            }
        };
    }

    @Override
    public void insert(LiteralResource... res) {
        __db.assertNotSuspendingTransaction();
        // All varargs entities are written in one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back. An
        // empty call commits nothing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLiteralResource.insert(res);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiteralResource getLiteral(String lang, String region, String resId) {
        final String _sql = "SELECT * FROM literal_resource WHERE lang = ? AND region = ? AND resource_id = ? LIMIT 1";
        // Takes a statement with three arguments from Room's shared pool. It must be released,
        // which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null key binds SQL NULL, and in SQL "lang = NULL" never matches, so any null argument
        // makes the method return null.
        if (lang == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lang);
        }
        _argIndex = 2;
        if (region == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, region);
        }
        _argIndex = 3;
        if (resId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, resId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the order of SELECT * does not matter. A missing
            // column throws here.
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final LiteralResource _result;
            // LIMIT 1 means at most one row comes back. An empty cursor yields null.
            if(_cursor.moveToFirst()) {
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                final String _tmpRegion;
                _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                final String _tmpResId;
                _tmpResId = _cursor.getString(_cursorIndexOfResId);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _result = new LiteralResource(_tmpLanguage,_tmpRegion,_tmpResId,_tmpContent);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and returning the statement to the pool run even when reading
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
