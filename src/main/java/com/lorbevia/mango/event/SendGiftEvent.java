/*
 * Event describing a gift send through three mutable fields: the gift, a success flag and an
 * origin. LIVE, CHAT and CHAT_DIALOG are the origin values. With the no-argument constructor the
 * origin and gift stay null, and succeed() reads false until set.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.Gift;

public class SendGiftEvent {

    public static final String LIVE = "live";
    public static final String CHAT = "chat";
    public static final String CHAT_DIALOG = "chat_dialog";

    private Gift mGift;
    private boolean mSucceed;
    private String mFrom;

    public SendGiftEvent() {}

    public SendGiftEvent(String from) {
        mFrom = from;
    }

    public Gift getGift() {
        return mGift;
    }

    public void setGift(Gift gift) {
        mGift = gift;
    }

    public boolean succeed() {
        return mSucceed;
    }

    public void setSucceed(boolean succeed) {
        mSucceed = succeed;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }
}
