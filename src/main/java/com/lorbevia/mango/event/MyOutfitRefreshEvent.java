package com.lorbevia.mango.event;

/**
 * The user's outfits changed: refresh the list of the item type (status).
 */
public class MyOutfitRefreshEvent {

    private final boolean refresh;
    private final int status;

    public MyOutfitRefreshEvent(boolean refresh, int status) {
        this.refresh = refresh;
        this.status = status;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getStatus() {
        return status;
    }
}
