/*
 * Event pairing an int result code with a message string, both fixed at construction.
 */
package com.lorbevia.mango.event;

public class ResultEvent {

    private int code;
    private String message;

    public ResultEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
