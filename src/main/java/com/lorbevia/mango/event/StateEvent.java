/*
 * Mutable state with public fields, starting false and 0 until assigned.
 */
package com.lorbevia.mango.event;

public class StateEvent {

    public boolean enabled;
    public int count;
}
