/*
 * Builds an MQTT topic string as prefix/category/path from a subclass's getCategory and getPath,
 * e.g. ChatSendTopic(7, 42) gives mango/chat/42/send/7.
 */
package com.lorbevia.mango.net.feature.user;

import android.text.TextUtils;

import com.lorbevia.im.mqtt.protocol.topic.Topic;

public abstract class ImTopic implements Topic {

    protected String prefix = "mango";

    @Override
    public String getLiteral() {
        // A null or empty category drops its segment and its slash.
        if (TextUtils.isEmpty(getCategory())) {
            return prefix + "/" + getPath();
        } else {
            return prefix + "/" + getCategory() + "/" + getPath();
        }
    }

    protected abstract String getPath();

    protected abstract String getCategory();
}
