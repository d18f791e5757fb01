/*
 * Event holding an anchor uid kept as a String, which stays null until setAnchorUid is called.
 */
package com.lorbevia.mango.event;

public class SchemeOpenEvent {

    private String anchorUid;

    public String getAnchorUid() {
        return anchorUid;
    }

    public void setAnchorUid(String anchorUid) {
        this.anchorUid = anchorUid;
    }
}
