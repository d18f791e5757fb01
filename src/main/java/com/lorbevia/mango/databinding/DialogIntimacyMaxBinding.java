/*
 * Binds the dialog_intimacy_max layout and exposes its single SVGA animation view on a
 * ConstraintLayout root; inflate builds the tree, and bind checks that svga_image exists before
 * creating the binding.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;

public final class DialogIntimacyMaxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SVGAImageView svgaImage;

    private DialogIntimacyMaxBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull SVGAImageView svgaImage) {
        this.rootView = rootView;
        this.svgaImage = svgaImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogIntimacyMaxBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root; the optional attach
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_intimacy_max, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogIntimacyMaxBinding bind(@NonNull View rootView) {
        // With a single lookup no break is needed: a null result runs off the end of the labeled
        // block into the error path, with id still set to R.id.svga_image.
        int id;
        missingId:
        {
            id = R.id.svga_image;
            SVGAImageView svgaImage = rootView.findViewById(id);
            if (svgaImage != null) {
                // The cast throws ClassCastException if the root passed in is not a
                // ConstraintLayout.
                return new DialogIntimacyMaxBinding((ConstraintLayout) rootView, svgaImage);
            }
        }
        String missingResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResource));
    }
}
