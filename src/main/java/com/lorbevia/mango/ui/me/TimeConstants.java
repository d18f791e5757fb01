/*
 * Holds milliseconds per second as a shared static int.
 */
package com.lorbevia.mango.ui.me;

public class TimeConstants {
    public static int MILLIS_PER_SECOND = 1000;
}
