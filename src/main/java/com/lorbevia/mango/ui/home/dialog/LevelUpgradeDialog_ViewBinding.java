/*
 * Binds the single animation view of LevelUpgradeDialog and clears it again on unbind; no click
 * handling is involved. Clearing target first makes a second unbind throw.
 */
package com.lorbevia.mango.ui.home.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;

public class LevelUpgradeDialog_ViewBinding implements Unbinder {
  private LevelUpgradeDialog target;

  @UiThread
  public LevelUpgradeDialog_ViewBinding(LevelUpgradeDialog target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an SVGAImageView.
    target.mLevelUpgradeSiv = Utils.findRequiredViewAsType(source, R.id.dialog_level_upgrade_level_siv, "field 'mLevelUpgradeSiv'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelUpgradeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this is null, a late parse completion in the dialog returns without playing.
    target.mLevelUpgradeSiv = null;
  }
}
