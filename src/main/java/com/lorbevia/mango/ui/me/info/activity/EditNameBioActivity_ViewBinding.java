/*
 * Binds the edit screen's four fields and sends clicks on done and back to the activity's
 * onViewClicked, which tells them apart by view id; unbind clears all of it.
 */
package com.lorbevia.mango.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class EditNameBioActivity_ViewBinding implements Unbinder {
    private EditNameBioActivity target;

    private View doneView;
    private View backView;

    @UiThread
    public EditNameBioActivity_ViewBinding(final EditNameBioActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
        // The done view is looked up once and then cast, so one instance serves as field and click
        // target; a wrong type throws with the field named.
        target.doneTv = Utils.castView(view = Utils.findRequiredView(source, R.id.done_tv, "field 'doneTv' and method 'onViewClicked'"), R.id.done_tv, "field 'doneTv'", AppCompatTextView.class);
        doneView = view;
        // Passing v lets onViewClicked switch on its id; the debouncing listener ignores rapid
        // repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", AppCompatEditText.class);
        target.limitTv = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", AppCompatTextView.class);
        // back_image has no field, only a listener, so it is kept in backView just for unbind.
        view = Utils.findRequiredView(source, R.id.back_image, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditNameBioActivity target = this.target;
        // Calling unbind twice throws because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.doneTv = null;
        target.contentEt = null;
        target.limitTv = null;

        // Detaching the listeners stops the views from holding the activity through them.
        doneView.setOnClickListener(null);
        doneView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
