/*
 * Wraps a layout whose root is the lone AppCompatImageView, so bind needs no child lookups, only a
 * check and a cast.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * Binding for {@code item_rating_star}.
 */
public final class ItemRatingStarBinding implements ViewBinding {
    @NonNull
    private final AppCompatImageView rootView;

    private ItemRatingStarBinding(@NonNull AppCompatImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRatingStarBinding bind(@NonNull View rootView) {
        // A null view fails here with an NPE whose message is "rootView"; a view that is not an
        // image view fails on the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new ItemRatingStarBinding((AppCompatImageView) rootView);
    }
}
