/*
 * Gives the Instagram app's package name as a fixed string.
 */
package com.lorbevia.mango.util;

public class InstagramUtils {

    public static String getPackageName() {
        return "com.instagram.android";
    }
}
