/*
 * Binds PhotoPreviewActivity's mPhotoPv to the view with id photo, and releases it again.
 * findRequiredViewAsType throws if that view is missing or is not a PhotoView.
 */
package com.lorbevia.mango.ui.msg.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.lorbevia.mango.R;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
    private PhotoPreviewActivity target;

    @UiThread
    public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target, View source) {
        this.target = target;

        target.mPhotoPv = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhotoPv'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoPreviewActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoPv = null;
    }
}
