/*
 * Checks translation in the open chat. Alice publishes "hi dana", and the test waits for its
 * translate button. It remembers that message's item view, then sends "bye dana" so a newer
 * message sits below. Tapping translate on the remembered item must update that older message's
 * text.
 */
package com.lorbevia.mango.ui.msg;

import static com.lorbevia.mango.ui.AppRun.shows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mango.R;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.msg.activity.ChatActivity;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** A message received in the open chat is translated by the server's translate call as Dana taps translate, after a newer one came below it. */
public class ChatTranslateJobsTest extends ChatRun {
    @Test
    public void receivedMessageIsTranslated() throws Exception {
        startAsDana();
        ChatActivity chat = openChatWithAlice();
        // Publishes on Dana's send topic as 10001 directly, without waiting for an ack as toDana
        // does; the wait below is on the screen instead.
        alice.publish("mango/chat/10004/send/10001", new MqttMessage("{\"body\":\"hi dana\"}".getBytes(StandardCharsets.UTF_8)));
        assertTrue(MangoHost.idleUntil(() -> {
            View translate = chat.findViewById(R.id.translate_tv);
            return translate != null && translate.isShown();
        }, 10_000));
        RecyclerView list = chat.findViewById(R.id.chat_rv_chat);
        // The item view is captured while only one message has a translate button, so the later
        // tap is sure to hit the older message and not the newest.
        View older = list.findContainingItemView(chat.findViewById(R.id.translate_tv));
        alice.publish("mango/chat/10004/send/10001", new MqttMessage("{\"body\":\"bye dana\"}".getBytes(StandardCharsets.UTF_8)));
        assertTrue(MangoHost.idleUntil(() -> shows(list, "bye dana"), 10_000));
        older.findViewById(R.id.translate_tv).performClick();
        // Only the tail "] hi dana" is checked, so whatever the translation puts before the
        // closing bracket can vary.
        assertTrue(MangoHost.idleUntil(() -> ((TextView) older.findViewById(R.id.text_tv_05be)).getText().toString().endsWith("] hi dana"), 10_000));
    }
}
