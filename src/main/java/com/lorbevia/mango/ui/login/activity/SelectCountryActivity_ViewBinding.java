/*
 * ButterKnife binding for SelectCountryActivity. The constructor looks up each required view by
 * id, casts it into the activity's fields, and attaches debouncing click listeners to the clear
 * icon and the back button that forward to the activity's onClick. It keeps those two views so
 * unbind can remove their listeners and null the activity fields. unbind can run once; a second
 * call throws.
 */
package com.lorbevia.mango.ui.login.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.SideBar;

public class SelectCountryActivity_ViewBinding implements Unbinder {

    private SelectCountryActivity target;

    private View clearIvView;
    private View backView;

    @UiThread
    public SelectCountryActivity_ViewBinding(SelectCountryActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has another type,
        // and the description string names the field in that error.
        target.mSearchFl = Utils.findRequiredViewAsType(view, R.id.search_fl, "field 'mSearchFl'", FrameLayout.class);
        target.mWordEdt = Utils.findRequiredViewAsType(view, R.id.word_edt, "field 'mWordEdt'", AppCompatEditText.class);
        View view1 = Utils.findRequiredView(view, R.id.clear_iv, "field 'mClearIv' and method 'onClick'");
        target.mClearIv = Utils.castView(view1, R.id.clear_iv, "field 'mClearIv'", AppCompatImageView.class);
        clearIvView = view1;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding
        // to onClick.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCountryRv = Utils.findRequiredViewAsType(view, R.id.country_rv, "field 'mCountryRv'", RecyclerView.class);
        target.mIndexSb = Utils.findRequiredViewAsType(view, R.id.index_sb, "field 'mIndexSb'", SideBar.class);

        // The back button has a click binding but no field, so it is held only so unbind can
        // detach it.
        view1 = Utils.findRequiredView(view, R.id.select_country_back, "method 'onClick'");
        backView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCountryActivity target = this.target;
        // Nulling target first makes a repeated unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchFl = null;
        target.mWordEdt = null;
        target.mClearIv = null;
        target.mCountryRv = null;
        target.mIndexSb = null;

        clearIvView.setOnClickListener(null);
        clearIvView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
