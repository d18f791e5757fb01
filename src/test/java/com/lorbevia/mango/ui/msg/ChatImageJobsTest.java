/*
 * Checks that a picture chosen in the chat with Alice gets uploaded and announced to her. Dana
 * logs in, the chat opens, and the more button starts a picker. Robolectric records that picker,
 * and the test answers it with a small temporary file. The test then waits until some payload on
 * Alice's topic carries the server's files URL.
 */
package com.lorbevia.mango.ui.msg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mango.R;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.msg.activity.ChatActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** An image picked in the chat is uploaded to the server and its URL sent to the other user over MQTT. */
public class ChatImageJobsTest extends ChatRun {
    @Test
    public void imagePickedIsUploadedAndSent() throws Exception {
        startAsDana();
        ChatActivity chat = openChatWithAlice();
        RecyclerView topics = chat.findViewById(R.id.chat_topics_rv);
        // The topics list is shown because Dana never wrote to Alice, so its visibility tells the
        // test that the chat screen is up before the more button is pressed.
        assertTrue(MangoHost.idleUntil(() -> topics.isShown(), 10_000));
        chat.findViewById(R.id.more_button).performClick();
        // Robolectric records the picker launch instead of starting it, so the request intent is
        // taken from the shadow and is answered below.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("dana", ".jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Hands the picker's result back as a picker would: RESULT_OK, with the temporary file's
        // Uri as the data.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        String files = host.server.baseUrl() + "/files/";
        // toAlice is filled from Alice's MQTT callback thread. The match only proves that some URL
        // under /files/ reached her, not which file it names.
        assertTrue(MangoHost.idleUntil(() -> toAlice.stream().anyMatch(s -> s.contains(files)), 10_000));
    }
}
