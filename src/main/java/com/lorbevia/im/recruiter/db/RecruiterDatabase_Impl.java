/*
 * Supplies RecruiterDatabase's Room plumbing: an open helper that creates or drops the single
 * literal_resource table for schema version 1, an invalidation tracker over that table, a
 * transactional clear, and one LiteralResourceDao built on first request and shared by every
 * caller.
 */
package com.lorbevia.im.recruiter.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * What Room generates for RecruiterDatabase (the build runs no annotation processor).
 */
public final class RecruiterDatabase_Impl extends RecruiterDatabase {
    private volatile LiteralResourceDao _literalResourceDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1 is what Room compares with the file's stored version to decide on migrations,
        // and the identity string is recorded in the database and checked on each open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The primary key over lang, region and resource_id allows one row per resource id
                // in each locale; content may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `literal_resource` (`lang` TEXT NOT NULL, `region` TEXT NOT NULL, `resource_id` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`lang`, `region`, `resource_id`))");
                // The three single-column indexes come on top of the index behind the composite
                // primary key.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_literal_resource_lang` ON `literal_resource` (`lang`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_literal_resource_region` ON `literal_resource` (`region`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_literal_resource_resource_id` ON `literal_resource` (`resource_id`)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this for a destructive migration, after which createAllTables builds
                // the table again.
                db.execSQL("DROP TABLE IF EXISTS `literal_resource`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must hold the open database before the tracker starts, since the
                // tracker does its setup through it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "literal_resource_v1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps: only literal_resource is observed, so writes to it
        // notify observers of that table.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "literal_resource");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries are allowed; the delete runs in one
        // transaction, so a failure leaves the rows in place.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `literal_resource`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public LiteralResourceDao literalResourceDao() {
        // A null check, then a second one under this object's lock, with the volatile field, build
        // exactly one DAO even when threads race on first use.
        if (_literalResourceDao == null) {
            synchronized (this) {
                if (_literalResourceDao == null) {
                    _literalResourceDao = new LiteralResourceDao_Impl(this);
                }
            }
        }
        return _literalResourceDao;
    }
}
