/*
 * Base for the chat topics that fixes the module name to "chat", leaving each subclass to supply
 * only its sub-topic.
 */
package com.lorbevia.mango.data.im.topic.chat;

import com.lorbevia.mango.data.im.topic.BaseTopic;

public abstract class ChatTopic extends BaseTopic {

    @Override
    protected String getModule() {
        return "chat";
    }
}
