/*
 * Event carrying one message string, held in a final field.
 */
package com.lorbevia.mango.event;

public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
