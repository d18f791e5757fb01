/*
 * Holds the single process-wide AppDatabase and the chain of schema migrations that bring an
 * on-disk file from any version 1 to 22 up to version 23. Each Migration runs raw SQL for one
 * step, adding columns to chat_msg, user, chat_user or billing_purchase, or creating or dropping
 * tables. getDatabase registers all 22 steps in one builder call the first time it builds the
 * database. Room then picks the steps the file needs from its stored version: a version 20 file
 * runs 20 to 21, 21 to 22 and 22 to 23, in that order.
 */
package com.lorbevia.mango.data.db;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lorbevia.mango.MangoApplication;

public class DatabaseHolder {
    /**
     * Set once by getDatabase. It is volatile so that a thread seeing it non-null also sees the
     * fully built instance, which the double-checked locking below depends on.
     */
    private static volatile AppDatabase database;

    private static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // A column added as NOT NULL needs a DEFAULT because SQLite must fill the rows that
            // already exist, so every older message gets state 0.
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN state INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // All statements of one step run inside the upgrade transaction that SQLiteOpenHelper
            // opens, so if any of them fails the file stays at its old version.
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN anchor_avatar TEXT");
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN anchor_name TEXT");
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN mango_url TEXT");
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN img_url TEXT");
            // This table definition must match the LiveForbidRecord entity in names, types,
            // nullability and key, because Room checks the migrated schema against the entities
            // and fails to open the database if they differ.
            database.execSQL("CREATE TABLE `live_forbid_record` (`id` INTEGER NOT NULL PRIMARY KEY" +
                    " AUTOINCREMENT, `uid` INTEGER NOT NULL, `live_id` INTEGER NOT NULL," +
                    " `time` INTEGER NOT NULL)");
        }
    };

    private static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD COLUMN level INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Only id, uid and time are NOT NULL; the rest are nullable TEXT and must line up with
            // BillingPurchase's fields for the same schema check.
            database.execSQL("CREATE TABLE `billing_purchase` (`id` INTEGER NOT NULL PRIMARY" +
                    " KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `order_id` TEXT, `tid` TEXT, `sku`" +
                    " TEXT, `token` TEXT, `payload` TEXT, `status` TEXT, `time` INTEGER NOT NULL)");
        }
    };

    private static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Nullable TEXT columns need no default; rows that already exist simply hold NULL in
            // them.
            database.execSQL("ALTER TABLE user ADD COLUMN vip_level TEXT");
            database.execSQL("ALTER TABLE user ADD COLUMN vip_level_icon TEXT");
        }
    };

    private static final Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE billing_purchase ADD COLUMN price TEXT");
            database.execSQL("ALTER TABLE billing_purchase ADD COLUMN currency TEXT");
        }
    };

    private static final Migration migration7To8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Purchases saved before this step read a price_micros of 0.
            database.execSQL("ALTER TABLE billing_purchase ADD COLUMN price_micros INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static final Migration migration8To9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // IF EXISTS keeps this step from failing on a file where the table was never created.
            database.execSQL("DROP TABLE IF EXISTS live_entry_record");
        }
    };

    static final Migration migration9To10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD COLUMN headwear TEXT");
        }
    };

    static final Migration migration10To11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD COLUMN clanId INTEGER NOT NULL DEFAULT 0");
        }
    };

    static final Migration migration11To12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // BIGINT has INTEGER affinity in SQLite, so the column stores the same 64-bit values
            // an INTEGER column would.
            database.execSQL("ALTER TABLE user ADD COLUMN fansGroupId BIGINT NOT NULL DEFAULT 0");
        }
    };

    static final Migration migration12To13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The audio and favorite tables share their column set, except that favorite also has
            // is_share. Their is_select column holds the 1 or 0 that AudioDaoImpl binds for the
            // boolean.
            database.execSQL("CREATE TABLE `audio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + " `title` TEXT, `artist` TEXT, `duration` INTEGER NOT NULL DEFAULT 0, `uri`"
                    + " TEXT, `file` TEXT, `url` TEXT, `is_select` INTEGER NOT NULL DEFAULT 0)");
            database.execSQL("CREATE TABLE `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + " `title` TEXT, `artist` TEXT, `duration` INTEGER NOT NULL DEFAULT 0, `uri`"
                    + " TEXT, `file` TEXT, `url` TEXT, `is_share` INTEGER NOT NULL DEFAULT 0,"
                    + " `is_select` INTEGER NOT NULL DEFAULT 0)");
        }
    };

    static final Migration migration13To14 = new Migration(13, 14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD COLUMN anchor INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE user ADD COLUMN bind INTEGER NOT NULL DEFAULT 0");
        }
    };

    static final Migration migration14To15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD COLUMN banChatEndTime BIGINT NOT NULL DEFAULT 0");
        }
    };

    static final Migration migration15To16 = new Migration(15, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD COLUMN registerTime BIGINT NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE user ADD COLUMN firstCharge INTEGER NOT NULL DEFAULT 0");
        }
    };
    static final Migration migration16To17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD COLUMN hostType BIGINT NOT NULL DEFAULT 0");
        }
    };
    static final Migration migration17To18 = new Migration(17, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE chat_user ADD COLUMN intimacy BIGINT NOT NULL DEFAULT 0");
        }
    };

    static final Migration migration18To19 = new Migration(18, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD COLUMN nameColor TEXT");
            // One step changes two tables, and both statements must succeed for the file to reach
            // version 19.
            database.execSQL("ALTER TABLE chat_user ADD COLUMN nameColor TEXT");
        }
    };

    static final Migration migration19To20 = new Migration(19, 20) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN title TEXT");
        }
    };

    static final Migration migration20To21 = new Migration(20, 21) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD COLUMN wealth_grade_icon TEXT");
        }
    };

    static final Migration migration21To22 = new Migration(21, 22) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE chat_user ADD COLUMN wealthIconUrl TEXT");
        }
    };

    /**
     * This is the latest step. A new version in AppDatabase needs a new Migration here and an
     * entry in addMigrations below and in DatabaseFactory's.
     */
    static final Migration migration22To23 = new Migration(22, 23) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Chat users stored before this step get relationCode 0.
            database.execSQL("ALTER TABLE chat_user ADD COLUMN relationCode INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * The first call builds the database with the application context under the file name mango,
     * with every migration registered; later calls return the cached instance without locking. The
     * outer null check skips the lock once the database is built, and the inner check stops a
     * second thread that waited on the lock from building a second instance.
     */
    public static AppDatabase getDatabase() {
        if (database == null) {
            synchronized (DatabaseHolder.class) {
                if (database == null) {
                    // allowMainThreadQueries turns off Room's check that throws when a query runs
                    // on the main thread, so every DAO call made from the UI thread blocks it
                    // until the query finishes.
                    database = Room.databaseBuilder(MangoApplication.getInstance(),
                            AppDatabase.class, "mango")
                            .addMigrations(migration1To2, migration2To3, migration3To4,
                                    migration4To5, migration5To6, migration6To7, migration7To8,
                                    migration8To9, migration9To10, migration10To11, migration11To12,
                                    migration12To13, migration13To14, migration14To15, migration15To16,
                                    migration16To17, migration17To18, migration18To19, migration19To20,
                                    migration20To21, migration21To22, migration22To23)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return database;
    }
}
