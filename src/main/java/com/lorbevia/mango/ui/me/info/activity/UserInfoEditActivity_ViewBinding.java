/*
 * Binds the profile-editing screen to UserInfoEditActivity: five photo slots, a head image and
 * five text views, plus seven row views that only take clicks. Every clickable view, twelve in
 * all, forwards to the activity's single onViewClicked(View), which must branch on the view it
 * receives. Each clickable view is also held here so unbind can detach its listener. unbind nulls
 * the eleven activity fields and then clears the twelve listeners; a second call throws
 * IllegalStateException.
 */
package com.lorbevia.mango.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so unbind works only once.
   */
  private UserInfoEditActivity target;

  /**
   * The five photo slot fields keep references both as activity fields and here; unbind needs its
   * own copy because it nulls the activity fields before removing listeners.
   */
  private View photo1View;

  private View photo2View;

  private View photo3View;

  private View photo4View;

  private View photo5View;

  /**
   * Row views from here on have no activity field, so these private references are the only way
   * unbind can reach them.
   */
  private View nameItemView;

  private View headItemView;

  private View photoAlbumView;

  private View completeItemView;

  private View signatureItemView;

  private View moreItemView;

  private View countryItemView;

  /**
   * Must be called on the UI thread, since it looks up views and sets their click listeners.
   */
  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // Each photo slot is found, checked as an AppCompatImageView and stored as photoImg1 to
    // photoImg5 in order; a missing id or wrong type throws at bind time.
    view = Utils.findRequiredView(source, R.id.pc_photo_1, "field 'photoImg1' and method 'onViewClicked'");
    target.photoImg1 = Utils.castView(view, R.id.pc_photo_1, "field 'photoImg1'", AppCompatImageView.class);
    photo1View = view;
    // Debounced: once one click is accepted, clicks on any debounced view are ignored until the
    // main thread runs the queued re-enable, so double taps on a photo slot reach onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_photo_2, "field 'photoImg2' and method 'onViewClicked'");
    target.photoImg2 = Utils.castView(view, R.id.pc_photo_2, "field 'photoImg2'", AppCompatImageView.class);
    photo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_photo_3, "field 'photoImg3' and method 'onViewClicked'");
    target.photoImg3 = Utils.castView(view, R.id.pc_photo_3, "field 'photoImg3'", AppCompatImageView.class);
    photo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_photo_4, "field 'photoImg4' and method 'onViewClicked'");
    target.photoImg4 = Utils.castView(view, R.id.pc_photo_4, "field 'photoImg4'", AppCompatImageView.class);
    photo4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_photo_5, "field 'photoImg5' and method 'onViewClicked'");
    target.photoImg5 = Utils.castView(view, R.id.pc_photo_5, "field 'photoImg5'", AppCompatImageView.class);
    photo5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These six views are display-only here: they are stored on the activity but get no listener,
    // so a tap on them alone does nothing through this binding.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.myac_iv_head, "field 'headImg'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.myac_tv_name, "field 'nameTv'", AppCompatTextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.myac_tv_gender, "field 'genderTv'", AppCompatTextView.class);
    target.countryTv = Utils.findRequiredViewAsType(source, R.id.myac_tv_country, "field 'countryTv'", AppCompatTextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.myac_tv_birthday, "field 'birthdayTv'", AppCompatTextView.class);
    // bioTv is bound to myac_tv_unsign; the field name and the id differ, so search by id when
    // changing the layout.
    target.bioTv = Utils.findRequiredViewAsType(source, R.id.myac_tv_unsign, "field 'bioTv'", AppCompatTextView.class);
    // Clicking the name row, not nameTv itself, reaches onViewClicked; the same row-versus-text
    // split holds for the head, country and signature rows below.
    view = Utils.findRequiredView(source, R.id.myac_ll_name, "method 'onViewClicked'");
    nameItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The head row has a listener, while headImg inside the same area was bound above without one.
    view = Utils.findRequiredView(source, R.id.myac_ll_head, "method 'onViewClicked'");
    headItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id has a different prefix from the other rows, but it is bound the same way: required,
    // listener only, with no activity field.
    view = Utils.findRequiredView(source, R.id.zz_photo_album, "method 'onViewClicked'");
    photoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myac_ll_complete, "method 'onViewClicked'");
    completeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myac_ll_signature, "method 'onViewClicked'");
    signatureItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myac_ll_more, "method 'onViewClicked'");
    moreItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myac_ll_country, "method 'onViewClicked'");
    countryItemView = view;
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
    // target is copied to a local and this.target nulled before any clearing, so a second call
    // fails fast at the check.
    UserInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields that the constructor assigned are cleared; row views were never stored on
    // the activity, so there is nothing to clear for them here.
    target.photoImg1 = null;
    target.photoImg2 = null;
    target.photoImg3 = null;
    target.photoImg4 = null;
    target.photoImg5 = null;
    target.headImg = null;
    target.nameTv = null;
    target.genderTv = null;
    target.countryTv = null;
    target.birthdayTv = null;
    target.bioTv = null;

    // Listeners are removed before each reference is dropped; otherwise a view that outlives the
    // activity would keep it reachable through the captured target.
    photo1View.setOnClickListener(null);
    photo1View = null;
    photo2View.setOnClickListener(null);
    photo2View = null;
    photo3View.setOnClickListener(null);
    photo3View = null;
    photo4View.setOnClickListener(null);
    photo4View = null;
    photo5View.setOnClickListener(null);
    photo5View = null;
    nameItemView.setOnClickListener(null);
    nameItemView = null;
    headItemView.setOnClickListener(null);
    headItemView = null;
    photoAlbumView.setOnClickListener(null);
    photoAlbumView = null;
    completeItemView.setOnClickListener(null);
    completeItemView = null;
    signatureItemView.setOnClickListener(null);
    signatureItemView = null;
    moreItemView.setOnClickListener(null);
    moreItemView = null;
    countryItemView.setOnClickListener(null);
    countryItemView = null;
  }
}
