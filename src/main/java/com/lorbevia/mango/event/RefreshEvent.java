/*
 * Stateless event; receivers get nothing from it except its type.
 */
package com.lorbevia.mango.event;

public class RefreshEvent {

    public RefreshEvent() {}
}
