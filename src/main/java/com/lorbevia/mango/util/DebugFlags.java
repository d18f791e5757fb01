/*
 * Debug mode is fixed off: isEnabled returns false on every call.
 */
package com.lorbevia.mango.util;

public class DebugFlags {

    public static boolean isEnabled() {
        return false;
    }

}
