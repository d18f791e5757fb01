/*
 * String constants naming distribution channels: root, Google Play and Huawei.
 */
package com.lorbevia.mango.data.model;

public class Channel {
    public static final String ROOT = "root";

    /**
     * 谷歌标识
     */
    public static final String GPLAY = "gplay";

    /**
     * 华为标识
     */
    public static final String HW = "hw";
}
