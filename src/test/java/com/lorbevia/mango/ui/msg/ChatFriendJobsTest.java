package com.lorbevia.mango.ui.msg;

import static com.lorbevia.mango.ui.AppRun.shows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbevia.mango.R;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.msg.fragment.FriendsMsgFragment;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** Chats from friends (Alice and Bruno follow Dana, and she them) are listed on the Messages tab's friends page, not under requests. */
public class ChatFriendJobsTest extends ChatRun {
    @Override
    File seed() throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(new File("stubs/server/seed.json").toPath())).getAsJsonObject();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            long uid = user.getAsJsonObject().get("uid").getAsLong();
            if (uid == 10001 || uid == 10002 || uid == 10004) user.getAsJsonObject().add("follows", JsonParser.parseString(uid == 10004 ? "[10001, 10002]" : "[10004]"));
        }
        File file = File.createTempFile("seed", ".json");
        Files.writeString(file.toPath(), seed.toString());
        return file;
    }

    @Test
    public void chatFromAFriendIsListedOnTheFriendsPage() throws Exception {
        MainActivity main = startAsDana();
        toDana(10001, "hi friend");
        toDana(10002, "hi from bruno");
        toDana(10001, "hi again");
        main.findViewById(R.id.frameLayout2).performClick();
        // On the friends page that the tab opens on, with no visit to the requests: each row shows its newest message, the newest first.
        assertTrue(MangoHost.idleUntil(() -> {
            View alice = row(main, FriendsMsgFragment.class, 10001);
            return alice != null && shows(alice, "hi again") && alice.getTop() == 0 && listed(main, FriendsMsgFragment.class, 10002);
        }, 10_000));
    }
}
