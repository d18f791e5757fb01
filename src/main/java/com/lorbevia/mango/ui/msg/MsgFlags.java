package com.lorbevia.mango.ui.msg;

/**
 * Static fields shared across the whole process. Both start false.
 */
public class MsgFlags {
    public static boolean isReady = false;
    public static boolean isVisible = false;
}
