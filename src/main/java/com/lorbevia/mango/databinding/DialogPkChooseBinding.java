/*
 * Binds the views of the dialog_pk_choose layout to typed fields so callers can reach each widget
 * without repeated lookups. Callers either call inflate, which builds the layout and optionally
 * attaches it to a parent, or call bind on a view they already hold. Both paths end in bind, which
 * looks up every required view by ID and builds the object only when all of them are present. A
 * missing view stops construction with an exception naming the first absent ID.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;
import com.lorbevia.mango.ui.widget.textview.AutoSizeTextView;

public final class DialogPkChooseBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to LinearLayoutCompat; getRoot returns it so the caller
   * can show or attach the whole layout.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatRadioButton radioFirst;

  @NonNull
  public final RecyclerView recyclerPlayers;

  @NonNull
  public final AppCompatRadioButton radioSecond;

  @NonNull
  public final AppCompatRadioButton radioThird;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AutoSizeTextView subtitleText;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final AppCompatImageView iconHelp;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final RtlViewPager pager;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final RecyclerView listRecords;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Private, so an instance exists only through bind, after every view it receives has been found
   * and checked for null.
   */
  private DialogPkChooseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatRadioButton radioFirst, @NonNull RecyclerView recyclerPlayers,
      @NonNull AppCompatRadioButton radioSecond, @NonNull AppCompatRadioButton radioThird,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView closeIcon,
      @NonNull LinearLayoutCompat extraLayout, @NonNull AutoSizeTextView extraText,
      @NonNull AutoSizeTextView subtitleText, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatImageView iconLeft, @NonNull LinearLayout container,
      @NonNull AppCompatImageView iconRight, @NonNull ConstraintLayout layoutContent,
      @NonNull AppCompatImageView iconHelp, @NonNull AppCompatEditText inputEdit,
      @NonNull AppCompatTextView labelText, @NonNull RtlViewPager pager,
      @NonNull AppCompatTextView footerText, @NonNull RecyclerView listRecords,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.radioFirst = radioFirst;
    this.recyclerPlayers = recyclerPlayers;
    this.radioSecond = radioSecond;
    this.radioThird = radioThird;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.subtitleText = subtitleText;
    this.iconLeft = iconLeft;
    this.container = container;
    this.iconRight = iconRight;
    this.layoutContent = layoutContent;
    this.iconHelp = iconHelp;
    this.inputEdit = inputEdit;
    this.labelText = labelText;
    this.pager = pager;
    this.footerText = footerText;
    this.listRecords = listRecords;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Creates the layout from R.layout.dialog_pk_choose and hands it to bind, so the result carries
   * the same presence checks as a direct bind call.
   */
  @NonNull
  public static DialogPkChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to build layout params without
    // attaching the view yet; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_pk_choose, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkChooseBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    // Any break leaves this block early and skips the return, which sends control to the exception
    // below; only a run with every view present reaches the constructor.
    missingId: {
      // Lookups run in a fixed order and stop at the first null. For example, if radio_first is
      // found but recycler_players is not, id still equals R.id.recycler_players when the block
      // exits, and the error names that ID.
      id = R.id.radio_first;
      AppCompatRadioButton radioFirst = rootView.findViewById(id);
      if (radioFirst == null) {
        break missingId;
      }

      id = R.id.recycler_players;
      RecyclerView recyclerPlayers = rootView.findViewById(id);
      if (recyclerPlayers == null) {
        break missingId;
      }

      id = R.id.radio_second;
      AppCompatRadioButton radioSecond = rootView.findViewById(id);
      if (radioSecond == null) {
        break missingId;
      }

      id = R.id.radio_third;
      AppCompatRadioButton radioThird = rootView.findViewById(id);
      if (radioThird == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      LinearLayoutCompat extraLayout = rootView.findViewById(id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.extra_text;
      AutoSizeTextView extraText = rootView.findViewById(id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AutoSizeTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.icon_left;
      AppCompatImageView iconLeft = rootView.findViewById(id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_right;
      AppCompatImageView iconRight = rootView.findViewById(id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.icon_help;
      AppCompatImageView iconHelp = rootView.findViewById(id);
      if (iconHelp == null) {
        break missingId;
      }

      id = R.id.input_edit;
      AppCompatEditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.pager;
      RtlViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.list_records;
      RecyclerView listRecords = rootView.findViewById(id);
      if (listRecords == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayoutCompat; any other root type fails
      // here with a ClassCastException after all the lookups have succeeded.
      return new DialogPkChooseBinding((LinearLayoutCompat) rootView, radioFirst, recyclerPlayers,
          radioSecond, radioThird, titleText, closeIcon, extraLayout, extraText, subtitleText,
          radioGroup, iconLeft, container, iconRight, layoutContent, iconHelp, inputEdit, labelText,
          pager, footerText, listRecords, refreshLayout);
    }
    // Turns the numeric ID into its resource name, of the form package:id/entry, so the message
    // points to the exact layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
