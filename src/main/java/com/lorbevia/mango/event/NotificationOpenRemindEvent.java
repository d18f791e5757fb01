/*
 * Event carrying one remind flag, readable through remind() and replaceable through setRemind
 * after the event is built.
 */
package com.lorbevia.mango.event;

public class NotificationOpenRemindEvent {

    private boolean mRemind;

    public NotificationOpenRemindEvent(boolean remind) {
        mRemind = remind;
    }

    public boolean remind() {
        return mRemind;
    }

    public void setRemind(boolean remind) {
        mRemind = remind;
    }
}
