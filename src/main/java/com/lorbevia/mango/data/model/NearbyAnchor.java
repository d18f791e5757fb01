/*
 * Anchor subtype rebuilt from a Parcel whose list item type is 1.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;

public class NearbyAnchor extends Anchor {
    protected NearbyAnchor(Parcel in) {
        super(in);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
