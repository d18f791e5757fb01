/*
 * Topic with no category, so ImTopic drops that segment and the full literal becomes mango/bcast.
 */
package com.lorbevia.mango.net.feature.user;

public class BroadcastTopic extends ImTopic {

    @Override
    protected String getPath() {
        return "bcast";
    }

    @Override
    protected String getCategory() {
        return null;
    }
}
