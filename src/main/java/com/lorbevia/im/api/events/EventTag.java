package com.lorbevia.im.api.events;

/**
 * General event tags here. If customer wants to register more tags, they can extend @BaseEvent to do so.
 * One note for custom event tag: to prevent conflict with default event tags provided by IM SDK, please do
 * proper prefix for each tag defined.
 */
public final class EventTag {
    /**
     * Tags are plain strings with no namespace, so a custom tag must differ from every value
     * below; a distinct prefix keeps them apart.
     */
    public static final String OP_CONNECT_SERVER = "op_connect_server";
    public static final String OP_DISCONNECT_SERVER = "op_disconnect_server";
    public static final String OP_SUBSCRIBE_TOPIC = "op_sub_topic";
    public static final String OP_UNSUBSCRIBE_TOPIC = "op_unsub_topic";
    public static final String OP_PUBLISH = "op_publish";

    public static final String STATE_SERVER_CONNECTION = "state_server_connection";

    public static final String MSG_IM = "msg_instant_message";
    public static final String MSG_TRACEABLE_IM = "msg_traceable_instant_message";

    private EventTag() {

    }
}
