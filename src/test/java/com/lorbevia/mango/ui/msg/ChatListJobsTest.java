package com.lorbevia.mango.ui.msg;

import static org.junit.Assert.assertTrue;

import com.lorbevia.mango.R;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.MainActivity;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** Chat received over MQTT is acknowledged, stored and listed on the Messages tab. */
public class ChatListJobsTest extends ChatRun {
    @Test
    public void chatReceivedIsListedOnTheMessagesTab() throws Exception {
        MainActivity main = startAsDana();
        String body = "{\"body\":\"hi dana\"}";
        boolean[] acked = {false};
        alice.subscribe("mango/chat/ack/10004", (t, m) -> acked[0] = true);
        alice.publish("mango/chat/10004/send/10001", new MqttMessage(body.getBytes(StandardCharsets.UTF_8)));
        // Dana's app acknowledges the message as it stores it; then she opens the Messages tab.
        assertTrue(MangoHost.idleUntil(() -> acked[0], 10_000));
        main.findViewById(R.id.frameLayout2).performClick();
        // A first message from someone Dana never wrote to is a request: she opens the requests page.
        assertTrue(MangoHost.idleUntil(() -> main.findViewById(R.id.header_layout) != null, 10_000));
        main.findViewById(R.id.header_layout).performClick();
        assertTrue(MangoHost.idleUntil(() -> listed(main, 10001), 10_000));
    }
}
