/*
 * Event carrying one PayloadWrapper in a final field, so the reference cannot change after
 * construction.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.im.payload.PayloadWrapper;

public class SendLiveWelcomeTipsEvent {

    private final PayloadWrapper mTips;

    public SendLiveWelcomeTipsEvent(PayloadWrapper tips) {
        mTips = tips;
    }

    public PayloadWrapper getTips() {
        return mTips;
    }
}
