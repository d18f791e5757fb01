/*
 * Adds an isSelect flag to Anchor that starts true. The Parcel constructor only calls super, so a
 * rebuilt object's flag is always true.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;

public class RecommendAnchor extends Anchor {

    private boolean isSelect = true;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    protected RecommendAnchor(Parcel in) {
        super(in);
    }
}
