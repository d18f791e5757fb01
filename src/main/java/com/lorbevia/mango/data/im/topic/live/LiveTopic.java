/*
 * Base for the live topics that fixes the module name to "live"; each subclass supplies only its
 * sub-topic.
 */
package com.lorbevia.mango.data.im.topic.live;

import com.lorbevia.mango.data.im.topic.BaseTopic;

public abstract class LiveTopic extends BaseTopic {

    @Override
    protected String getModule() {
        return "live";
    }
}
