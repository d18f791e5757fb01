/*
 * Wraps an already inflated LinearLayoutCompat root without searching for any children, so the
 * binding offers nothing beyond getRoot.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ActivityGameCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    private ActivityGameCenterBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGameCenterBinding bind(@NonNull View rootView) {
        // A root of any other type makes this cast throw ClassCastException; no child lookup takes
        // place.
        return new ActivityGameCenterBinding((LinearLayoutCompat) rootView);
    }
}
