/*
 * Binds BeautySettingDialog's views and its touch and click handlers to an inflated layout, and
 * undoes that on unbind. The constructor looks up each required view by id and assigns the
 * dialog's fields. It then wires the preview image to onPreviewTouch and the reset and more
 * buttons to onClick. ButterKnife.bind in the dialog returns an instance of this class as its
 * Unbinder, and unbind clears the fields and listeners again.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class BeautySettingDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws IllegalStateException.
   */
  private BeautySettingDialog target;

  private View previewView;

  private View resetView;

  private View moreView;

  @UiThread
  public BeautySettingDialog_ViewBinding(final BeautySettingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type.
    target.mBeautyRv = Utils.findRequiredViewAsType(source, R.id.mBeautyRv, "field 'mBeautyRv'", RecyclerView.class);
    target.mFilterRv = Utils.findRequiredViewAsType(source, R.id.mFilterRv, "field 'mFilterRv'", RecyclerView.class);
    target.mFilterLl = Utils.findRequiredViewAsType(source, R.id.mFilterLl, "field 'mFilterLl'", LinearLayoutCompat.class);
    target.mFilterTv = Utils.findRequiredViewAsType(source, R.id.mFilterTv, "field 'mFilterTv'", AppCompatTextView.class);
    target.mFilterSb = Utils.findRequiredViewAsType(source, R.id.mFilterSb, "field 'mFilterSb'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.mPreviewIv, "field 'mPreviewIv' and method 'onPreviewTouch'");
    target.mPreviewIv = Utils.castView(view, R.id.mPreviewIv, "field 'mPreviewIv'", AppCompatImageView.class);
    previewView = view;
    // Returning true consumes every event, including ACTION_DOWN, so the view keeps getting MOVE,
    // UP and CANCEL for the gesture. onPreviewTouch needs those to restore the filter.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      @SuppressLint("ClickableViewAccessibility")
      public boolean onTouch(View p0, MotionEvent p1) {
        target.onPreviewTouch(p0, p1);
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.mResetTv, "method 'onClick'");
    resetView = view;
    // Both buttons share onClick, which tells them apart by view id; the debouncing listener drops
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMoreTv, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled first. Clearing the view fields and listeners stops
    // the views from calling back into the dialog.
    BeautySettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeautyRv = null;
    target.mFilterRv = null;
    target.mFilterLl = null;
    target.mFilterTv = null;
    target.mFilterSb = null;
    target.mPreviewIv = null;

    previewView.setOnTouchListener(null);
    previewView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
