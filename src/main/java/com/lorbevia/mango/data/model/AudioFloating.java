/*
 * Holds two independent booleans, shutByHost and shutBySelf, both set by the only constructor and
 * each changeable alone through its setter; both may be true at once.
 */
package com.lorbevia.mango.data.model;

public class AudioFloating {
    private boolean shutByHost;
    private boolean shutBySelf;

    public AudioFloating(boolean shutByHost, boolean shutBySelf) {
        this.shutByHost = shutByHost;
        this.shutBySelf = shutBySelf;
    }

    public boolean isShutByHost() {
        return shutByHost;
    }

    public boolean isShutBySelf() {
        return shutBySelf;
    }

    public void setShutByHost(boolean shutByHost) {
        this.shutByHost = shutByHost;
    }

    public void setShutBySelf(boolean shutBySelf) {
        this.shutBySelf = shutBySelf;
    }
}
