/*
 * Writes through the app's repositories and reads back through other repositories or DAOs,
 * checking both directions of the Room mapping. One test joins a chat user and a message into a
 * ChatInfo and follows the unread count; one round-trips the IM settings; one builds an older
 * schema by hand and opens it through DatabaseFactory.
 */
package com.lorbevia.mango.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.model.ChatInfo;
import com.lorbevia.mango.data.model.ChatMsg;
import com.lorbevia.mango.data.model.IMSettings;
import com.lorbevia.mango.data.repository.ChatInfoRepo;
import com.lorbevia.mango.data.repository.ChatMsgRepo;
import com.lorbevia.mango.data.repository.ChatUserRepo;
import com.lorbevia.mango.data.repository.IMSettingsRepo;
import com.lorbevia.mango.data.model.ChatUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/**
 * Chat messages and the IM settings stored through the app's repositories and read back from the
 * Room database.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void chatMessageRoundTrip() {
        ChatUser user = new ChatUser();
        user.setId(42);
        user.setName("Ana");
        user.setLabels(Collections.singletonList("vip"));
        // The user is saved first, so the ChatInfo query finds name and labels for id 42; labels
        // is a list stored and read back.
        new ChatUserRepo().save(user);
        ChatMsg msg = new ChatMsg();
        msg.setOwnerUid(7);
        msg.setUid(42);
        msg.setPayloadType(PayloadType.USER_TEXT);
        // The emoji is a surrogate pair, so it checks that text outside the BMP survives storage.
        msg.setText("hello 😀");
        msg.setTime(1000);
        // save returns the row id, which the loaded ChatInfo must carry.
        long id = new ChatMsgRepo().save(msg);

        List<ChatInfo> chats = new ChatInfoRepo().loadChatInfos(7, 42, 0, 10);
        assertEquals(1, chats.size());
        ChatInfo info = chats.get(0);
        assertEquals(id, info.getId());
        assertEquals("Ana", info.getName());
        assertEquals("vip", info.getLabels().get(0));
        assertEquals(PayloadType.USER_TEXT, info.getPayloadType());
        assertEquals("hello 😀", info.getText());
        // The one unread message counts 1 here, and 0 after updateRead(42, true).
        assertEquals(1, new ChatInfoRepo().loadUnreadCount(7, 7));

        new ChatMsgRepo().updateRead(42, true);
        assertEquals(0, new ChatInfoRepo().loadUnreadCount(7, 7));
        // Loading by id shows the read flag was written to the row.
        assertTrue(new ChatMsgRepo().load(id).isRead());
    }

    @Test
    public void imSettingsRoundTrip() {
        IMSettings settings = new IMSettings();
        settings.setClientId("c1");
        settings.setServerUrl("tcp://127.0.0.1:1883");
        settings.setUsername("u1");
        settings.setPwd("p1");
        new IMSettingsRepo().save(settings);

        IMSettings loaded = new IMSettingsRepo().load();
        assertEquals("c1", loaded.getClientId());
        assertEquals("tcp://127.0.0.1:1883", loaded.getServerUrl());
        assertEquals("u1", loaded.getUsername());
        assertEquals("p1", loaded.getPwd());
        // The saved row got an id other than 0.
        assertFalse(loaded.getId() == 0);
    }

    /** A database an older install left at version 22 (chat_user without relationCode) opens through DatabaseFactory, upgraded. */
    @Test
    public void olderDatabaseOpensThroughTheFactory() throws Exception {
        Field database = DatabaseFactory.class.getDeclaredField("sDatabase");
        database.setAccessible(true);
        // Clears the cached database, so the next create opens the file written below.
        database.set(null, null);
        // "mango" is the database name the factory opens, so the upgrade runs on this file.
        try (SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("mango", 0, null)) {
            old.execSQL("CREATE TABLE `chat_user` (`id` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `gender` TEXT, `labels` TEXT,"
                    + " `intimacy` INTEGER NOT NULL DEFAULT 0, `nameColor` TEXT, `wealthIconUrl` TEXT, PRIMARY KEY(`id`))");
            // With version 22 set, opening through the factory upgrades the schema from 22.
            old.setVersion(22);
        }
        ChatUser user = new ChatUser();
        user.setId(42);
        user.setName("Ana");
        // The first create after the reset opens and upgrades the old file.
        DatabaseFactory.create().chatUserDao().insertUsers(user);
        DatabaseFactory.create().chatUserDao().updateRelationCode(42, 2);
        assertEquals("Ana", DatabaseFactory.create().chatUserDao().getUserById(42).getName());
        // A raw query proves that relationCode exists after the upgrade and that the update stored
        // 2.
        try (Cursor c = DatabaseFactory.create().query("SELECT relationCode FROM chat_user WHERE id = ?", new Object[] {42})) {
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(0));
        }
    }
}
