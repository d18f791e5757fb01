/*
 * Static entry points that return Glide's request manager for a Context, Fragment or
 * FragmentActivity, typed as MangoRequestManager. Each cast succeeds only when Glide hands back a
 * MangoRequestManager instance; otherwise it throws ClassCastException.
 */
package com.lorbevia.mango.loader.image;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class MangoGlide {

    @NonNull
    public static MangoRequestManager with(@NonNull Context context) {
        return (MangoRequestManager) com.bumptech.glide.Glide.with(context);
    }

    @NonNull
    public static MangoRequestManager with(@NonNull Fragment fragment) {
        return (MangoRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

    @NonNull
    public static MangoRequestManager with(@NonNull FragmentActivity activity) {
        return (MangoRequestManager) com.bumptech.glide.Glide.with(activity);
    }
}
