package com.lorbevia.mango.ui.msg;

import org.junit.Test;

/** Chat received over MQTT is acknowledged, stored and listed on the Messages tab. */
public class ChatListJobsTest extends ChatRun {
    @Test
    public void chatReceivedIsListedOnTheMessagesTab() throws Exception {
        // A first message from someone Dana never wrote to is a request: it is on the requests page.
        requestFromAlice();
    }
}
