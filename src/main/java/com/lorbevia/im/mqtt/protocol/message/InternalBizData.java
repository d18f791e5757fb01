package com.lorbevia.im.mqtt.protocol.message;

/**
 * Business data that a Payload carries, tagged with its type and sub-type.
 *
 * @param <E> The business data object.
 */
public class InternalBizData<E> {
    private final int type;

    private final int subType;

    private final E data;

    public InternalBizData(int type, int subType, E data) {
        this.type = type;
        this.subType = subType;
        this.data = data;
    }
}
