/*
 * Event carrying one WebStatus; the field is public and non-final, so it can be reassigned outside
 * getStatus.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.WebStatus;

public class WebStatusEvent {

    public WebStatus status;

    public WebStatusEvent(WebStatus status) {
        this.status = status;
    }

    public WebStatus getStatus() {
        return status;
    }
}
