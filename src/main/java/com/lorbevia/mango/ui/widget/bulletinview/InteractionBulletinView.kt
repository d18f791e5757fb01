/*
 * Rotates a list of host-interaction titles through a two-child view switcher. showBulletins and
 * setNewData edit mBulletins and set visibility; once there is more than one item, a main-looper
 * handler fires every 3000 ms and each message calls rotateBulletin, which writes the next title
 * into the hidden item view and then flips the switcher. With one item rotation stops and that
 * title stays in the visible view. Detaching calls stopRotation, which drops the handler, so a
 * later update must start a new one.
 */
package com.lorbevia.mango.ui.widget.bulletinview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lorbevia.mango.data.im.payload.HostInteractionUpdate
import com.lorbevia.mango.data.model.HostInteraction
import com.lorbevia.mango.databinding.BulletinInteractionViewBinding
import com.lorbevia.mango.util.Logger

class InteractionBulletinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Guards against starting a second message chain; only startRotation sets it true.
     */
    private var running: Boolean = false
    private val binding: BulletinInteractionViewBinding
    private var firstItemView: InteractionBulletinItemView
    private var secondItemView:InteractionBulletinItemView
    /**
     * Order of this list is the rotation order; the handler reads it on the main thread.
     */
    var mBulletins: MutableList<HostInteraction> = mutableListOf()
    private var handler: Handler? = null
    /**
     * Index into mBulletins of the title most recently shown by rotation.
     */
    private var currentIndex: Int = 0

    // 初始化块
    init {
        binding = BulletinInteractionViewBinding.inflate(LayoutInflater.from(context), this, true)
        firstItemView = InteractionBulletinItemView(context)
        secondItemView= InteractionBulletinItemView(context)
        createItemViews(context)
        afterInit()
    }

    /**
     * Exactly two item views are added, so showNext alternates between them.
     */
    private fun createItemViews(context: Context){
        firstItemView = InteractionBulletinItemView(context)
        secondItemView= InteractionBulletinItemView(context)
        binding.viewSwitcher.addView(firstItemView)
        binding.viewSwitcher.addView(secondItemView)
    }


    private fun afterInit() {
    }

    /**
     * Moves to the next bulletin and switches to the item view showing it.
     */
    private fun rotateBulletin(){
        // Wraps at the end: with three bulletins, index 2 becomes 3 and resets to 0; an index left
        // past the end after removals also resets to 0.
        currentIndex++
        if (currentIndex >= mBulletins.size){
            currentIndex = 0
        }
        if (mBulletins.isNotEmpty()){
            val interaction = mBulletins[currentIndex]
            // The title goes into whichever view is hidden, so it is already filled when showNext
            // reveals it.
            if (binding.viewSwitcher.currentView == firstItemView){
                if (mBulletins.size > 1){
                    secondItemView.showInteraction(interaction)
                }
            }else{
                if (mBulletins.size > 1) {
                    firstItemView.showInteraction(interaction)
                }
            }
            if (mBulletins.size > 1) {
                binding.viewSwitcher.showNext()
            }
        }
    }

    /**
     * Starts switching bulletins every three seconds on the main thread.
     */
    private fun startRotation() {
        running = true
        if (null == handler){
            val mainLooper = Looper.getMainLooper()
            handler = BulletinHandler(mainLooper)
        }
        // Only the first tick is posted here; BulletinHandler reposts the following ones.
        handler!!.sendEmptyMessageDelayed(0, 3000)
    }

    /**
     * Only empties the list; a pending tick then finds it empty and does not repost.
     */
    fun clearBulletins(){
        this.mBulletins.clear()
    }

    /**
     * Resets the index, removes every pending message and drops the handler, so startRotation
     * builds a fresh one.
     */
    fun stopRotation(){
        Logger.logWarn("InteractionBulletinView","release")
        currentIndex = 0
        running = false
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * Adds the given bulletins and starts rotating when there is more than one.
     */
    fun showBulletins(newBulletins:List<HostInteraction>?) {
        Logger.logWarn("InteractionBulletinView","showAll")
        if ( newBulletins.isNullOrEmpty()){
            Logger.logError("InteractionBulletinView","bulletins can not be null or empty.")
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        if (this.mBulletins.isEmpty()){
            this.mBulletins.addAll(newBulletins)
            if (binding.viewSwitcher.currentView == firstItemView){
                firstItemView.showInteraction(newBulletins[0])
            }else{
                secondItemView.showInteraction(newBulletins[0])
            }
        }else{
            this.mBulletins.addAll(newBulletins)
        }
        if (this.mBulletins.size > 1) {
            if(!running){
                startRotation()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.logWarn("InteractionBulletinView", "onDetachedFromWindow")
        // Stopping here keeps no delayed message pending after the view leaves the window.
        stopRotation()
    }

    /**
     * A null update is ignored. An add appends a bulletin unless one with the same confId exists;
     * a removal drops every bulletin whose confId is in confIdList, for example ids 5, 6 and 7
     * with confIdList 5 and 7 leave only 6. Visibility and rotation are then recomputed from the
     * new size.
     */
    fun setNewData(newData: HostInteractionUpdate?) {
        Logger.logWarn("InteractionBulletinView","setNewData")
        if (newData != null) {
            if (newData.add){
                if (mBulletins.isNotEmpty()) {
                    val add = mBulletins.find {
                        newData.confId == it.confId
                    }
                    if (add == null) {
                        mBulletins.add(HostInteraction(newData.title, newData.confId))
                    }
                } else {
                    mBulletins.add(HostInteraction(newData.title, newData.confId))
                }
            }else{
                if (mBulletins.isNotEmpty()) {
                    val iterator = mBulletins.listIterator()
                    while (iterator.hasNext()) {
                        val bulletin = iterator.next()
                        val any = newData.confIdList.any { it == bulletin.confId}
                        if (any) {
                            iterator.remove()
                        }
                    }
                }
            }
            if (mBulletins.isEmpty()){
                this.visibility = View.GONE
                stopRotation()
            }else{
                this.visibility = View.VISIBLE
                if (mBulletins.size > 1) {
                    if (!running){
                        startRotation()
                    }
                }else if (mBulletins.size == 1){
                    if (running){
                        stopRotation()
                    }
                    if (binding.viewSwitcher.currentView == firstItemView){
                        firstItemView.showInteraction(mBulletins[0])
                    }else{
                        secondItemView.showInteraction(mBulletins[0])
                    }
                }
            }
        }
    }


    /**
     * An inner class so it reads this view's list and handler field; checking the size before both
     * rotating and reposting ends the chain once one or no bulletins remain.
     */
    private inner class BulletinHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            Logger.logWarn("InteractionBulletinView", "InteractionBulletinHandler")
            if (mBulletins.isEmpty()) {
                return
            }
            if (mBulletins.size > 1) {
                rotateBulletin()
            }
            if (mBulletins.size > 1) {
                // Reposts through the field, so after stopRotation has cleared it no further tick
                // is queued.
                handler?.sendEmptyMessageDelayed(0, 3000)
            }
        }
    }

}
