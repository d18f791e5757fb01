/*
 * Holds a gift row's text view and background layout. ButterKnife.bind fills both from the item
 * view when the holder is created.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbevia.mango.ui.widget.PubTextView;

public class PubGiftViewHolder extends RecyclerView.ViewHolder {

  @BindView(2131232402)
  PubTextView textTv;

  @BindView(2131232401)
  LinearLayoutCompat bgLl;

  public PubGiftViewHolder(@NonNull View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
