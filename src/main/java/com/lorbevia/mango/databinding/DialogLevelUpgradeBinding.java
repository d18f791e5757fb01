/*
 * Exposes an SVGAImageView as the ViewBinding root through getRoot and declares no child view
 * fields.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

public final class DialogLevelUpgradeBinding implements ViewBinding {
    @NonNull
    private SVGAImageView rootView;

    @Override
    @NonNull
    public SVGAImageView getRoot() {
        return rootView;
    }
}
