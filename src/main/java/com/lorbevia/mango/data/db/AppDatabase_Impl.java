/*
 * Implements AppDatabase's Room plumbing from two arrays: TABLES names the eight tables and CREATE
 * holds the statements that build them, and the open helper, the invalidation tracker and
 * clearAllTables all loop over these. Schema validation always reports success, so Room never
 * refuses to open an existing file because its columns differ from CREATE. Each DAO accessor uses
 * double-checked locking on this object, so repeated calls return the same implementation.
 * clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.lorbevia.mango.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorbevia.mango.data.db.dao.AudioDao;
import com.lorbevia.mango.data.db.dao.AudioDaoImpl;
import com.lorbevia.mango.data.db.dao.BillingPurchaseDao;
import com.lorbevia.mango.data.db.dao.BillingPurchaseDao_Impl;
import com.lorbevia.mango.data.db.dao.ChatDao;
import com.lorbevia.mango.data.db.dao.ChatMsgDao;
import com.lorbevia.mango.data.db.dao.ChatMsgDaoImpl;
import com.lorbevia.mango.data.db.dao.ChatQueryDaoImpl;
import com.lorbevia.mango.data.db.dao.ChatUserDao;
import com.lorbevia.mango.data.db.dao.ChatUserDao_Impl;
import com.lorbevia.mango.data.db.dao.FavoriteDao;
import com.lorbevia.mango.data.db.dao.FavoriteDao_Impl;
import com.lorbevia.mango.data.db.dao.IMSettingsDao;
import com.lorbevia.mango.data.db.dao.IMSettingsDao_Impl;
import com.lorbevia.mango.data.db.dao.LiveForbidRecordDao;
import com.lorbevia.mango.data.db.dao.LiveForbidRecordDao_Impl;
import com.lorbevia.mango.data.db.dao.UserDao;
import com.lorbevia.mango.data.db.dao.UserDao_Impl;

import java.util.HashMap;

/**
 * The Room implementation of AppDatabase (version 23): the schema that DatabaseHolder's
 * migrations lead to, and one DAO implementation per accessor, built on first use.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Every table the database owns: dropAllTables drops, clearAllTables empties and the
   * invalidation tracker observes exactly these, so a table added to CREATE but not named here
   * gets none of that handling.
   */
  private static final String[] TABLES = {"user", "im_settings", "chat_user", "chat_msg",
      "live_forbid_record", "billing_purchase", "audio", "favorite"};

  /**
   * Run in order by createAllTables on a fresh file, and IF NOT EXISTS makes a rerun over existing
   * tables a no-op instead of an error. Columns that are NOT NULL without a DEFAULT, such as
   * user.age or chat_msg.time, need a value on every insert.
   */
  private static final String[] CREATE = {
      "CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `short_id` INTEGER NOT NULL, `token` TEXT, `anchor` INTEGER NOT NULL DEFAULT 0, `bind` INTEGER NOT NULL DEFAULT 0, `gender` TEXT, `name` TEXT, `avatar` TEXT, `firstCharge` INTEGER NOT NULL DEFAULT 0, `level` INTEGER NOT NULL DEFAULT 0, `level_icon` TEXT, `vip_level` TEXT, `vip_level_icon` TEXT, `wealth_grade_icon` TEXT, `country` TEXT, `headwear` TEXT, `clanId` INTEGER NOT NULL DEFAULT 0, `nameColor` TEXT, `age` INTEGER NOT NULL, `bio` TEXT, `covers` TEXT, `registerTime` INTEGER NOT NULL DEFAULT 0, `birthday` INTEGER NOT NULL, `banChatEndTime` INTEGER NOT NULL DEFAULT 0, `fansGroupId` INTEGER NOT NULL DEFAULT 0, `hostType` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uid`))",
      "CREATE TABLE IF NOT EXISTS `im_settings` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client_id` TEXT, `server_url` TEXT, `username` TEXT, `pwd` TEXT)",
      "CREATE TABLE IF NOT EXISTS `chat_user` (`id` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `gender` TEXT, `labels` TEXT, `intimacy` INTEGER NOT NULL DEFAULT 0, `nameColor` TEXT, `wealthIconUrl` TEXT, `relationCode` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `chat_msg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `owner_uid` INTEGER NOT NULL, `payload_type` TEXT, `text` TEXT, `text_in_list` TEXT, `time` INTEGER NOT NULL, `show_time` INTEGER NOT NULL, `read` INTEGER NOT NULL, `is_me` INTEGER NOT NULL, `state` INTEGER NOT NULL DEFAULT 0, `anchor_avatar` TEXT, `anchor_name` TEXT, `mango_url` TEXT, `img_url` TEXT, `title` TEXT)",
      "CREATE TABLE IF NOT EXISTS `live_forbid_record` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `live_id` INTEGER NOT NULL, `time` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `billing_purchase` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `order_id` TEXT, `tid` TEXT, `sku` TEXT, `token` TEXT, `payload` TEXT, `status` TEXT, `time` INTEGER NOT NULL, `price` TEXT, `currency` TEXT, `price_micros` INTEGER NOT NULL DEFAULT 0)",
      "CREATE TABLE IF NOT EXISTS `audio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `artist` TEXT, `duration` INTEGER NOT NULL DEFAULT 0, `uri` TEXT, `file` TEXT, `url` TEXT, `is_select` INTEGER NOT NULL DEFAULT 0)",
      "CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `artist` TEXT, `duration` INTEGER NOT NULL DEFAULT 0, `uri` TEXT, `file` TEXT, `url` TEXT, `is_share` INTEGER NOT NULL DEFAULT 0, `is_select` INTEGER NOT NULL DEFAULT 0)"};

  /**
   * The DAO fields are volatile so that a DAO built under the lock is seen fully built by threads
   * that read the field without locking.
   */
  private volatile AudioDao _audioDao;

  private volatile BillingPurchaseDao _billingPurchaseDao;

  private volatile ChatDao _chatDao;

  private volatile ChatMsgDao _chatMsgDao;

  private volatile ChatUserDao _chatUserDao;

  private volatile FavoriteDao _favoriteDao;

  private volatile IMSettingsDao _iMSettingsDao;

  private volatile LiveForbidRecordDao _liveForbidRecordDao;

  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 23 is the version Room compares with the file's stored version to decide whether migrations
    // run; the two strings are the identity and legacy hashes Room records in the database and
    // checks on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // None of the statements declare foreign keys, so the tables can be created in any order.
        for (String sql : CREATE) {
          _db.execSQL(sql);
        }
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        for (String table : TABLES) {
          // Room calls this for a destructive migration: every table in TABLES is dropped, then
          // createAllTables builds them again empty.
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // mDatabase must hold the open database before the tracker starts, since the tracker does
        // its setup through it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // Valid without comparing any columns, so a migrated file whose tables differ from CREATE
        // still opens, and a missing column shows up only when a query needs it.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "mango-23", "mango-23");
    // Only the file name and the callback are set; the factory chosen on the Room builder decides
    // how the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers can watch any table in TABLES; the empty maps mean there are no shadow tables and
    // no views.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database allows main-thread queries, since emptying
    // eight tables and vacuuming can take a while.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All deletes share one transaction, so either every table is emptied or, if one throws,
      // none is.
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether or not the deletes committed: the FULL checkpoint writes the log back into
      // the main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still has one
      // open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AudioDao audioDao() {
    // Every accessor below follows this pattern: an unlocked null check for the common case, then
    // a second check under this object's lock, so only one implementation is built.
    if (_audioDao == null) {
      synchronized (this) {
        if (_audioDao == null) {
          _audioDao = new AudioDaoImpl(this);
        }
      }
    }
    return _audioDao;
  }

  @Override
  public BillingPurchaseDao billingPurchaseDao() {
    if (_billingPurchaseDao == null) {
      synchronized (this) {
        if (_billingPurchaseDao == null) {
          _billingPurchaseDao = new BillingPurchaseDao_Impl(this);
        }
      }
    }
    return _billingPurchaseDao;
  }

  @Override
  public ChatDao chatDao() {
    if (_chatDao == null) {
      synchronized (this) {
        if (_chatDao == null) {
          _chatDao = new ChatQueryDaoImpl(this);
        }
      }
    }
    return _chatDao;
  }

  @Override
  public ChatMsgDao chatMsgDao() {
    if (_chatMsgDao == null) {
      synchronized (this) {
        if (_chatMsgDao == null) {
          _chatMsgDao = new ChatMsgDaoImpl(this);
        }
      }
    }
    return _chatMsgDao;
  }

  @Override
  public ChatUserDao chatUserDao() {
    if (_chatUserDao == null) {
      synchronized (this) {
        if (_chatUserDao == null) {
          _chatUserDao = new ChatUserDao_Impl(this);
        }
      }
    }
    return _chatUserDao;
  }

  @Override
  public FavoriteDao favoriteDao() {
    if (_favoriteDao == null) {
      synchronized (this) {
        if (_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
      }
    }
    return _favoriteDao;
  }

  @Override
  public IMSettingsDao imSettingsDao() {
    if (_iMSettingsDao == null) {
      synchronized (this) {
        if (_iMSettingsDao == null) {
          _iMSettingsDao = new IMSettingsDao_Impl(this);
        }
      }
    }
    return _iMSettingsDao;
  }

  @Override
  public LiveForbidRecordDao liveForbidRecordDao() {
    if (_liveForbidRecordDao == null) {
      synchronized (this) {
        if (_liveForbidRecordDao == null) {
          _liveForbidRecordDao = new LiveForbidRecordDao_Impl(this);
        }
      }
    }
    return _liveForbidRecordDao;
  }

  @Override
  public UserDao userDao() {
    if (_userDao == null) {
      synchronized (this) {
        if (_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
      }
    }
    return _userDao;
  }
}
