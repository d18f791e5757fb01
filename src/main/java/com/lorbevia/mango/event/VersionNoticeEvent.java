/*
 * Event whose single showNotice flag is final, so it keeps its constructor value.
 */
package com.lorbevia.mango.event;

public class VersionNoticeEvent {

    private final boolean mShowNotice;

    public VersionNoticeEvent(boolean showNotice) {
        super();
        mShowNotice = showNotice;
    }

    public boolean showNotice() {
        return mShowNotice;
    }
}
