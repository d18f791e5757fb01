/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout in the root view and stores them in
 * its fields; unbind later sets both fields to null.
 */
package com.lorbevia.mango.ui.me.info.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class BaseContactFragment_ViewBinding implements Unbinder {
  private BaseContactFragment target;

  @UiThread
  public BaseContactFragment_ViewBinding(BaseContactFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks the id or it has another type,
    // naming the field in its message.
    target.contactRv = Utils.findRequiredViewAsType(source, R.id.contact_rv, "field 'contactRv'", RecyclerView.class);
    target.contactRefresh = Utils.findRequiredViewAsType(source, R.id.contact_refresh, "field 'contactRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseContactFragment target = this.target;
    // A second unbind throws, because the target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactRv = null;
    target.contactRefresh = null;
  }
}
