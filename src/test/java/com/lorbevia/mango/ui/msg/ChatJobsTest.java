package com.lorbevia.mango.ui.msg;

import static org.junit.Assert.assertTrue;

import com.lorbevia.mango.start.MangoHost;

import org.junit.Test;

/** Chat sent from the app reaches the other user over MQTT. */
public class ChatJobsTest extends ChatRun {
    @Test
    public void chatSentOverMqttReachesTheOtherUser() {
        startAsDana();
        String topic = sendTopicToAlice();
        assertTrue(MangoHost.idleUntil(() -> toAlice.stream().anyMatch(s -> s.contains(topic)), 10_000));
    }
}
