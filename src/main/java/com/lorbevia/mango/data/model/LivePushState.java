/*
 * Names the connection outcomes of a live push, including reconnect results.
 */
package com.lorbevia.mango.data.model;

public enum LivePushState {
    CONNECT_SUCCEED, CONNECT_FAILED, CONNECT_LOST, RECONNECT_FAILED, RECONNECT_SUCCEED
}
