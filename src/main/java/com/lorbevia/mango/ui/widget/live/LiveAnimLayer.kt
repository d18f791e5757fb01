/*
 * Hosts five overlay widgets, each behind its own ViewStub, and inflates each one only when the
 * first item of its kind arrives. Every show method calls its ensure method, which inflates and
 * caches the widget once, then passes the data on to be queued or shown. pauseViews clears pending
 * content but keeps the widgets, while releaseViews also drops the references. lifecycleOwner must
 * be set before a widget is first inflated, because binding happens only at that moment.
 */
package com.lorbevia.mango.ui.widget.live

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lorbevia.mango.data.im.payload.live.LiveCp
import com.lorbevia.mango.data.im.payload.live.LiveGift
import com.lorbevia.mango.data.im.payload.live.LiveVipEntry
import com.lorbevia.mango.databinding.LayerLiveAnimBinding
import com.lorbevia.mango.ui.widget.SuperCarLayout
import com.lorbevia.mango.ui.widget.cp.CpGiftLayout
import com.lorbevia.mango.ui.widget.cp.CpNotifyLayout
import com.lorbevia.mango.ui.widget.seatview.MultiGiftView

class LiveAnimLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This two-argument binding inflate attaches the inflated views directly to this layout.
     */
    val binding = LayerLiveAnimBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Only the ensure methods read this, so setting it after a widget exists does not bind that
     * widget.
     */
    var lifecycleOwner: LifecycleOwner? = null

    private var liveGiftLayout: LiveGiftLayout2? = null
    private var cpGiftLayout: CpGiftLayout? = null
    private var cpNotifyLayout: CpNotifyLayout? = null
    private var multiGiftView: MultiGiftView? = null
    private var superCarLayout: SuperCarLayout? = null

    /**
     * Each reference is set to null after it is released, so a later ensure call goes back to its
     * stub instead of reusing the released widget.
     */
    fun releaseViews() {
        multiGiftView?.hide()
        multiGiftView = null
        liveGiftLayout?.release()
        liveGiftLayout = null
        cpGiftLayout?.release()
        cpGiftLayout = null
        cpNotifyLayout?.release()
        cpNotifyLayout = null
        superCarLayout?.release()
        superCarLayout = null
    }

    /**
     * Clears current and pending content but keeps the inflated widgets for reuse.
     */
    fun pauseViews() {
        multiGiftView?.clearGifts()
        liveGiftLayout?.reset()
        cpGiftLayout?.reset()
        cpNotifyLayout?.reset()
        superCarLayout?.reset()
    }

    fun ensureLiveGiftLayout() {
        if(liveGiftLayout == null) {
            // ViewStub.inflate replaces the stub with the layout it names. The cast needs that
            // layout's root to be a LiveGiftLayout2.
            liveGiftLayout = binding.firstStub.inflate() as LiveGiftLayout2
            lifecycleOwner?.let {
                liveGiftLayout?.bindLifecycle(it)
            }
        }
    }

    fun ensureCpGiftLayout() {
        if(cpGiftLayout == null) {
            cpGiftLayout = binding.secondStub.inflate() as CpGiftLayout
            lifecycleOwner?.let {
                cpGiftLayout?.bindLifecycle(it)
            }
        }
    }

    fun ensureCpNotifyLayout() {
        if(cpNotifyLayout == null) {
            // This widget and the multi-gift view are not given the lifecycle owner.
            cpNotifyLayout = binding.thirdStub.inflate() as CpNotifyLayout
        }
    }

    fun ensureMultiGiftView() {
        if(multiGiftView == null) {
            multiGiftView = binding.fourthStub.inflate() as MultiGiftView
        }
    }

    fun ensureSuperCarLayout() {
        if(superCarLayout == null) {
            superCarLayout = binding.fifthStub.inflate() as SuperCarLayout
            lifecycleOwner?.let {
                superCarLayout?.observeLifecycle(it)
            }
        }
    }

    fun showLiveGift(data: LiveGift) {
        ensureLiveGiftLayout()
        liveGiftLayout?.putGift(data)
    }

    fun showCpGift(gift: LiveGift) {
        ensureCpGiftLayout()
        cpGiftLayout?.putGift(gift)
    }

    fun showCpNotify(data: LiveCp) {
        ensureCpNotifyLayout()
        cpNotifyLayout?.enqueue(data)
    }

    fun showMultiGift(data: MultiGiftView.GiftWrap) {
        ensureMultiGiftView()
        multiGiftView?.addGift(data)
    }

    fun showSuperCar(data: LiveVipEntry) {
        ensureSuperCarLayout()
        superCarLayout?.enqueue(data)
    }
}
