/*
 * Null checks that throw NullPointerException through Objects.requireNonNull and otherwise return
 * their argument unchanged.
 */
package com.lorbevia.mango.util;

import java.util.Objects;

public class ObjectUtils {

    public static <T> T requireNonNull(T object) {
        return Objects.requireNonNull(object);
    }

    public static <T> T checkNotNull(T object) {
        return requireNonNull(object);
    }
}
