/*
 * Binds a list of hosts into rows showing name, title, country flag, cover, follow state and
 * price, and drives a live video preview for those rows. When the row at position 0 is attached,
 * its host's RTC channel is joined without audio and the host's video is drawn into a new
 * SurfaceView. Detaching or recycling a row leaves that channel and removes the view. While a
 * floating live view or party room is active, no channel is touched and a blurred cover is shown
 * instead. Payloads, from callers or from the diff callback, choose between a follow update,
 * starting or stopping the preview, and a full rebind.
 */
package com.lorbevia.mango.ui.live.adapter

import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.Anchor
import com.lorbevia.mango.data.model.Live
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.data.repository.CountryRepo
import com.lorbevia.mango.databinding.ItemGuestCallBinding
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.loader.image.ImageLoaderHelper
import com.lorbevia.mango.rtc.RtcEngineManager
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager
import com.lorbevia.mango.ui.widget.floatingview.LiveFloatingView
import com.lorbevia.mango.util.ChannelUtils
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.util.SpanTextFormatter

/**
 * 觀眾連麥適配器
 */
class GuestCallAdapter :
    BaseQuickAdapter<Anchor, GuestCallAdapter.ViewHolder>(R.layout.item_guest_call) {

    companion object {
        private const val TAG = "com.lorbevia.mango.ui.live.adapter.GuestCallAdapter"
    }

    /**
     * Read at bind time by updatePriceLabel. When it is above 0, it is shown as the timer text and
     * the host's own live price goes to the status line. Example: price 50 and host price 80 show
     * "50" with 80 formatted by SpanTextFormatter.buildStrikePrice.
     */
    private var price = 0
    /**
     * When true, single-host rows show the name view instead of the seat and price row. Setting it
     * does not redraw rows that are already bound.
     */
    private var inCallMode = false
    /**
     * The logged-in user's uid is read once, on first use, and kept for the life of this adapter.
     */
    private val userUidLazy: Lazy<Long> = lazy {
        UserManager.getInstance().user.uid
    }

    private fun getUid(): Long = userUidLazy.value

    // ===== 傳入參數 =====

    fun setPrice(price: Int) {
        this.price = price
    }

    fun setInCallMode(inCallMode: Boolean) {
        this.inCallMode = inCallMode
    }

    // ===== convert =====

    override fun convert(helper: ViewHolder, item: Anchor) {
        // Rebinds every view of the row; convertPayloads also calls it for payload 0.
        Logger.logInfo(TAG, "convert&position=" + helper.adapterPosition)
        helper.binding.giftCount.text = item.userBase.name
        helper.binding.giftName.text = item.live.title
        val liveType = item.live.liveType
        // liveType is stored as an Int, so it is compared with the enum's ordinal.
        val singleType = Live.LiveType.LIVE_SINGLE.ordinal
        updatePriceLabel(helper, item)
        helper.binding.micRow.visibility = if (liveType == singleType) View.VISIBLE else View.GONE
        // A null country hides the flag frame and clears its image, so a recycled row shows no
        // earlier host's flag.
        val country = CountryRepo().getCountry(item.userBase.country)
        if (country != null) {
            helper.binding.giftFrame.visibility = View.VISIBLE
            ImageLoaderHelper.loadCircle(
                mContext,
                country.flag,
                R.drawable.ic_live_avatar_placeholder,
                R.drawable.ic_live_avatar_placeholder,
                helper.binding.giftIcon,
            )
        } else {
            helper.binding.giftFrame.visibility = View.GONE
            helper.binding.giftIcon.setImageDrawable(null)
        }
        val imageLoader = ImageLoader.Builder(mContext)
            .placeholder(R.drawable.ic_live_cover_placeholder)
            .error(R.drawable.ic_live_cover_placeholder)
            .centerCrop()
            .roundedCorners(8)
            .build()
        imageLoader.load(item.live.cover, helper.binding.cover)
        // Hosts in a call or with secretOn() get a blurred small cover; all others get a plain
        // one.
        if (item.live.isInCall) {
            ImageLoader.Builder(mContext)
                .placeholder(R.drawable.ic_call_cover_placeholder)
                .error(R.drawable.ic_call_cover_placeholder)
                .centerCrop()
                .blur(15, 5)
                .roundedCorners(4)
                .build()
                .load(item.live.cover, helper.binding.icon)
        } else if (item.live.secretOn()) {
            ImageLoader.Builder(mContext)
                .placeholder(R.drawable.ic_call_cover_placeholder)
                .error(R.drawable.ic_call_cover_placeholder)
                .centerCrop()
                .blur(15, 5)
                .roundedCorners(4)
                .build()
                .load(item.live.cover, helper.binding.icon)
        } else {
            ImageLoader.Builder(mContext)
                .placeholder(R.drawable.ic_call_cover_placeholder)
                .error(R.drawable.ic_call_cover_placeholder)
                .centerCrop()
                .roundedCorners(4)
                .build()
                .load(item.live.cover, helper.binding.icon)
        }
        // The avatar view is hidden for followed hosts; the Boolean payload sets the same view
        // without a full rebind.
        helper.binding.avatar.visibility =
            if (item.relation.follow()) View.GONE else View.VISIBLE
        // Clicks on these child views are delivered through the adapter's child click listener.
        helper.addOnClickListener(
            R.id.btn_call_background,
            R.id.layout_banner_info,
            R.id.btn_close,
        )
    }

    // ===== convertPayloads =====

    override fun convertPayloads(helper: ViewHolder, item: Anchor, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        // With no payloads there is nothing more to handle here.
        if (payloads.isEmpty()) return
        // Only the first payload is read. A Boolean sets follow state, Int 1 starts the preview
        // and Int 2 stops it. The diff callback's 0 rebinds the whole row. Any other value does
        // nothing.
        when (val payload = payloads[0]) {
            is Boolean -> {
                helper.binding.avatar.visibility = if (payload) View.GONE else View.VISIBLE
            }
            is Int -> {
                if (payload == 2) {
                    onPreviewDetached(helper, item)
                } else if (payload == 1) {
                    onPreview(helper, item)
                } else if (payload == 0) {
                    convert(helper, item)
                }
            }
        }
    }

    // ===== 生命週期 =====

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        Logger.logWarn(TAG, "onViewAttachedToWindow, position=${holder.adapterPosition}")
        val position = holder.adapterPosition
        // A holder without a valid position has no item to preview.
        if (position == RecyclerView.NO_POSITION) return
        // Only the first row previews automatically.
        if (position == 0) {
            holder.binding.icon.visibility = View.VISIBLE
            // The current channel is left only when no floating view or party room is active, so
            // an ongoing session is not dropped.
            if (!LiveFloatingView.hasFloatingView() &&
                !FloatingPartyManager.getInstance().isInRoom()
            ) {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.getInstance().leaveCurrentChannel()
                }
            }
            // The anchor is looked up by adapter position in mData.
            val anchor = mData[position]
            onPreview(holder, anchor)
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Logger.logWarn(TAG, "onViewDetachedFromWindow, position=${holder.adapterPosition}")
        val position = holder.adapterPosition
        // Every row, whichever position, stops its preview when it leaves the window.
        if (position == RecyclerView.NO_POSITION) return
        val anchor = mData[position]
        onPreviewDetached(holder, anchor)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        Logger.logWarn(TAG, "onViewRecycled, position=${holder.adapterPosition}")
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        // A missing item at this position skips cleanup.
        val anchor = mData[position] ?: return
        onPreviewDetached(holder, anchor)
    }

    // ===== 核心預覽方法 =====

    private fun onPreview(holder: ViewHolder, anchor: Anchor) {
        // Every path first shows the icon and refreshes the price labels before choosing between a
        // blurred cover, nothing, or a live preview.
        Logger.logWarn(TAG, "onPreview&position=${holder.adapterPosition}")
        holder.binding.icon.visibility = View.VISIBLE
        updatePriceLabel(holder, anchor)
        // With a floating view or party room active, the RTC engine is left alone and only a
        // blurred cover is drawn.
        if (LiveFloatingView.hasFloatingView() ||
            FloatingPartyManager.getInstance().isInRoom()
        ) {
            ImageLoader.Builder(mContext)
                .placeholder(R.drawable.ic_call_cover_placeholder)
                .error(R.drawable.ic_call_cover_placeholder)
                .centerCrop()
                .blur(15, 5)
                .roundedCorners(4)
                .build()
                .load(anchor.live.cover, holder.binding.icon)
            return
        }
        if (RtcEngineManager.hasInstance()) {
            // Clears earlier remote views, so the engine draws only the one preview set up below.
            RtcEngineManager.getInstance().removeAllRemoteViews()
        }
        // A host already in a call gets no preview; the icon stays visible over the blurred cover
        // set in convert.
        if (anchor.live.isInCall) {
            holder.binding.icon.visibility = View.VISIBLE
        } else {
            // Without an engine or an RTC config, the row keeps its cover image.
            if (!RtcEngineManager.hasInstance()) return
            val config = anchor.live.liveRtcConfig ?: return
            // Leaves, then joins without audio, enables video, and attaches the host's uid to a
            // fresh surface in the same channel, in that order.
            RtcEngineManager.getInstance().leaveChannelByName(config.channel, getUid().toInt())
            RtcEngineManager.getInstance().joinChannelWithoutAudio(
                config.token,
                config.channel,
                getUid().toInt(),
            )
            RtcEngineManager.getInstance().enableVideo()
            val surfaceView = createPreviewSurface(holder)
            RtcEngineManager.getInstance().setupRemoteViewWithChannel(
                anchor.userBase.uid.toInt(),
                getUid(),
                surfaceView,
                config.channel,
            )
        }
    }

    private fun onPreviewDetached(holder: ViewHolder, anchor: Anchor) {
        Logger.logWarn(TAG, "onPreviewDetached&position=${holder.adapterPosition}")
        holder.binding.icon.visibility = View.VISIBLE
        // Same guard as onPreview: with a floating view or party room active, the engine and the
        // frame are not touched.
        if (LiveFloatingView.hasFloatingView() ||
            FloatingPartyManager.getInstance().isInRoom()
        ) {
            ImageLoader.Builder(mContext)
                .placeholder(R.drawable.ic_call_cover_placeholder)
                .error(R.drawable.ic_call_cover_placeholder)
                .centerCrop()
                .blur(15, 5)
                .roundedCorners(4)
                .build()
                .load(anchor.live.cover, holder.binding.icon)
            return
        }
        // Dropping the frame's children removes the preview SurfaceView from the row.
        holder.binding.frame.removeAllViews()
        if (!RtcEngineManager.hasInstance()) return
        // Without a config only the remote view is removed; no channel is left.
        val config = anchor.live.liveRtcConfig
        if (config != null) {
            RtcEngineManager.getInstance().leaveChannelByName(config.channel, getUid().toInt())
        }
        RtcEngineManager.getInstance().removeRemoteView(anchor.userBase.uid.toInt())
    }

    // ===== updatePriceLabel =====

    private fun updatePriceLabel(holder: ViewHolder, anchor: Anchor) {
        // Only single-host rooms can be called, so only they show these labels. Other live types
        // hide them, so a recycled holder keeps no earlier host's price.
        if (anchor.live.liveType == Live.LiveType.LIVE_SINGLE.ordinal) {
            // In call mode the seat and price row is replaced by the name view.
            if (inCallMode) {
                holder.binding.name.visibility = View.VISIBLE
                holder.binding.seatRow.visibility = View.GONE
            } else {
                holder.binding.name.visibility = View.GONE
                holder.binding.seatRow.visibility = View.VISIBLE
                // A price of 0 or below shows the host's own price in the timer and hides the
                // status line.
                if (price > 0) {
                    holder.binding.status.visibility = View.VISIBLE
                    holder.binding.timer.text = price.toString()
                    holder.binding.status.text =
                        SpanTextFormatter.buildStrikePrice(mContext, anchor.live.price.toLong())
                } else {
                    holder.binding.status.visibility = View.GONE
                    holder.binding.timer.text = anchor.live.price.toString()
                    holder.binding.status.text = ""
                }
            }
        } else {
            holder.binding.name.visibility = View.GONE
            holder.binding.seatRow.visibility = View.GONE
        }
    }

    // ===== createPreviewSurface =====

    private fun createPreviewSurface(holder: ViewHolder): SurfaceView {
        val surfaceView = SurfaceView(mContext)
        // The surface is marked secure unless ChannelUtils.isRoot() returns true.
        surfaceView.setSecure(!ChannelUtils.isRoot())
        holder.binding.frame.removeAllViews()
        // Index 0 puts the video beneath the frame's other children; -1, -1 is MATCH_PARENT for
        // both sides.
        holder.binding.frame.addView(
            surfaceView,
            0,
            FrameLayout.LayoutParams(-1, -1),
        )
        return surfaceView
    }

    // ===== ViewHolder =====

    class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The binding is created once per holder and reused on every bind.
         */
        val binding: ItemGuestCallBinding = ItemGuestCallBinding.bind(view)
    }

    // ===== DiffCallback =====

    class QuickDiffCallBack protected constructor() : BaseQuickDiffCallback<Anchor>(null) {
        override fun areItemsTheSame(oldItem: Anchor, newItem: Anchor): Boolean {
            // A row keeps its identity only when both uid and shortId match.
            return oldItem.userBase.uid == newItem.userBase.uid &&
                oldItem.userBase.shortId == newItem.userBase.shortId
        }

        override fun areContentsTheSame(oldItem: Anchor, newItem: Anchor): Boolean {
            // Contents are compared by liveId alone, so other field changes under the same liveId
            // produce no update.
            return oldItem.live.liveId == newItem.live.liveId
        }

        override fun getChangePayload(oldItem: Anchor, newItem: Anchor): Any {
            // convertPayloads rebinds the whole row for 0, so a changed row is redrawn through the
            // payload path.
            return 0
        }
    }
}
