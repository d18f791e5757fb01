/*
 * Event type whose one member is the String query method getText.
 */
package com.lorbevia.mango.event;

public class TextEvent {

    public String getText() {
        throw null;
    }
}
