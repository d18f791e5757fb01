/*
 * Three ticket kinds whose ordinal() and name() follow this declaration order.
 */
package com.lorbevia.mango.data.model;

public enum TicketType {
    PASSPHASE, PRICE, PRICE_IN_PERIOD
}
