/*
 * ButterKnife binding for ApkDownloadDialog, created by ButterKnife.bind. The constructor looks up
 * the progress bar and the two text views by id and assigns them to the dialog's fields, and it
 * fails if a view is missing or has the wrong type. unbind clears those fields and the target, so
 * a second unbind throws IllegalStateException.
 */
package com.lorbevia.mango.ui.version;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class ApkDownloadDialog_ViewBinding implements Unbinder {

    private ApkDownloadDialog target;

    @UiThread
    public ApkDownloadDialog_ViewBinding(ApkDownloadDialog target, View source) {
        this.target = target;
        target.mProgressPbr = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressPbr'", ProgressBar.class);
        target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgressTv'", AppCompatTextView.class);
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApkDownloadDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressPbr = null;
        target.mProgressTv = null;
        target.mTipsTv = null;
    }
}
