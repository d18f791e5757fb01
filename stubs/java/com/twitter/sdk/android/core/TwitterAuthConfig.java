// Stand-in for Twitter Kit's consumer key pair (not served).
package com.twitter.sdk.android.core;

public final class TwitterAuthConfig {
    final String consumerKey;
    final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
