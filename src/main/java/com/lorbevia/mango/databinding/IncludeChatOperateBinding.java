/*
 * Binds a layout rooted at a ConstraintLayout that holds an edit text, an EmojiView, image and
 * plain buttons, a text view and two lists. The bind method finds each required child by ID in a
 * fixed order and passes them to a private constructor that stores them in public final fields.
 * The first phase uses a labeled block whose breaks lead to one shared throw, and the second phase
 * uses checks that throw directly. In both phases the first missing view ends bind with a
 * NullPointerException naming its resource, and nothing is inflated here.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.emojiview.EmojiView;

import androidx.appcompat.widget.AppCompatButton;
/**
 * Only bind creates instances, because the constructor is private; all view fields are final and
 * fixed once bind returns.
 */
public final class IncludeChatOperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final EmojiView emojiView;

  @NonNull
  public final AppCompatImageView sendButton;

  @NonNull
  public final AppCompatImageView giftButton;

  @NonNull
  public final AppCompatImageView moreButton;

  /**
   * messageList (ID message_list) and quickMsgList (ID quick_msg_list) are two separate
   * RecyclerViews; this binding sets no adapter on either.
   */
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatImageView voiceButton;

  @NonNull
  public final AppCompatImageView imageButton;

  /**
   * emojiButton, fileButton and photoButton are AppCompatButton, not AppCompatImageView like the
   * other controls, and bind resolves them in its second phase along with fileLockIcon and
   * quickMsgList.
   */
  @NonNull
  public final AppCompatButton emojiButton;

  @NonNull
  public final AppCompatButton fileButton;

  @NonNull
  public final AppCompatImageView fileLockIcon;

  @NonNull
  public final AppCompatButton photoButton;

  @NonNull
  public final RecyclerView quickMsgList;

  /**
   * Parameter order follows bind's lookup order; neighbours such as sendButton, giftButton and
   * moreButton share a type, so the call in bind must keep the same order or views would be
   * swapped with no compile error.
   */
  private IncludeChatOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatEditText inputEdit,
      @NonNull EmojiView emojiView, @NonNull AppCompatImageView sendButton,
      @NonNull AppCompatImageView giftButton, @NonNull AppCompatImageView moreButton,
      @NonNull RecyclerView messageList, @NonNull AppCompatTextView hintText,
      @NonNull AppCompatImageView voiceButton, @NonNull AppCompatImageView imageButton, @NonNull AppCompatButton emojiButton, @NonNull AppCompatButton fileButton, @NonNull AppCompatImageView fileLockIcon, @NonNull AppCompatButton photoButton, @NonNull RecyclerView quickMsgList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.inputEdit = inputEdit;
    this.emojiView = emojiView;
    this.sendButton = sendButton;
    this.giftButton = giftButton;
    this.moreButton = moreButton;
    this.messageList = messageList;
    this.hintText = hintText;
    this.voiceButton = voiceButton;
    this.imageButton = imageButton;
    this.emojiButton = emojiButton;
    this.fileButton = fileButton;
    this.fileLockIcon = fileLockIcon;
    this.photoButton = photoButton;
    this.quickMsgList = quickMsgList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves every required child of rootView or throws NullPointerException; it never returns
   * null or a partial binding.
   */
  @NonNull
  public static IncludeChatOperateBinding bind(@NonNull View rootView) {
    // Set before each first-phase lookup so the shared throw after the block can name the missing
    // view; example: if close_button and input_edit resolve but emoji_view does not, id holds the
    // emoji_view ID at the break.
    int id;
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.input_edit;
      AppCompatEditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.emoji_view;
      EmojiView emojiView = rootView.findViewById(id);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.send_button;
      AppCompatImageView sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.gift_button;
      AppCompatImageView giftButton = rootView.findViewById(id);
      if (giftButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      AppCompatImageView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.hint_text;
      AppCompatTextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.voice_button;
      AppCompatImageView voiceButton = rootView.findViewById(id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.image_button;
      AppCompatImageView imageButton = rootView.findViewById(id);
      if (imageButton == null) {
        break missingId;
      }

      // Second phase: each check throws on its own with the same message form, and id keeps the
      // image_button ID, the last first-phase lookup.
      AppCompatButton emojiButton = rootView.findViewById(R.id.emoji_button);
      if (emojiButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.emoji_button)));
      }
      AppCompatButton fileButton = rootView.findViewById(R.id.file_button);
      if (fileButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.file_button)));
      }
      AppCompatImageView fileLockIcon = rootView.findViewById(R.id.file_lock_icon);
      if (fileLockIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.file_lock_icon)));
      }
      AppCompatButton photoButton = rootView.findViewById(R.id.photo_button);
      if (photoButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.photo_button)));
      }
      RecyclerView quickMsgList = rootView.findViewById(R.id.quick_msg_list);
      if (quickMsgList == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.quick_msg_list)));
      }
      // The cast to ConstraintLayout runs only here, after every lookup has succeeded, so a root
      // of another type throws ClassCastException rather than NullPointerException.
      return new IncludeChatOperateBinding((ConstraintLayout) rootView, closeButton, inputEdit,
          emojiView, sendButton, giftButton, moreButton, messageList, hintText, voiceButton,
          imageButton, emojiButton, fileButton, fileLockIcon, photoButton, quickMsgList);
    }
    // Reached only through a break; getResourceName gives the full resource name of id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
