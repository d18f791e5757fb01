/*
 * Base for MQTT topics whose literal is "mango/<module>/<subTopic>", or "mango/<subTopic>" when
 * the module is null or empty; subclasses supply only the two parts.
 */
package com.lorbevia.mango.data.im.topic;

import android.text.TextUtils;

import com.lorbevia.im.mqtt.protocol.topic.Topic;

public abstract class BaseTopic implements Topic {
    protected String mAppName = "mango";

    @Override
    public String getLiteral() {
        if (TextUtils.isEmpty(getModule())) {
            return mAppName + "/" + getSubTopic();
        } else {
            return mAppName + "/" + getModule() + "/" + getSubTopic();
        }
    }

    //在主题中的模块目录
    protected abstract String getModule();

    //模块目录下的子主题(比如某房间的ID,某个用户的ID,推流)
    protected abstract String getSubTopic();
}
