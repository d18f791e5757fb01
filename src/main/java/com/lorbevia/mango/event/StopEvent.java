/*
 * Marker event with no fields, so its type alone carries the meaning.
 */
package com.lorbevia.mango.event;

public class StopEvent {
}
