package com.lorbevia.mango.ui.msg;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbevia.mango.R;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.msg.fragment.FriendsMsgFragment;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A chat from a friend (Alice and Dana follow each other) is listed on the Messages tab's friends page, not under requests. */
public class ChatFriendJobsTest extends ChatRun {
    @Override
    File seed() throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(new File("stubs/server/seed.json").toPath())).getAsJsonObject();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            long uid = user.getAsJsonObject().get("uid").getAsLong();
            if (uid == 10001 || uid == 10004) user.getAsJsonObject().add("follows", JsonParser.parseString(uid == 10001 ? "[10004]" : "[10001]"));
        }
        File file = File.createTempFile("seed", ".json");
        Files.writeString(file.toPath(), seed.toString());
        return file;
    }

    @Test
    public void chatFromAFriendIsListedOnTheFriendsPage() throws Exception {
        MainActivity main = startAsDana();
        boolean[] acked = {false};
        alice.subscribe("mango/chat/ack/10004", (t, m) -> acked[0] = true);
        alice.publish("mango/chat/10004/send/10001", new MqttMessage("{\"body\":\"hi friend\"}".getBytes(StandardCharsets.UTF_8)));
        assertTrue(MangoHost.idleUntil(() -> acked[0], 10_000));
        main.findViewById(R.id.frameLayout2).performClick();
        // Alice is a friend: her chat is on the friends page that the tab opens on, with no visit to the requests.
        assertTrue(MangoHost.idleUntil(() -> listed(main, FriendsMsgFragment.class, 10001), 10_000));
    }
}
