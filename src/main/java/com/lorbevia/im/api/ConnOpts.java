/*
 * Holds the address and retry limit used to fetch IM settings over HTTP, through chained setters
 * that return this.
 */
package com.lorbevia.im.api;

import org.apache.commons.lang3.StringUtils;

/**
 * http请求配置
 */
public final class ConnOpts {
    /**
     * The retry limit stays at this value until setImSettingMaxFetchRetry is called.
     */
    public static final int DEFAULT_MAX_RETRY = 127;

    private String imSettingRequestUrl;
    /**
     * 请求的最大尝试次数
     */
    private int imSettingMaxFetchRetry = DEFAULT_MAX_RETRY;

    public ConnOpts(String requestUrl) {
        this.imSettingRequestUrl = requestUrl;
    }

    public ConnOpts setImSettingMaxFetchRetry(int imSettingMaxFetchRetry) {
        this.imSettingMaxFetchRetry = imSettingMaxFetchRetry;
        return this;
    }

    public ConnOpts setImSettingRequestUrl(String imSettingRequestUrl) {
        // A null, empty or whitespace-only URL is ignored and the previous value kept, whereas the
        // constructor stores any value as given.
        if (!StringUtils.isNotBlank(imSettingRequestUrl)) {
            return this;
        }

        this.imSettingRequestUrl = imSettingRequestUrl;
        return this;
    }

    public int getImSettingMaxFetchRetry() {
        return imSettingMaxFetchRetry;
    }

    public String getImSettingRequestUrl() {
        return imSettingRequestUrl;
    }
}
