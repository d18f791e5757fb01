package com.lorbevia.mango.data.model;

/**
 * Keep this distinct from other request codes on the same screen.
 */
public class HmsConfig {
    /**
     * HMS: Request code for authorization
     */
    public static final int REQUEST_CODE_SIGN_IN = 1000;
}
