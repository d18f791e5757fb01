/*
 * Looks up each view MyLevelActivity needs from the source view, stores it in the matching
 * @BindView field, and wires the back button to onBackClicked; unbind undoes all of this. The
 * findRequiredView calls throw when an id is absent from the layout, so the layout must keep all
 * eight ids.
 */
package com.lorbevia.mango.ui.me.level;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class MyLevelActivity_ViewBinding implements Unbinder {
  private MyLevelActivity target;

  private View backView;

  /**
   * Runs on the UI thread; once it returns, every bound field on target holds a view.
   */
  @UiThread
  public MyLevelActivity_ViewBinding(MyLevelActivity target, View source) {
    this.target = target;

    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.ic_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
    View view;
    // The back button is looked up once for both the mBackIv field and the click listener, and
    // kept in backView so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mBackIv' and method 'onBackClicked'");
    target.mBackIv = Utils.castView(view, R.id.ic_back, "field 'mBackIv'", AppCompatImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an earlier one, so rapid
    // taps call onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'mLevelTv'", AppCompatTextView.class);
    target.mCurLevelTv = Utils.findRequiredViewAsType(source, R.id.cur_level_tv, "field 'mCurLevelTv'", AppCompatTextView.class);
    target.mNextLevelTv = Utils.findRequiredViewAsType(source, R.id.next_level_tv, "field 'mNextLevelTv'", AppCompatTextView.class);
    target.mMyExpTv = Utils.findRequiredViewAsType(source, R.id.current_exp_tv, "field 'mMyExpTv'", AppCompatTextView.class);
    target.mNextLevelExpTv = Utils.findRequiredViewAsType(source, R.id.next_level_exp_tv, "field 'mNextLevelExpTv'", AppCompatTextView.class);
    target.mProgressPbr = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressPbr'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLevelActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mBackIv = null;
    target.mLevelTv = null;
    target.mCurLevelTv = null;
    target.mNextLevelTv = null;
    target.mMyExpTv = null;
    target.mNextLevelExpTv = null;
    target.mProgressPbr = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
