/*
 * Implements ViewBinding with a plain LinearLayout root; getRoot returns the rootView field, and
 * there are no inflate or bind methods.
 */
package com.lorbevia.mango.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogDownloadApkBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
