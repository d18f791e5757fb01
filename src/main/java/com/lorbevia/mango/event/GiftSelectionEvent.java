/*
 * Event built from a label that stays fixed, while the selected gift and the sent flag are filled
 * in afterward through setters and default to null and false until set.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.Gift;

public class GiftSelectionEvent {

    private String label;
    private Gift gift;
    private boolean sent;

    public GiftSelectionEvent(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isSent() {
        return sent;
    }
}
