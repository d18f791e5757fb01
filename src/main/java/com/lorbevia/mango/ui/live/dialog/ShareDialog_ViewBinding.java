/*
 * Connects ShareDialog's six share buttons to its onViewClicked handler and undoes that link on
 * request. The constructor finds each required view in the inflated source, keeps a reference to
 * it, and attaches a debouncing click listener that forwards the click to the target. unbind
 * clears the target and every listener; ShareDialog calls it from onDestroyView.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class ShareDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind also uses it to detect a second call.
     */
    private ShareDialog target;

    /**
     * Each view is held so that unbind can detach its listener later.
     */
    private View facebookView;
    private View instagramView;
    private View twitterView;
    private View lineView;
    private View whatsappView;
    private View copyLinkView;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so a missing button fails at bind
        // time rather than on click.
        view = Utils.findRequiredView(source, R.id.facebook, "method 'onViewClicked'");
        facebookView = view;
        // The debouncing listener drops rapid repeat taps before it forwards the clicked view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.instagram, "method 'onViewClicked'");
        instagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.twitter, "method 'onViewClicked'");
        twitterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.line, "method 'onViewClicked'");
        lineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.whatsapp, "method 'onViewClicked'");
        whatsappView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_link, "method 'onViewClicked'");
        copyLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws instead of clearing the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later call to unbind hits the check above.
        target = null;

        // Detaching each listener releases its reference to the dialog, and nulling the field
        // releases the view.
        facebookView.setOnClickListener(null);
        facebookView = null;
        instagramView.setOnClickListener(null);
        instagramView = null;
        twitterView.setOnClickListener(null);
        twitterView = null;
        lineView.setOnClickListener(null);
        lineView = null;
        whatsappView.setOnClickListener(null);
        whatsappView = null;
        copyLinkView.setOnClickListener(null);
        copyLinkView = null;
    }
}
