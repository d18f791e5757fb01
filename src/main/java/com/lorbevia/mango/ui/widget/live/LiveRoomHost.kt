/*
 * Declares what a live room host provides: its fragment manager, lifecycle owner, view models
 * chosen by a shareScope flag, currentTime with per-uid change callbacks, room id setting, and a
 * visibility check with dismissal.
 */
package com.lorbevia.mango.ui.widget.live

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

interface LiveRoomHost {
    fun getFragmentManager2(): FragmentManager

    val currentTime: Long

    fun onTimeChanged(currentTime: Long, uid: Long)

    fun <T : ViewModel> getViewModel(shareScope: Boolean, clazz: Class<T>): T

    val lifecycleOwner: LifecycleOwner

    fun setRoomId(roomId: Long)

    fun isShowing(): Boolean

    fun dismiss()
}
