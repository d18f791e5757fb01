/*
 * Creates the single Room database for the app and holds the schema migrations that carry an
 * installed database from version 1 upward. Migrations 1→2 through 8→9 are written here as SQL
 * against the chat_msg, user and billing_purchase tables; those from 9→10 onward come from
 * DatabaseHolder. create() builds the database lazily, once, and hands the same object to every
 * caller.
 */
package com.lorbevia.mango.data.db;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lorbevia.mango.MangoApplication;

/**
 * 数据库对象工厂类
 */
public class DatabaseFactory {

    /**
     * 数据库名
     */
    private static final String DB_NAME = "mango";

    /**
     * 数据库对象
     */
    private static volatile AppDatabase sDatabase;

    /**
     * 版本1到版本2的升级代码
     * 消息表新增消息状态字段
     */
    private static Migration sMigration_1_2 = new Migration(1, 2) {
        // SQLite needs a non-null default to add a NOT NULL column, so existing messages get state
        // 0.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 增加消息表的消息状态字段
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN state INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * 版本2到版本3的升级代码
     * 新增im消息附加信息
     */
    private static Migration sMigration_2_3 = new Migration(2, 3) {
        // SQLite's ALTER TABLE adds one column per statement, so each nullable TEXT column gets
        // its own statement and existing rows read NULL for it.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 修改消息表
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN anchor_avatar TEXT");
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN anchor_name TEXT");
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN mango_url TEXT");
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN img_url TEXT");
            // 新建直播禁言记录表
            database.execSQL("CREATE TABLE `live_forbid_record` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `live_id` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        }
    };

    /**
     * 版本3到版本4的升级代码
     * 新增用户等级字段
     */
    private static Migration sMigration_3_4 = new Migration(3, 4) {
        // Existing users get level 0 through the NOT NULL default.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 修改用户表
            database.execSQL("ALTER TABLE user ADD COLUMN level INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * 版本4到版本5的升级代码
     * GooglePlay订单表
     */
    private static Migration sMigration_4_5 = new Migration(4, 5) {
        // Creates billing_purchase with its version 5 columns only; price, currency and
        // price_micros come from later steps, so changing this statement would change the schema
        // reached by databases upgrading from version 4.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 新建 GooglePlay订单表
            database.execSQL("CREATE TABLE `billing_purchase` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `order_id` TEXT, `tid` TEXT, `sku` TEXT, `token` TEXT, `payload` TEXT, `status` TEXT, `time` INTEGER NOT NULL)");
        }
    };

    /**
     * 版本5到版本6的升级代码
     * 用户增加VipLevel
     */
    private static Migration sMigration_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 修改用户表
            database.execSQL("ALTER TABLE user ADD COLUMN vip_level TEXT");
            database.execSQL("ALTER TABLE user ADD COLUMN vip_level_icon TEXT");
        }
    };

    /**
     * 版本6到版本7的升级代码
     * 订单表增加价格和币种字段
     */
    private static Migration sMigration_6_7 = new Migration(6, 7) {
        // Both columns are nullable TEXT, so existing orders keep NULL price and currency.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 修改订单表
            database.execSQL("ALTER TABLE billing_purchase ADD COLUMN price TEXT");
            database.execSQL("ALTER TABLE billing_purchase ADD COLUMN currency TEXT");
        }
    };

    /**
     * 版本7到版本8的升级代码
     * 订单表增加微单位价格字段
     */
    private static Migration sMigration_7_8 = new Migration(7, 8) {
        // Existing orders get price_micros 0 because the column is NOT NULL.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 修改订单表
            database.execSQL("ALTER TABLE billing_purchase ADD COLUMN price_micros INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * 版本8到版本9的升级代码
     * 删除直播间访问表
     */
    private static Migration sMigration_8_9 = new Migration(8, 9) {
        // IF EXISTS keeps this step from failing on a database where live_entry_record is already
        // gone.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 删除直播间访问表
            database.execSQL("DROP TABLE IF EXISTS live_entry_record");
        }
    };

    /**
     * Returns the shared database, building it on the first call. Room chains the registered
     * migrations, so a version 3 database runs 3→4, 4→5 and onward in order up to the current
     * version; a gap in the chain makes Room fail instead of upgrading.
     */
    public static AppDatabase create() {
        // The first check skips the lock once the database exists; volatile on sDatabase makes the
        // fully built instance visible to other threads.
        if (sDatabase == null) {
            synchronized (DatabaseFactory.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a database.
                if (sDatabase == null) {
                    // build() does not open the file, so migrations run on first access;
                    // allowMainThreadQueries lifts Room's default check that rejects queries on
                    // the main thread.
                    sDatabase = Room
                            .databaseBuilder(MangoApplication.getInstance(), AppDatabase.class, DB_NAME)
                            .addMigrations(sMigration_1_2, sMigration_2_3, sMigration_3_4, sMigration_4_5,
                                    sMigration_5_6, sMigration_6_7, sMigration_7_8, sMigration_8_9,
                                    DatabaseHolder.migration9To10, DatabaseHolder.migration10To11,
                                    DatabaseHolder.migration11To12, DatabaseHolder.migration12To13,
                                    DatabaseHolder.migration13To14, DatabaseHolder.migration14To15,
                                    DatabaseHolder.migration15To16, DatabaseHolder.migration16To17,
                                    DatabaseHolder.migration17To18, DatabaseHolder.migration18To19,
                                    DatabaseHolder.migration19To20, DatabaseHolder.migration20To21,
                                    DatabaseHolder.migration21To22, DatabaseHolder.migration22To23)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return sDatabase;
    }

}
