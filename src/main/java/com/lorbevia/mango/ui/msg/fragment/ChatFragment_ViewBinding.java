/*
 * Binds a ChatFragment's views from a root view into its fields and hooks its input handlers.
 * Clicks on nine views go to the fragment's single onClick, and text edits in the input box go to
 * onInputTextChanged. The constructor fills every field and listener in one pass on the UI thread.
 * unbind runs once: it nulls the fragment's fields, then removes each listener through the view
 * references kept here. After that the fragment holds no views, and a second call throws.
 */
package com.lorbevia.mango.ui.msg.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.ui.widget.emojiview.EmojiView;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * Views are kept here apart from the fragment's fields so unbind can still remove their
   * listeners after those fields are set to null.
   */
  private View moreView;
  /**
   * The same watcher instance must be kept, because removeTextChangedListener only removes the
   * exact object that was added.
   */
  private TextWatcher inputTextWatcher;
  private View inputView;
  private View sendView;
  private View captureView;
  /**
   * These five views have no fragment field; only their clicks are bound, so the fragment can tell
   * them apart only through the View passed to onClick.
   */
  private View clickViewOne;
  private View clickViewTwo;
  private View clickViewThree;
  private View clickViewFour;
  private View clickViewFive;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.mUsernameTv = Utils.findRequiredViewAsType(source, 2131231055, "field 'mUsernameTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, 2131231039, "field 'mMoreIv' and method 'onClick'");
    target.mMoreIv = Utils.castView(view, 2131231039, "field 'mMoreIv'", AppCompatImageView.class);
    this.moreView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread resets it, so two
    // quick taps on any debounced view call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click binding passes the clicked view, so the shared onClick has to branch on that
        // view to know which control fired.
        target.onClick(p0);
      }
    });
    target.mChatRv = Utils.findRequiredViewAsType(source, 2131231052, "field 'mChatRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131231044, "field 'mInputEdt' and method 'onInputTextChanged'");
    target.mInputEdt = Utils.castView(view, 2131231044, "field 'mInputEdt'", AppCompatEditText.class);
    this.inputView = view;
    // Only onTextChanged is forwarded, with the same text, start, before and count values; the
    // before and after callbacks do nothing. The watcher is added through a TextView cast because
    // the view is held as a plain View.
    this.inputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    };
    ((TextView) view).addTextChangedListener(inputTextWatcher);
    view = Utils.findRequiredView(source, 2131231050, "field 'mSendTv' and method 'onClick'");
    target.mSendTv = Utils.castView(view, 2131231050, "field 'mSendTv'", AppCompatTextView.class);
    this.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmojiView = Utils.findRequiredViewAsType(source, 2131231045, "field 'mEmojiView'", EmojiView.class);
    target.mReconnectTv = Utils.findRequiredViewAsType(source, 2131231054, "field 'mReconnectTv'", AppCompatTextView.class);
    target.mOperateLl = Utils.findRequiredViewAsType(source, 2131231040, "field 'mOperateLl'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, 2131231046, "field 'mCaptureIv' and method 'onClick'");
    target.mCaptureIv = Utils.castView(view, 2131231046, "field 'mCaptureIv'", AppCompatImageView.class);
    this.captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view bound only for clicks: the lookup still fails if the view is absent from the layout,
    // even though no field receives it.
    view = Utils.findRequiredView(source, 2131231038, "method 'onClick'");
    this.clickViewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231035, "method 'onClick'");
    this.clickViewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231048, "method 'onClick'");
    this.clickViewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231047, "method 'onClick'");
    this.clickViewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231049, "method 'onClick'");
    this.clickViewFive = view;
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
    ChatFragment target = this.target;
    // The null check relies on target being cleared below, which makes unbind work only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the fragment throws NullPointerException until a new
    // binding sets them again.
    target.mUsernameTv = null;
    target.mMoreIv = null;
    target.mChatRv = null;
    target.mInputEdt = null;
    target.mSendTv = null;
    target.mEmojiView = null;
    target.mReconnectTv = null;
    target.mOperateLl = null;
    target.mCaptureIv = null;

    // Each listener is removed before its view reference is dropped, so later clicks or edits on
    // these views no longer reach the fragment.
    moreView.setOnClickListener(null);
    moreView = null;
    ((TextView) inputView).removeTextChangedListener(inputTextWatcher);
    // The watcher can be dropped only after the removeTextChangedListener call above, which needs
    // the same instance.
    inputTextWatcher = null;
    inputView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    captureView.setOnClickListener(null);
    captureView = null;
    // Same order for the five click-only views: detach the listener first, then drop the
    // reference.
    clickViewOne.setOnClickListener(null);
    clickViewOne = null;
    clickViewTwo.setOnClickListener(null);
    clickViewTwo = null;
    clickViewThree.setOnClickListener(null);
    clickViewThree = null;
    clickViewFour.setOnClickListener(null);
    clickViewFour = null;
    clickViewFive.setOnClickListener(null);
    clickViewFive = null;
  }
}
