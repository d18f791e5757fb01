package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that exposes only its root view and has no child view fields.
 */
public final class DialogEffectSettingNewBinding implements ViewBinding {
    @NonNull
    private LinearLayoutCompat rootView;

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
