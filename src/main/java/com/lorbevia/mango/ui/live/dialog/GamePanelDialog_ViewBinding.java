/*
 * Binds the required game RecyclerView of GamePanelDialog into its mGameRv field, failing if the
 * layout lacks it, and nulls the field on unbind. Target is cleared first, so a second unbind
 * throws.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class GamePanelDialog_ViewBinding implements Unbinder {
  private GamePanelDialog target;

  @UiThread
  public GamePanelDialog_ViewBinding(GamePanelDialog target, View source) {
    this.target = target;

    target.mGameRv = Utils.findRequiredViewAsType(source, R.id.game_rv, "field 'mGameRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamePanelDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mGameRv = null;
  }
}
