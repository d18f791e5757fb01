/*
 * Two distinct integer request codes, for sign-in and for sharing.
 */
package com.lorbevia.mango.data.model;

public class GoogleConfig {
    public static final int RC_SIGN_IN = 100;
    public static final int RC_SHARE = 200;
}
