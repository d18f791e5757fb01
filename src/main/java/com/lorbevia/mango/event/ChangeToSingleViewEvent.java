/*
 * Marker event without fields, distinguished from other events purely by its type.
 */
package com.lorbevia.mango.event;

public class ChangeToSingleViewEvent {

    public ChangeToSingleViewEvent() {}
}
