/*
 * Connects a LoginActivity to the views of its layout and later disconnects them. The constructor
 * finds each view by id in the source view, assigns seven of them to fields of the activity, and
 * attaches click listeners to seven views. All of these listeners forward to the activity's one
 * onClick method, which has to distinguish them by the view passed in. Two of the clickable views
 * get no activity field, so the references held here are the only way unbind can remove their
 * listeners. Unbind is meant to be called once, on the UI thread, after the constructor.
 */
package com.lorbevia.mango.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View facebookView;

  private View googleView;

  private View phoneView;

  private View hmsView;

  private View reviewView;

  /**
   * Bound only for its click; the activity has no field for it.
   */
  private View clickableFirstView;

  private View clickableSecondView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // This animation view and the layout bound at mGmsLl get no listener; they are only handed to
    // the activity.
    target.mLoginSiv = Utils.findRequiredViewAsType(source, R.id.siv_login, "field 'mLoginSiv'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_facebook, "field 'mFacebookTv' and method 'onClick'");
    target.mFacebookTv = Utils.castView(view, R.id.tv_facebook, "field 'mFacebookTv'", AppCompatTextView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_google, "field 'mGoogleTv' and method 'onClick'");
    target.mGoogleTv = Utils.castView(view, R.id.tv_google, "field 'mGoogleTv'", AppCompatTextView.class);
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGmsLl = Utils.findRequiredViewAsType(source, R.id.ll_gms, "field 'mGmsLl'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTv' and method 'onClick'");
    target.mPhoneTv = Utils.castView(view, R.id.tv_phone, "field 'mPhoneTv'", AppCompatTextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The whole layout, not a child text view, is the click target here, so taps anywhere inside
    // it reach onClick.
    view = Utils.findRequiredView(source, R.id.ll_hms, "field 'mHmsLl' and method 'onClick'");
    target.mHmsLl = Utils.castView(view, R.id.ll_hms, "field 'mHmsLl'", LinearLayoutCompat.class);
    hmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_review, "field 'mReviewTv' and method 'onClick'");
    target.mReviewTv = Utils.castView(view, R.id.tv_review, "field 'mReviewTv'", AppCompatTextView.class);
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lookup is still required: a layout without this id makes the constructor throw, even
    // though no field is assigned.
    view = Utils.findRequiredView(source, R.id.cl_clickable_1, "method 'onClick'");
    clickableFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_clickable_2, "method 'onClick'");
    clickableSecondView = view;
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
    final LoginActivity target = this.target;
    // A repeated call throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginSiv = null;
    target.mFacebookTv = null;
    target.mGoogleTv = null;
    target.mGmsLl = null;
    target.mPhoneTv = null;
    target.mHmsLl = null;
    target.mReviewTv = null;

    // Listeners are removed after the fields are cleared; each anonymous listener captures the
    // activity, so leaving one attached would keep the activity reachable from its view.
    facebookView.setOnClickListener(null);
    facebookView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    hmsView.setOnClickListener(null);
    hmsView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
    clickableFirstView.setOnClickListener(null);
    clickableFirstView = null;
    clickableSecondView.setOnClickListener(null);
    clickableSecondView = null;
  }
}
