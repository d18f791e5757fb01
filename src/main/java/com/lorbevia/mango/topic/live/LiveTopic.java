/*
 * Base for live topics, putting them under mango/live/ before each subclass path.
 */
package com.lorbevia.mango.topic.live;

import com.lorbevia.mango.net.feature.user.ImTopic;

public abstract class LiveTopic extends ImTopic {

    @Override
    protected String getCategory() {
        return "live";
    }
}
