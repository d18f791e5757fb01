/*
 * Gives typed access to the dialog_sound_setting layout: its LinearLayoutCompat root and an image
 * view with id icon. inflate builds the view tree and passes the root to bind, and bind can also
 * be called on a view that is already inflated. bind looks up the icon child and throws a
 * NullPointerException naming the missing id if it is absent, so a returned binding always has
 * both fields set.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogSoundSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView icon;

  private DialogSoundSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSoundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own root, which bind needs. Attaching
    // happens afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sound_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoundSettingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The cast needs the bound view to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new DialogSoundSettingBinding((LinearLayoutCompat) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
