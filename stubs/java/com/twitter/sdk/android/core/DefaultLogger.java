// Stand-in for Twitter Kit's logger (not served): keeps its log level.
package com.twitter.sdk.android.core;

public class DefaultLogger {
    final int level;

    public DefaultLogger(int level) {
        this.level = level;
    }
}
