/*
 * Implements AudioDao against a RoomDatabase by binding Audio fields into SQL statements and
 * mapping cursor rows back into Audio objects. The constructor prepares an insert adapter, an
 * update adapter and a reusable DELETE statement once. Each write method then wraps its statement
 * in begin, set-successful and end transaction calls, so an exception rolls the write back. Bind
 * positions follow the column order in the SQL text: title, artist, uri, file and url are bound as
 * NULL when absent, and is_select travels as 1 or 0.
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

import com.lorbevia.mango.data.model.Audio;

import java.util.ArrayList;
import java.util.List;

public final class AudioDaoImpl implements AudioDao {
    private final RoomDatabase database;

    /**
     * Reused for every insert, so its statement is compiled once and then shared.
     */
    private final EntityInsertionAdapter<Audio> insertionAdapterOfAudio;

    private final EntityDeletionOrUpdateAdapter<Audio> updateAdapterOfAudio;

    /**
     * Pooled DELETE statement: acquire hands out a compiled statement, and deleteAll must hand it
     * back with release.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public AudioDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfAudio = new EntityInsertionAdapter<Audio>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns a fresh id. For
                // example, a new Audio with id 0 gets the next id, while one with id 5 replaces
                // row 5 under OR REPLACE.
                return "INSERT OR REPLACE INTO `audio` (`id`,`title`,`artist`,`duration`,`uri`,`file`,`url`,`is_select`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Audio value) {
                stmt.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getArtist() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getArtist());
                }
                stmt.bindLong(4, value.getDuration());
                if (value.getUri() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUri());
                }
                if (value.getFile() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFile());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUrl());
                }
                // SQLite has no boolean type, so isSelect is stored as 1 or 0; getAll reads any
                // nonzero value back as true.
                final int _tmp = value.isSelect() ? 1 : 0;
                stmt.bindLong(8, _tmp);
            }
        };
        // Deletion adapter is created but never used
        new EntityDeletionOrUpdateAdapter<Audio>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `audio` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Audio value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapterOfAudio = new EntityDeletionOrUpdateAdapter<Audio>(database) {
            @Override
            public String createQuery() {
                // The id is bound twice: position 1 sets it and position 9 selects the row. Both
                // come from the same getId, so the key never changes.
                return "UPDATE OR REPLACE `audio` SET `id` = ?,`title` = ?,`artist` = ?,`duration` = ?,`uri` = ?,`file` = ?,`url` = ?,`is_select` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Audio value) {
                stmt.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getArtist() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getArtist());
                }
                stmt.bindLong(4, value.getDuration());
                if (value.getUri() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUri());
                }
                if (value.getFile() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFile());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUrl());
                }
                final int _tmp = value.isSelect() ? 1 : 0;
                stmt.bindLong(8, _tmp);
                // If no row has this id, the update changes nothing and raises no error.
                stmt.bindLong(9, value.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from audio";
                return _query;
            }
        };
    }


    @Override
    public void deleteAll() {
        // Room's guard that throws if this blocking call runs inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        // setTransactionSuccessful comes only after the statement runs, so if executeUpdateDelete
        // throws, endTransaction rolls the delete back instead of committing it.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Releasing in finally returns the statement to the pool even when the delete fails.
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<Audio> getAll() {
        final String _sql = "SELECT * FROM audio";
        // Takes a pooled query object with zero bind arguments; the finally block releases it
        // along with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // false asks for the cursor as it is, without copying it, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, so a missing column
            // throws at once instead of on each row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_select");
            // The list is sized to the row count, and an empty table yields an empty list, not
            // null.
            final List<Audio> _result = new ArrayList<Audio>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Audio _item;
                _item = new Audio();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                // getString returns null for NULL cells, so nullable text columns come back as
                // null fields.
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpArtist;
                _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
                _item.setArtist(_tmpArtist);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpUri;
                _tmpUri = _cursor.getString(_cursorIndexOfUri);
                _item.setUri(_tmpUri);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item.setFile(_tmpFile);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final boolean _tmpIsSelect;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
                _tmpIsSelect = _tmp != 0;
                _item.setSelect(_tmpIsSelect);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query object released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insert(Audio m) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insertAndReturnId gives the row id of the stored row, which for an id of 0 is the id
            // SQLite just assigned.
            long _result = insertionAdapterOfAudio.insertAndReturnId(m);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(Audio m) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle runs the UPDATE for this one entity, and the count of changed rows is
            // discarded here.
            updateAdapterOfAudio.handle(m);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
