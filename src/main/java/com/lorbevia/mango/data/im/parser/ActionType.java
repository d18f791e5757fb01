/*
 * Top-level "action" values a message may carry, matched by their exact names.
 */
package com.lorbevia.mango.data.im.parser;

public enum ActionType {
    LIVE,
    CHAT,
    SYS
}
