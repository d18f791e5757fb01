/*
 * App-wide broadcast topic with no module, giving the literal "mango/bcast".
 */
package com.lorbevia.mango.data.im.topic;

public class GlobalTopic extends BaseTopic {
    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected String getSubTopic() {
        return "bcast";
    }
}
