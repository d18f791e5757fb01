/*
 * Holds fixed web addresses used elsewhere in the app.
 */
package com.lorbevia.mango.data.http;

public class UrlConfig {
    public static final String DN = "https://cdn.example/sp_png";

    /** 官网 */
    public static final String OFFICIAL_WEBSITE = "https://official.example";
}
