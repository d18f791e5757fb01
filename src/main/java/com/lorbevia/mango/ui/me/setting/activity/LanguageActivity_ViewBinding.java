/*
 * Connects LanguageActivity's two view fields and its onClick handler to the layout, and undoes
 * all of it on unbind.
 */
package com.lorbevia.mango.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  private View doneView;

  private View backView;

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_language_done, "field 'mDoneTv' and method 'onClick'");
    target.mDoneTv = Utils.castView(view, R.id.v_language_done, "field 'mDoneTv'", AppCompatTextView.class);
    // Kept only so that unbind can detach the listener later.
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLanguageRv = Utils.findRequiredViewAsType(source, R.id.v_language_list, "field 'mLanguageRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_language_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields and the listeners breaks the references between the views and the
    // activity.
    target.mDoneTv = null;
    target.mLanguageRv = null;

    doneView.setOnClickListener(null);
    doneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
