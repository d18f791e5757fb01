/*
 * Shows live-room guest seats as a selectable grid for choosing gift recipients, and mirrors the
 * current choice into the view model's giftCounts map. Selection changes go through toggleSelected
 * or selectAll, which flip isSelected on the items, redraw rows with a selection-only payload,
 * then rebuild giftCounts. submitUsers keeps selection across list refreshes, then lets Diff
 * decide which rows are redrawn fully and which get a partial rebind.
 */
package com.lorbevia.mango.ui.gift

import android.view.View
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser
import com.lorbevia.mango.databinding.ItemLiveGiftGuestSeatBinding
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.vm.GiftViewModel

class LiveGiftGuestCheckAdapter :
  BaseQuickAdapter<GuestLiveUser, LiveGiftGuestCheckAdapter.LiveGuestSeatViewHolder>(R.layout.item_live_gift_guest_seat) {

  /**
   * Optional; while null, selection changes are not written to giftCounts, and new users start
   * unselected.
   */
  private var viewModel: GiftViewModel? = null

  /**
   * Rows match by uid; only isSelected and position count as content, so a change to any other
   * field alone does not redraw the row.
   */
  class Diff(users: List<GuestLiveUser>) : BaseQuickDiffCallback<GuestLiveUser>(users) {

    override fun areItemsTheSame(oldItem: GuestLiveUser, newItem: GuestLiveUser): Boolean {
      return oldItem.uid == newItem.uid
    }

    override fun areContentsTheSame(oldItem: GuestLiveUser, newItem: GuestLiveUser): Boolean {
      return oldItem.isSelected == newItem.isSelected && oldItem.position == newItem.position
    }

    override fun getChangePayload(oldItem: GuestLiveUser, newItem: GuestLiveUser): Any {
      return if (oldItem.isSelected != newItem.isSelected) PAYLOAD_SELECTED else PAYLOAD_INFO
    }
  }

  /**
   * Rebuilds the map from scratch, so deselected users drop out; each selected uid maps to its
   * seat position, not a count.
   */
  private fun updateSelectedMap() {
    if (viewModel == null) return
    viewModel!!.giftCounts.clear()
    data.forEach {
      if (it.isSelected) {
        viewModel!!.giftCounts[it.uid] = it.position
      }
    }
  }

  override fun convert(helper: LiveGuestSeatViewHolder, item: GuestLiveUser) {
    val imageLoader = ImageLoader.Builder(mContext).apply {
      placeholder(R.drawable.user_profile_default)
      error(R.drawable.user_profile_default)
      circleCrop()
    }.build()
    imageLoader.load(item.avatar, helper.binding.iconImage)
    bindSeatInfo(helper, item)
    bindSelectedState(helper, item)
  }

  override fun convertPayloads(
    helper: LiveGuestSeatViewHolder,
    item: GuestLiveUser,
    payloads: MutableList<Any>
  ) {
    // Only the first payload is read, so one partial rebind runs per call.
    when (payloads[0]) {
      PAYLOAD_SELECTED -> bindSelectedState(helper, item)
      PAYLOAD_INFO -> bindSeatInfo(helper, item)
    }
  }

  private fun bindSeatInfo(holder: LiveGuestSeatViewHolder, user: GuestLiveUser) {
    holder.binding.nameText.isVisible = !user.isHost
    holder.binding.badgeImage.isVisible = user.isHost
    // Seats are shown one-based, so position 0 displays "1".
    holder.binding.nameText.text = user.position.plus(1).toString()
  }

  private fun bindSelectedState(holder: LiveGuestSeatViewHolder, user: GuestLiveUser) {
    holder.binding.container.isSelected = user.isSelected
    holder.binding.nameText.isSelected = user.isSelected
    holder.binding.badgeImage.isSelected = user.isSelected
  }

  fun setViewModel(viewModel: GiftViewModel?) {
    this.viewModel = viewModel
  }

  fun setUsers(users: List<GuestLiveUser>?) {
    submitUsers(users)
  }

  fun toggleSelected(position: Int) {
    // position must be a valid index into data; the item is changed in place before the row is
    // rebound.
    val item = data[position]
    item.isSelected = !item.isSelected
    notifyItemChanged(position, PAYLOAD_SELECTED)
    updateSelectedMap()
  }

  fun selectAll(select: Boolean) {
    data.forEachIndexed { index, guestLiveUser ->
      if (guestLiveUser.isSelected != select) {
        if (select) {
          guestLiveUser.isSelected = select
        } else if (!guestLiveUser.isHost) {
          guestLiveUser.isSelected = select
        }
        notifyItemChanged(index, PAYLOAD_SELECTED)
      }
    }
    updateSelectedMap()
  }

  fun isAllSelected(): Boolean {
    // Returns true when data is empty.
    data.forEach {
      if (!it.isSelected) {
        return false
      }
    }
    return true
  }

  fun submitUsers(users: List<GuestLiveUser>?) {
    val list = mutableListOf<GuestLiveUser>()
    users?.forEach {
      list.add(it)
    }
    // A null or empty input clears the list without a diff.
    if (list.isEmpty()) {
      setNewData(null)
      return
    } else {
      list.forEach {
        // Users already shown keep their current selection, matched by uid.
        val user = data.find { ee -> ee.uid == it.uid }
        if (user != null) {
          it.isSelected = user.isSelected
        } else {
          // New users are preselected if their uid is already in giftCounts, e.g. after the list
          // was cleared and reloaded.
          it.isSelected = viewModel?.giftCounts?.containsKey(it.uid) ?: false
        }
      }
    }
    setNewDiffData(Diff(list))
  }

  class LiveGuestSeatViewHolder(view: View) : BaseViewHolder(view) {
    val binding = ItemLiveGiftGuestSeatBinding.bind(view)
  }

  companion object {
    private const val PAYLOAD_SELECTED = 1
    private const val PAYLOAD_INFO = 2
  }
}
