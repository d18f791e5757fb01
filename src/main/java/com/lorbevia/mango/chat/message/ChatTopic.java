/*
 * Base for chat topics, putting them under mango/chat/ before each subclass path.
 */
package com.lorbevia.mango.chat.message;

import com.lorbevia.mango.net.feature.user.ImTopic;

public abstract class ChatTopic extends ImTopic {

    @Override
    protected String getCategory() {
        return "chat";
    }
}
