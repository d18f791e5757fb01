/*
 * Connects ChatMoreDialog to its inflated layout. The constructor looks up the three clickable
 * views by id, fills the dialog's two text-view fields and sends clicks on all three to its
 * onClick. unbind undoes this and may run only once for each instance.
 */
package com.lorbevia.mango.ui.msg.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class ChatMoreDialog_ViewBinding implements Unbinder {
  private ChatMoreDialog target;

  private View viewFollow;

  private View viewBlack;

  private View viewPersonInfo;

  @UiThread
  public ChatMoreDialog_ViewBinding(final ChatMoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mFollowTv' and method 'onClick'");
    target.mFollowTv = Utils.castView(view, R.id.tv_follow, "field 'mFollowTv'", AppCompatTextView.class);
    viewFollow = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_person, "field 'mBlackTv' and method 'onClick'");
    target.mBlackTv = Utils.castView(view, R.id.tv_report_person, "field 'mBlackTv'", AppCompatTextView.class);
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_info, "method 'onClick'");
    viewPersonInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMoreDialog target = this.target;
    // Clearing target marks this binding as used, so a second unbind throws instead of passing
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the dialog's view fields and removes the listeners, so the released views are no
    // longer held from here.
    target.mFollowTv = null;
    target.mBlackTv = null;

    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewPersonInfo.setOnClickListener(null);
    viewPersonInfo = null;
  }
}
