/*
 * Binds a music control dialog layout with two sets of controls. One set is image views such as
 * play, next and shuffle; the other is AppCompatButton views with the same kinds of roles, along
 * with a seek bar, volume views and a duration text. inflate inflates the layout unattached, adds
 * it to parent when asked, and passes the root to bind. bind resolves twenty-one child views in a
 * fixed order and throws a NullPointerException naming the first one missing. All twenty-one views
 * are kept as final fields.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.VerticalSeekBar;
import com.lorbevia.mango.ui.widget.VolumeLinearLayoutCompat;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
/**
 * Every field is assigned once and is non-null, because the private constructor runs only after
 * all lookups in bind have succeeded.
 */
public final class DialogMusicControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView repeat;

  @NonNull
  public final AppCompatImageView shuffle;

  @NonNull
  public final AppCompatImageView next;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final AppCompatImageView previous;

  /**
   * Declared as the platform SeekBar, so a view of any SeekBar subclass under this ID satisfies
   * the lookup.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final AppCompatTextView total;

  /**
   * The lookup for this field only succeeds without a ClassCastException if the view under its ID
   * is a VerticalSeekBar or a subclass.
   */
  @NonNull
  public final VerticalSeekBar volumeSeekBar;

  @NonNull
  public final AppCompatImageView volumeImage;

  @NonNull
  public final VolumeLinearLayoutCompat volumeLayout;

  @NonNull
  public final AppCompatImageView volumeImage2;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatButton muteButton;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatButton playButton;

  @NonNull
  public final AppCompatButton prevButton;

  @NonNull
  public final AppCompatButton repeatButton;

  @NonNull
  public final AppCompatButton shuffleButton;

  @NonNull
  public final AppCompatSeekBar volumeBar;

  @NonNull
  public final VolumeLinearLayoutCompat volumePanel;

  /**
   * Stores every view passed in, so each one bind finds is reachable from a field.
   */
  private DialogMusicControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView repeat, @NonNull AppCompatImageView shuffle,
      @NonNull AppCompatImageView next, @NonNull AppCompatImageView play,
      @NonNull AppCompatImageView previous, @NonNull SeekBar progressBar,
      @NonNull AppCompatTextView total, @NonNull VerticalSeekBar volumeSeekBar,
      @NonNull AppCompatImageView volumeImage, @NonNull VolumeLinearLayoutCompat volumeLayout,
      @NonNull AppCompatImageView volumeImage2, @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView durationText, @NonNull AppCompatButton muteButton, @NonNull AppCompatButton nextButton, @NonNull AppCompatButton playButton, @NonNull AppCompatButton prevButton, @NonNull AppCompatButton repeatButton, @NonNull AppCompatButton shuffleButton, @NonNull AppCompatSeekBar volumeBar, @NonNull VolumeLinearLayoutCompat volumePanel) {
    this.rootView = rootView;
    this.repeat = repeat;
    this.shuffle = shuffle;
    this.next = next;
    this.play = play;
    this.previous = previous;
    this.progressBar = progressBar;
    this.total = total;
    this.volumeSeekBar = volumeSeekBar;
    this.volumeImage = volumeImage;
    this.volumeLayout = volumeLayout;
    this.volumeImage2 = volumeImage2;
    this.closeButton = closeButton;
    this.durationText = durationText;
    this.muteButton = muteButton;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.prevButton = prevButton;
    this.repeatButton = repeatButton;
    this.shuffleButton = shuffleButton;
    this.volumeBar = volumeBar;
    this.volumePanel = volumePanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes parent supply only layout parameters. Attaching, when requested, is done by the
    // addView call below.
    View root = inflater.inflate(2131427549, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicControlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // The first eleven lookups set id before each findViewById, so a break leaves id on the
    // failing ID. For example, if repeat is found but shuffle is not, id keeps shuffle's ID and
    // the exception after the block names shuffle's resource.
    missingId: {
      id = 2131231267;
      AppCompatImageView repeat = rootView.findViewById(id);
      if (repeat == null) {
        break missingId;
      }

      id = 2131232543;
      AppCompatImageView shuffle = rootView.findViewById(id);
      if (shuffle == null) {
        break missingId;
      }

      id = 2131232966;
      AppCompatImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = 2131233278;
      AppCompatImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = 2131233303;
      AppCompatImageView previous = rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      // This R.id constant goes through id like the numeric IDs, so a missing progress bar is
      // reported by the shared code after the block.
      id = R.id.progress_bar;
      SeekBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // findViewById is generic, so if the view found here is not a VerticalSeekBar the assignment
      // throws a ClassCastException instead of the missing-view message.
      id = 2131234183;
      VerticalSeekBar volumeSeekBar = rootView.findViewById(id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      id = 2131234184;
      AppCompatImageView volumeImage = rootView.findViewById(id);
      if (volumeImage == null) {
        break missingId;
      }

      id = 2131234185;
      VolumeLinearLayoutCompat volumeLayout = rootView.findViewById(id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = 2131234186;
      AppCompatImageView volumeImage2 = rootView.findViewById(id);
      if (volumeImage2 == null) {
        break missingId;
      }

      // From here on, each lookup uses R.id and throws at once with the same message format. These
      // run only after all eleven earlier lookups have succeeded, so an earlier missing view is
      // always the one reported.
      AppCompatImageView closeButton = rootView.findViewById(R.id.close_button);
      if (closeButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.close_button)));
      }
      AppCompatTextView durationText = rootView.findViewById(R.id.duration_text);
      if (durationText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.duration_text)));
      }
      AppCompatButton muteButton = rootView.findViewById(R.id.mute_button);
      if (muteButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.mute_button)));
      }
      AppCompatButton nextButton = rootView.findViewById(R.id.next_button);
      if (nextButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.next_button)));
      }
      AppCompatButton playButton = rootView.findViewById(R.id.play_button);
      if (playButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.play_button)));
      }
      AppCompatButton prevButton = rootView.findViewById(R.id.prev_button);
      if (prevButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.prev_button)));
      }
      AppCompatButton repeatButton = rootView.findViewById(R.id.repeat_button);
      if (repeatButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.repeat_button)));
      }
      AppCompatButton shuffleButton = rootView.findViewById(R.id.shuffle_button);
      if (shuffleButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.shuffle_button)));
      }
      // volumeBar is an AppCompatSeekBar, kept apart from volumeSeekBar, which is a
      // VerticalSeekBar under a different ID.
      AppCompatSeekBar volumeBar = rootView.findViewById(R.id.volume_bar);
      if (volumeBar == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.volume_bar)));
      }
      VolumeLinearLayoutCompat volumePanel = rootView.findViewById(R.id.volume_panel);
      if (volumePanel == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.volume_panel)));
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have passed.
      return new DialogMusicControlBinding((ConstraintLayout) rootView, repeat, shuffle, next, play,
          previous, progressBar, total, volumeSeekBar, volumeImage, volumeLayout, volumeImage2, closeButton, durationText, muteButton, nextButton, playButton, prevButton, repeatButton, shuffleButton, volumeBar, volumePanel);
    }
    // This line is reached only through a break in the first group, so id holds the ID whose
    // lookup returned null, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
