/*
 * Event carrying a show flag, set in the constructor and changeable through setShow.
 */
package com.lorbevia.mango.event;

public class ShowBeautyFilterDialogEvent {

    private boolean mShow;

    public ShowBeautyFilterDialogEvent(boolean show) {
        mShow = show;
    }

    public boolean show() {
        return mShow;
    }

    public void setShow(boolean show) {
        mShow = show;
    }
}
