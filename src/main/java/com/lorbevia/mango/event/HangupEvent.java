/*
 * Holds no data; a receiver can react only to its type.
 */
package com.lorbevia.mango.event;

/**
 * @Description 挂断通知
 */
public class HangupEvent {

    public HangupEvent() {}
}
