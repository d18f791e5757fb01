/*
 * Looks up each HeadViewHolder field under the header's root view and assigns it, checking that
 * the view has the field's declared type. All eighteen lookups are required, so a layout missing
 * any of these ids fails the bind outright rather than leaving a null field. There are no click
 * listeners, so unbind only nulls the fields and marks the binding cleared; calling it twice
 * throws.
 */
package com.lorbevia.mango.ui.me.info.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.youth.banner.Banner;

public class HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as released.
   */
  private HeadViewHolder target;

  @UiThread
  public HeadViewHolder_ViewBinding(HeadViewHolder target, View source) {
    this.target = target;

    // The banner and the SVGA view come from outside libraries; the type check still applies, so
    // the layout must use those classes or subclasses of them.
    target.photoAlbum = Utils.findRequiredViewAsType(source, R.id.photo_album, "field 'photoAlbum'", Banner.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    target.headwearIv = Utils.findRequiredViewAsType(source, R.id.headwear_iv, "field 'headwearIv'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    target.nameFl = Utils.findRequiredViewAsType(source, R.id.name_fl, "field 'nameFl'", FrameLayout.class);
    target.liveStateIv = Utils.findRequiredViewAsType(source, R.id.live_state_siv, "field 'liveStateIv'", SVGAImageView.class);
    target.uidTv = Utils.findRequiredViewAsType(source, R.id.uid_tv, "field 'uidTv'", AppCompatTextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", AppCompatTextView.class);
    target.genderImg = Utils.findRequiredViewAsType(source, R.id.gender_img, "field 'genderImg'", AppCompatImageView.class);
    target.levelImg = Utils.findRequiredViewAsType(source, R.id.level_img, "field 'levelImg'", AppCompatImageView.class);
    target.vipLevelImg = Utils.findRequiredViewAsType(source, R.id.vip_level_iv, "field 'vipLevelImg'", AppCompatImageView.class);
    target.fansCountTv = Utils.findRequiredViewAsType(source, R.id.fans_count_tv, "field 'fansCountTv'", AppCompatTextView.class);
    target.followCountTv = Utils.findRequiredViewAsType(source, R.id.follow_count_tv, "field 'followCountTv'", AppCompatTextView.class);
    target.beansCountTv = Utils.findRequiredViewAsType(source, R.id.beans_count_tv, "field 'beansCountTv'", AppCompatTextView.class);
    target.sendCountTv = Utils.findRequiredViewAsType(source, R.id.send_count_tv, "field 'sendCountTv'", AppCompatTextView.class);
    target.bioTv = Utils.findRequiredViewAsType(source, R.id.bio_tv, "field 'bioTv'", AppCompatTextView.class);
    target.emptyGiftTv = Utils.findRequiredViewAsType(source, R.id.empty_gift_tv, "field 'emptyGiftTv'", AppCompatTextView.class);
    // emptyView is a plain View, so only presence is checked, not type.
    target.emptyView = Utils.findRequiredView(source, R.id.title_empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the null check above.
    this.target = null;

    // Nulling each field lets the holder release the header views even if the holder object itself
    // lives on.
    target.photoAlbum = null;
    target.headImg = null;
    target.headwearIv = null;
    target.nameTv = null;
    target.nameFl = null;
    target.liveStateIv = null;
    target.uidTv = null;
    target.locationTv = null;
    target.genderImg = null;
    target.levelImg = null;
    target.vipLevelImg = null;
    target.fansCountTv = null;
    target.followCountTv = null;
    target.beansCountTv = null;
    target.sendCountTv = null;
    target.bioTv = null;
    target.emptyGiftTv = null;
    target.emptyView = null;
  }
}
