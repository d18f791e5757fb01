package com.lorbevia.im.mqtt.protocol.message;

import com.google.gson.Gson;

import org.apache.commons.lang3.RandomStringUtils;

/**
 * IM 消息体.
 *
 * @param <E> The business data object.
 */
public class Payload<E> {
    /**
     * One shared instance, since Gson is thread-safe.
     */
    private static final Gson GSON = new Gson();

    /** 版本号 **/
    private final String version;

    private final long messageTime;

    private final String msgTraceId;

    private final E data;

    /**
     * Construct a message payload object.
     */
    public Payload(long messageTime, String msgTraceId, E data) {
        // Every constructor fixes the version string, and it is serialized with the payload.
        this.version = "v1.0.0";
        this.messageTime = messageTime;
        this.msgTraceId = msgTraceId;
        this.data = data;
    }

    /**
     * 构造方法.
     */
    public Payload(E data) {
        this.version = "v1.0.0";
        // Epoch milliseconds at construction time.
        this.messageTime = System.currentTimeMillis();
        // 15 random alphanumeric characters. This is not checked for uniqueness.
        this.msgTraceId = RandomStringUtils.randomAlphanumeric(15);
        this.data = data;
    }

    /**
     * 构造方法.
     *
     * @param msgTraceId The message trace id
     * @param data       The business data
     */
    public Payload(String msgTraceId, E data) {
        this(System.currentTimeMillis(), msgTraceId, data);
    }

    public long getMessageTime() {
        return messageTime;
    }

    public String getMsgTraceId() {
        return msgTraceId;
    }

    public E getData() {
        return data;
    }

    /**
     * toJson.
     *
     * @return String
     */
    public String toJson() {
        return toJson(GSON);
    }

    /**
     * toJson.
     *
     * @param gson Gson
     * @return String
     */
    public String toJson(Gson gson) {
        // A null Gson falls back to the shared instance instead of throwing.
        if (null == gson) {
            return GSON.toJson(this);
        }
        return gson.toJson(this);
    }

    /**
     * convert businessData.
     *
     * @return String
     */
    public String convertBusinessData() {
        // Null data gives an empty string rather than the JSON literal null.
        if (null == data) {
            return "";
        }
        return GSON.toJson(data);
    }

    /**
     * toByteArray.
     *
     * @return byte[]
     */
    public byte[] toByteArray() {
        // Uses the platform default charset, which is UTF-8 on Android.
        return toJson().getBytes();
    }

    public String getVersion() {
        return version;
    }
    
}
