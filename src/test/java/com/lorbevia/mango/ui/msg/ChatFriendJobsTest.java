package com.lorbevia.mango.ui.msg;

import static com.lorbevia.mango.ui.AppRun.shows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbevia.mango.R;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.msg.activity.ChatActivity;
import com.lorbevia.mango.ui.msg.fragment.FriendsMsgFragment;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** Chats from friends (Alice and Bruno follow Dana, and she them) are listed on the Messages tab's friends page, not under requests, as they come and go. */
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
        main.findViewById(R.id.frameLayout2).performClick();
        assertTrue(MangoHost.idleUntil(() -> main.findViewById(R.id.header_layout) != null, 10_000));
        // They arrive while the tab is open.
        toDana(10001, "hi friend");
        toDana(10002, "hi from bruno");
        toDana(10001, "hi again");
        // On the friends page that the tab opens on, with no visit to the requests and no refresh: each row shows its newest message
        // and unread count, the newest first, and Main's Messages dot shows.
        assertTrue(MangoHost.idleUntil(() -> {
            View alice = row(main, FriendsMsgFragment.class, 10001);
            View bruno = row(main, FriendsMsgFragment.class, 10002);
            return alice != null && shows(alice, "hi again") && shows(alice.findViewById(R.id.tv_msg_unread), "2") && alice.getTop() == 0
                    && bruno != null && shows(bruno, "hi from bruno") && shows(bruno.findViewById(R.id.tv_msg_unread), "1")
                    && main.findViewById(R.id.image_view4).getVisibility() == View.VISIBLE;
        }, 10_000));
        // What Dana writes to Alice shows in Alice's row when she is back.
        ChatActivity chat = openChatWithAlice();
        EditText input = chat.findViewById(R.id.input_edit);
        assertTrue(MangoHost.idleUntil(() -> input.isShown(), 10_000));
        input.setText("see you soon");
        chat.findViewById(R.id.send_button).performClick();
        chat.finish();
        assertTrue(MangoHost.idleUntil(() -> shows(row(main, FriendsMsgFragment.class, 10001), "see you soon"), 10_000));
    }
}
