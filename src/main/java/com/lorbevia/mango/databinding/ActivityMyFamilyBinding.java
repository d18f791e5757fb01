/*
 * Binds the family screen layout to typed fields, including ViewStub placeholders for content,
 * join and login views and a MsgView. inflate creates the activity_my_family tree and hands it to
 * bind. bind looks up twenty-one ids beneath the root and throws NullPointerException with the
 * resource name of the first one missing. The first eleven lookups report through the shared id
 * variable after leaving a labelled block; the last ten throw where they fail. Only when all
 * succeed does bind cast the root to ConstraintLayout and build the binding.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.widget.MsgView;
import com.lorbevia.mango.R;

public final class ActivityMyFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btAgencyJoin;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivFamilyAvatar;

  @NonNull
  public final AppCompatImageView ivLevel;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final ViewStub vsContent;

  @NonNull
  public final ViewStub vsJoin;

  @NonNull
  public final ViewStub vsLogin;

  /**
   * A MsgView, unlike vsContent, vsJoin and vsLogin, which are ViewStubs. bind looks it up under
   * R.id.vsUnRead.
   */
  @NonNull
  public final MsgView vsUnRead;

  /**
   * The fields from button through viewStub3 come from snake_case ids such as image_view and
   * view_stub. These are separate from the camelCase ids behind the fields above.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final MsgView msgView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final ViewStub viewStub2;

  @NonNull
  public final ViewStub viewStub3;

  /**
   * Arguments are positional. The call in bind lists them in this same order, so each stored field
   * receives the view looked up under the local of its own name.
   */
  private ActivityMyFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBanner, @NonNull AppCompatImageView ivDelete,
      @NonNull ViewStub vsJoin, @NonNull AppCompatButton btAgencyJoin,
      @NonNull AppCompatImageView ivFamilyAvatar, @NonNull AppCompatImageView ivLevel,
      @NonNull MsgView vsUnRead, @NonNull AppCompatTextView tvEdit,
      @NonNull ConstraintLayout clContent, @NonNull ViewStub vsContent,
      @NonNull ViewStub vsLogin, @NonNull AppCompatButton button, @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView imageView4, @NonNull MsgView msgView, @NonNull AppCompatTextView textView, @NonNull ViewStub viewStub, @NonNull ViewStub viewStub2, @NonNull ViewStub viewStub3) {
    this.rootView = rootView;
    this.btAgencyJoin = btAgencyJoin;
    this.ivBanner = ivBanner;
    this.ivDelete = ivDelete;
    this.ivFamilyAvatar = ivFamilyAvatar;
    this.ivLevel = ivLevel;
    this.tvEdit = tvEdit;
    this.vsContent = vsContent;
    this.vsJoin = vsJoin;
    this.vsLogin = vsLogin;
    this.vsUnRead = vsUnRead;
    this.button = button;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.msgView = msgView;
    this.textView = textView;
    this.viewStub = viewStub;
    this.viewStub2 = viewStub2;
    this.viewStub3 = viewStub3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind casts to
    // ConstraintLayout. Adding it to parent happens separately below.
    View root = inflater.inflate(R.layout.activity_my_family, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFamilyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups in this block leave it on the first null, so id names that view. With tvEdit and
      // vsLogin both absent, id stays R.id.tvEdit.
      id = R.id.ivBanner;
      AppCompatImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      // A ViewStub removes itself from its parent when inflated, so bind must run before any stub
      // here is inflated. Otherwise that stub's lookup returns null and bind throws.
      id = R.id.vsJoin;
      ViewStub vsJoin = rootView.findViewById(id);
      if (vsJoin == null) {
        break missingId;
      }

      id = R.id.btAgencyJoin;
      AppCompatButton btAgencyJoin = rootView.findViewById(id);
      if (btAgencyJoin == null) {
        break missingId;
      }

      id = R.id.ivFamilyAvatar;
      AppCompatImageView ivFamilyAvatar = rootView.findViewById(id);
      if (ivFamilyAvatar == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      AppCompatImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.vsUnRead;
      MsgView vsUnRead = rootView.findViewById(id);
      if (vsUnRead == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatTextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.vsContent;
      ViewStub vsContent = rootView.findViewById(id);
      if (vsContent == null) {
        break missingId;
      }

      id = R.id.vsLogin;
      ViewStub vsLogin = rootView.findViewById(id);
      if (vsLogin == null) {
        break missingId;
      }

      // From here each lookup throws on its own, with a message built from its own id, without
      // consulting the id variable. The message text matches the shared path at the end.
      AppCompatButton button = rootView.findViewById(R.id.button);
      if (button == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.button)));
      }
      AppCompatImageView imageView = rootView.findViewById(R.id.image_view);
      if (imageView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view)));
      }
      AppCompatImageView imageView2 = rootView.findViewById(R.id.image_view2);
      if (imageView2 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view2)));
      }
      AppCompatImageView imageView3 = rootView.findViewById(R.id.image_view3);
      if (imageView3 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view3)));
      }
      AppCompatImageView imageView4 = rootView.findViewById(R.id.image_view4);
      if (imageView4 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view4)));
      }
      MsgView msgView = rootView.findViewById(R.id.msg_view);
      if (msgView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.msg_view)));
      }
      AppCompatTextView textView = rootView.findViewById(R.id.text_view);
      if (textView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view)));
      }
      ViewStub viewStub = rootView.findViewById(R.id.view_stub);
      if (viewStub == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.view_stub)));
      }
      ViewStub viewStub2 = rootView.findViewById(R.id.view_stub2);
      if (viewStub2 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.view_stub2)));
      }
      ViewStub viewStub3 = rootView.findViewById(R.id.view_stub3);
      if (viewStub3 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.view_stub3)));
      }
      // The cast requires a ConstraintLayout root. Each argument has passed its null check by this
      // point.
      return new ActivityMyFamilyBinding((ConstraintLayout) rootView, ivBanner, ivDelete, vsJoin,
          btAgencyJoin, ivFamilyAvatar, ivLevel, vsUnRead, tvEdit, clContent, vsContent, vsLogin, button, imageView, imageView2, imageView3, imageView4, msgView, textView, viewStub, viewStub2, viewStub3);
    }
    // Reached only through a break, so id holds the last id assigned, the one whose lookup
    // returned null. getResourceName gives it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
