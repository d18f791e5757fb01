/*
 * Marker event with no fields or logic beyond an empty constructor.
 */
package com.lorbevia.mango.event;

/**
 * @Description 退出通话确认
 */
public class HangupConfirmEvent {

    public HangupConfirmEvent() {}
}
