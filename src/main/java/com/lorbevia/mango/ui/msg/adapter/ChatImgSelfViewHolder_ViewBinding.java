/*
 * Sets and clears the six view fields of ChatImgSelfViewHolder. The constructor resolves each id
 * against source, four by numeric id and two by R.id constant, and assigns the typed view.
 * findRequiredViewAsType throws with the field name when a view is missing or of the wrong class.
 * unbind releases the target reference and then nulls all six fields.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;

public class ChatImgSelfViewHolder_ViewBinding implements Unbinder {
  private ChatImgSelfViewHolder target;

  @UiThread
  public ChatImgSelfViewHolder_ViewBinding(ChatImgSelfViewHolder target, View source) {
    this.target = target;

    target.rootRl = Utils.findRequiredViewAsType(source, 2131232166, "field 'rootRl'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, 2131232167, "field 'timeTv'", AppCompatTextView.class);
    target.avatarAv = Utils.findRequiredViewAsType(source, 2131232162, "field 'avatarAv'", AvatarView.class);
    target.imgIv = Utils.findRequiredViewAsType(source, 2131232163, "field 'imgIv'", AppCompatImageView.class);
    // uploadingPbr is requested as a ProgressBar, so a view of another class under this id fails
    // the cast check and throws.
    target.uploadingPbr = Utils.findRequiredViewAsType(source, R.id.uploading_pbr, "field 'uploadingPbr'", ProgressBar.class);
    target.uploadErrorIv = Utils.findRequiredViewAsType(source, R.id.upload_error_iv, "field 'uploadErrorIv'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatImgSelfViewHolder target = this.target;
    // Clearing target before the fields means a second unbind throws rather than repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRl = null;
    target.timeTv = null;
    target.avatarAv = null;
    target.imgIv = null;
    target.uploadingPbr = null;
    target.uploadErrorIv = null;
  }
}
