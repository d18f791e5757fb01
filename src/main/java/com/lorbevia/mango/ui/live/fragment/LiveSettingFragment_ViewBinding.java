/*
 * Binds the views of a live-stream setup screen from an inflated layout onto a LiveSettingFragment
 * and later releases them. The constructor looks up each required view by resource id and stores
 * it in the fragment's fields. It routes sixteen clickable views to the fragment's single onClick
 * method and text edits in the password field to onSpendChanged. The binding keeps its own
 * references to those sixteen views and the password field, so unbind can detach every listener
 * after the fragment's fields have been cleared. Construction must happen on the UI thread before
 * unbind, and unbind may run only once.
 */
package com.lorbevia.mango.ui.live.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class LiveSettingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound. unbind sets it to null, and a null value is how a second
   * unbind call is detected.
   */
  private LiveSettingFragment target;

  /**
   * This and the other View fields below are kept only so that unbind can remove the listeners
   * attached here, because the fragment's own fields are nulled before that step.
   */
  private View quitView;

  private View coverView;

  private View beautyView;

  private View flipView;

  private View effectView;

  private View selectTagView;

  private View pwdView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher pwdWatcher;

  private View ticketRbView;

  private View pwdRbView;

  private View timeChargeRbView;

  private View publicLiveRbView;

  private View privateLiveRbView;

  private View startView;

  private View uploadCoverGuideView;

  private View addTitleGuideView;

  private View beautyGuideView;

  private View privateGuideView;

  /**
   * Throws if any id is missing from source or resolves to the wrong widget type, so the layout
   * must contain every view listed here.
   */
  @UiThread
  public LiveSettingFragment_ViewBinding(final LiveSettingFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which lets the lookup, cast and listener setup share one
    // local per block.
    View view;
    // Views bound with findRequiredViewAsType only fill a fragment field; they get no listener and
    // need no cleanup beyond nulling the field.
    target.mRootFl = Utils.findRequiredViewAsType(source, R.id.live_setting_fl_root, "field 'mRootFl'", FrameLayout.class);
    // For views that also get a listener, the plain view is fetched first, then cast for the typed
    // field, and the same object is kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.live_setting_iv_quit, "field 'mQuitIv' and method 'onClick'");
    target.mQuitIv = Utils.castView(view, R.id.live_setting_iv_quit, "field 'mQuitIv'", AppCompatImageView.class);
    quitView = view;
    // A debouncing listener drops clicks that arrive before a reset posted to the main thread
    // runs, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed through, so the fragment has to tell its sixteen click
        // sources apart from the view it receives.
        target.onClick(v);
      }
    });
    target.mTitleEdt = Utils.findRequiredViewAsType(source, R.id.live_setting_edt_title, "field 'mTitleEdt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.live_setting_iv_cover, "field 'mCoverIv' and method 'onClick'");
    target.mCoverIv = Utils.castView(view, R.id.live_setting_iv_cover, "field 'mCoverIv'", AppCompatImageView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_setting_ib_beauty, "field 'mBeautyIb' and method 'onClick'");
    target.mBeautyIb = Utils.castView(view, R.id.live_setting_ib_beauty, "field 'mBeautyIb'", AppCompatImageButton.class);
    beautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_setting_ib_flip, "field 'mCameraFlipIb' and method 'onClick'");
    target.mCameraFlipIb = Utils.castView(view, R.id.live_setting_ib_flip, "field 'mCameraFlipIb'", AppCompatImageButton.class);
    flipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_setting_ib_effect, "field 'mEffectIb' and method 'onClick'");
    target.mEffectIb = Utils.castView(view, R.id.live_setting_ib_effect, "field 'mEffectIb'", AppCompatImageButton.class);
    effectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_setting_tv_select_tag, "field 'mSelectTagTv' and method 'onClick'");
    target.mSelectTagTv = Utils.castView(view, R.id.live_setting_tv_select_tag, "field 'mSelectTagTv'", AppCompatTextView.class);
    selectTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mWayFl, mTicketRv and mWayRg are bound without listeners; any reaction to their state has to
    // be wired by the fragment itself.
    target.mWayFl = Utils.findRequiredViewAsType(source, R.id.live_setting_fl_way, "field 'mWayFl'", FrameLayout.class);
    target.mTicketRv = Utils.findRequiredViewAsType(source, R.id.live_setting_rv_ticket, "field 'mTicketRv'", RecyclerView.class);
    // This field is tied to onSpendChanged through a text watcher rather than a click listener.
    view = Utils.findRequiredView(source, R.id.live_setting_edt_pwd, "field 'mPwdEdt' and method 'onSpendChanged'");
    target.mPwdEdt = Utils.castView(view, R.id.live_setting_edt_pwd, "field 'mPwdEdt'", AppCompatEditText.class);
    pwdView = view;
    // Only onTextChanged forwards anything. The fragment gets the full text after each edit along
    // with where it changed; for example, typing one character at the end of "12" gives start 2,
    // before 0, count 1.
    pwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSpendChanged(s, start, before, count);
      }

      // beforeTextChanged and afterTextChanged are left empty, so the fragment sees no pre-edit
      // state or final Editable.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdWatcher);
    target.mWayRg = Utils.findRequiredViewAsType(source, R.id.live_setting_rg_way, "field 'mWayRg'", RadioGroup.class);
    // The radio buttons get click listeners of their own instead of a RadioGroup checked-change
    // listener, so selection changes caused by code rather than taps do not reach onClick.
    view = Utils.findRequiredView(source, R.id.live_setting_rb_ticket, "field 'mTicketRb' and method 'onClick'");
    target.mTicketRb = Utils.castView(view, R.id.live_setting_rb_ticket, "field 'mTicketRb'", AppCompatRadioButton.class);
    ticketRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_setting_rb_pwd, "field 'mPwdRb' and method 'onClick'");
    target.mPwdRb = Utils.castView(view, R.id.live_setting_rb_pwd, "field 'mPwdRb'", AppCompatRadioButton.class);
    pwdRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_setting_rb_time_charge, "field 'mTimeChargeRb' and method 'onClick'");
    target.mTimeChargeRb = Utils.castView(view, R.id.live_setting_rb_time_charge, "field 'mTimeChargeRb'", AppCompatRadioButton.class);
    timeChargeRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_setting_rb_public_live, "field 'mPublicLiveRb' and method 'onClick'");
    target.mPublicLiveRb = Utils.castView(view, R.id.live_setting_rb_public_live, "field 'mPublicLiveRb'", AppCompatRadioButton.class);
    publicLiveRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_setting_rb_private_live, "field 'mPrivateLiveRb' and method 'onClick'");
    target.mPrivateLiveRb = Utils.castView(view, R.id.live_setting_rb_private_live, "field 'mPrivateLiveRb'", AppCompatRadioButton.class);
    privateLiveRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The time-charge container, its list and the remind-fans checkbox are bound for the fragment
    // to read or toggle; checkbox changes are not forwarded.
    target.mTimeChargeLl = Utils.findRequiredViewAsType(source, R.id.live_setting_ll_time_charge, "field 'mTimeChargeLl'", LinearLayoutCompat.class);
    target.mTimeChargeRv = Utils.findRequiredViewAsType(source, R.id.live_setting_rv_time_charge, "field 'mTimeChargeRv'", RecyclerView.class);
    target.mRemindFansCb = Utils.findRequiredViewAsType(source, R.id.live_setting_cb_remind_fans, "field 'mRemindFansCb'", AppCompatCheckBox.class);
    // The start button goes through the same onClick as every other click source.
    view = Utils.findRequiredView(source, R.id.live_setting_tv_start_live, "field 'mStartTv' and method 'onClick'");
    target.mStartTv = Utils.castView(view, R.id.live_setting_tv_start_live, "field 'mStartTv'", AppCompatTextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All four guide images route to onClick as well.
    view = Utils.findRequiredView(source, R.id.live_setting_iv_guide_upload_cover, "field 'mUploadCoverGuideIv' and method 'onClick'");
    target.mUploadCoverGuideIv = Utils.castView(view, R.id.live_setting_iv_guide_upload_cover, "field 'mUploadCoverGuideIv'", AppCompatImageView.class);
    uploadCoverGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_setting_iv_guide_add_title, "field 'mAddTitleGuideIv' and method 'onClick'");
    target.mAddTitleGuideIv = Utils.castView(view, R.id.live_setting_iv_guide_add_title, "field 'mAddTitleGuideIv'", AppCompatImageView.class);
    addTitleGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_setting_iv_guide_beauty, "field 'mBeautyGuideIv' and method 'onClick'");
    target.mBeautyGuideIv = Utils.castView(view, R.id.live_setting_iv_guide_beauty, "field 'mBeautyGuideIv'", AppCompatImageView.class);
    beautyGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_setting_iv_guide_private, "field 'mPrivateGuideIv' and method 'onClick'");
    target.mPrivateGuideIv = Utils.castView(view, R.id.live_setting_iv_guide_private, "field 'mPrivateGuideIv'", AppCompatImageView.class);
    privateGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mGuide is bound as a plain View with no cast, so any widget type under this id is accepted.
    target.mGuide = Utils.findRequiredView(source, R.id.live_setting_guide, "field 'mGuide'");
    target.mEffectNewIv = Utils.findRequiredViewAsType(source, R.id.live_setting_iv_effect_new, "field 'mEffectNewIv'", AppCompatImageView.class);
  }

  /**
   * Callers that override this must call through to it, since it is the only place the listeners
   * are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's views are released.
    LiveSettingFragment target = this.target;
    // A second call finds target already null and fails instead of detaching listeners again from
    // views that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means any later call sees the bindings as gone, even if a step below
    // throws.
    this.target = null;

    // Nulls all twenty-seven bound fields so the fragment no longer points at views that may
    // outlive its view hierarchy.
    target.mRootFl = null;
    target.mQuitIv = null;
    target.mTitleEdt = null;
    target.mCoverIv = null;
    target.mBeautyIb = null;
    target.mCameraFlipIb = null;
    target.mEffectIb = null;
    target.mSelectTagTv = null;
    target.mWayFl = null;
    target.mTicketRv = null;
    target.mPwdEdt = null;
    target.mWayRg = null;
    target.mTicketRb = null;
    target.mPwdRb = null;
    target.mTimeChargeRb = null;
    target.mPublicLiveRb = null;
    target.mPrivateLiveRb = null;
    target.mTimeChargeLl = null;
    target.mTimeChargeRv = null;
    target.mRemindFansCb = null;
    target.mStartTv = null;
    target.mUploadCoverGuideIv = null;
    target.mAddTitleGuideIv = null;
    target.mBeautyGuideIv = null;
    target.mPrivateGuideIv = null;
    target.mGuide = null;
    target.mEffectNewIv = null;

    // Each listener captures the fragment, so a view that outlives the binding would keep the
    // fragment reachable and could still call into it unless the listener is cleared here.
    quitView.setOnClickListener(null);
    quitView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    beautyView.setOnClickListener(null);
    beautyView = null;
    flipView.setOnClickListener(null);
    flipView = null;
    effectView.setOnClickListener(null);
    effectView = null;
    selectTagView.setOnClickListener(null);
    selectTagView = null;
    ((TextView) pwdView).removeTextChangedListener(pwdWatcher);
    // Nulled only after the removal call above has used it; clearing it first would pass null and
    // leave the original watcher attached.
    pwdWatcher = null;
    pwdView = null;
    // The radio-button and guide listeners are detached in the same way, one view at a time, and
    // each field is cleared right after.
    ticketRbView.setOnClickListener(null);
    ticketRbView = null;
    pwdRbView.setOnClickListener(null);
    pwdRbView = null;
    timeChargeRbView.setOnClickListener(null);
    timeChargeRbView = null;
    publicLiveRbView.setOnClickListener(null);
    publicLiveRbView = null;
    privateLiveRbView.setOnClickListener(null);
    privateLiveRbView = null;
    startView.setOnClickListener(null);
    startView = null;
    uploadCoverGuideView.setOnClickListener(null);
    uploadCoverGuideView = null;
    addTitleGuideView.setOnClickListener(null);
    addTitleGuideView = null;
    beautyGuideView.setOnClickListener(null);
    beautyGuideView = null;
    privateGuideView.setOnClickListener(null);
    // After this last step the binding holds no references, and a further unbind call throws as
    // described above.
    privateGuideView = null;
  }
}
