/*
 * Binds SettingActivity's four view fields and routes clicks on nine views to its onViewClicked
 * handler. The constructor looks up every view in source and attaches a debouncing listener to
 * each clickable one. unbind reverses all of this and can run only once. SettingActivity keeps the
 * instance returned by ButterKnife.bind and calls unbind from onDestroy.
 */
package com.lorbevia.mango.ui.me.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and being null marks the bindings as already cleared.
   */
  private SettingActivity target;

  /**
   * The nine view fields that follow are kept only so unbind can detach their listeners.
   */
  private View deleteAccountView;

  private View topBarNavView;

  private View languageView;

  private View feedbackView;

  private View aboutView;

  private View blacklistView;

  private View checkUpdateView;

  private View logoutView;

  private View phoneBindingView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // These three text views are looked up and cast to AppCompatTextView. They get no click
    // listener.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.v_setting_version, "field 'versionTv'", AppCompatTextView.class);
    target.versionNoticeTv = Utils.findRequiredViewAsType(source, R.id.v_setting_version_notice, "field 'versionNoticeTv'", AppCompatTextView.class);
    target.phoneBindingStatusTv = Utils.findRequiredViewAsType(source, R.id.v_setting_phone_binding_status, "field 'phoneBindingStatusTv'", AppCompatTextView.class);
    // The delete-account view is both a field and a click source, so it is found once, cast to
    // TextView for the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_delete_account, "field 'deleteAccountBtn' and method 'onViewClicked'");
    target.deleteAccountBtn = Utils.castView(view, R.id.iv_delete_account, "field 'deleteAccountBtn'", TextView.class);
    deleteAccountView = view;
    // Each listener forwards to onViewClicked, which picks the action by view id. Debouncing drops
    // rapid repeated clicks, so one tap cannot open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining eight click views have no field on the activity and are stored only here.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_nav, "method 'onViewClicked'");
    topBarNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_setting_language, "method 'onViewClicked'");
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_setting_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_setting_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_setting_blacklist, "method 'onViewClicked'");
    blacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_setting_check_update, "method 'onViewClicked'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_setting_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // If any id is missing from the layout, findRequiredView throws and the binding fails.
    view = Utils.findRequiredView(source, R.id.v_setting_phone_binding, "method 'onViewClicked'");
    phoneBindingView = view;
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
    // The target is read and nulled first, so a second unbind throws instead of clearing anything
    // again.
    SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls the activity's view fields so they no longer point at views after unbind.
    target.versionTv = null;
    target.versionNoticeTv = null;
    target.phoneBindingStatusTv = null;
    target.deleteAccountBtn = null;

    // Removes every listener and drops the stored view references, so the views no longer point
    // back at the activity.
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    topBarNavView.setOnClickListener(null);
    topBarNavView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    blacklistView.setOnClickListener(null);
    blacklistView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    phoneBindingView.setOnClickListener(null);
    phoneBindingView = null;
  }
}
