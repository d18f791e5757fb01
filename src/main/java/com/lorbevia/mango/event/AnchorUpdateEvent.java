/*
 * Event carrying one Anchor reference, set at construction and read through getAnchor.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.Anchor;

public class AnchorUpdateEvent {

    private Anchor anchor;

    public AnchorUpdateEvent(Anchor anchor) {
        this.anchor = anchor;
    }

    public Anchor getAnchor() {
        return anchor;
    }
}
