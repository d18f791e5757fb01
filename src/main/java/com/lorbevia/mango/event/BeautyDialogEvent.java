package com.lorbevia.mango.event;

/**
 * The beauty dialog opened (true) or closed (false).
 */
public class BeautyDialogEvent {

    private final boolean show;

    public BeautyDialogEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
