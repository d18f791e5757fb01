/*
 * Empty event class whose only member is a no-argument constructor.
 */
package com.lorbevia.mango.event;

public class InvisibleToUserEvent {

    public InvisibleToUserEvent() {}
}
