/*
 * Declares currentTime and a per-uid time callback, plus binding seat views by seat id and
 * PartySeat data by position.
 */
package com.lorbevia.mango.ui.widget.live

import android.view.View
import com.lorbevia.mango.data.model.PartySeat

interface PartySeatListener {
    val currentTime: Long

    fun onTimeChanged(currentTime: Long, uid: Long)

    fun bindSeatView(seatId: Long, seatView: View)

    fun bindSeat(seat: PartySeat, position: Int)
}
