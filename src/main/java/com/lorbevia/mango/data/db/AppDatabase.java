/*
 * Declares the Room database: the eight entity classes stored as tables, and one abstract accessor
 * per DAO interface that Room implements when DatabaseHolder builds the database. The version
 * number drives migration, because opening a file stored at an older version makes Room run the
 * registered Migration steps up to this number.
 */
package com.lorbevia.mango.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.lorbevia.mango.data.db.dao.AudioDao;
import com.lorbevia.mango.data.db.dao.BillingPurchaseDao;
import com.lorbevia.mango.data.db.dao.ChatDao;
import com.lorbevia.mango.data.db.dao.ChatMsgDao;
import com.lorbevia.mango.data.db.dao.ChatUserDao;
import com.lorbevia.mango.data.db.dao.FavoriteDao;
import com.lorbevia.mango.data.db.dao.IMSettingsDao;
import com.lorbevia.mango.data.db.dao.LiveForbidRecordDao;
import com.lorbevia.mango.data.db.dao.UserDao;
import com.lorbevia.mango.data.model.Audio;
import com.lorbevia.mango.data.model.BillingPurchase;
import com.lorbevia.mango.data.model.ChatMsg;
import com.lorbevia.mango.data.model.ChatUser;
import com.lorbevia.mango.data.model.Favorite;
import com.lorbevia.mango.data.model.IMSettings;
import com.lorbevia.mango.data.model.LiveForbidRecord;
import com.lorbevia.mango.data.model.User;

/**
 * Raising the version to 24 needs a Migration(23, 24) registered in DatabaseHolder; without one,
 * Room cannot open an existing older file and throws when it opens it.
 */
@Database(entities = {User.class, IMSettings.class, ChatUser.class, ChatMsg.class,
        LiveForbidRecord.class, BillingPurchase.class, Audio.class, Favorite.class}, version = 23)
public abstract class AppDatabase extends RoomDatabase {
    public abstract AudioDao audioDao();

    public abstract BillingPurchaseDao billingPurchaseDao();

    public abstract ChatDao chatDao();

    public abstract ChatMsgDao chatMsgDao();

    public abstract ChatUserDao chatUserDao();

    public abstract FavoriteDao favoriteDao();

    public abstract IMSettingsDao imSettingsDao();

    public abstract LiveForbidRecordDao liveForbidRecordDao();

    public abstract UserDao userDao();
}
