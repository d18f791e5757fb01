/*
 * Top overlay layer that builds fragment transactions through the fragment manager of its assigned
 * roomController. The method returns null until roomController is set.
 */
package com.lorbevia.mango.ui.widget.live

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.fragment.app.FragmentTransaction

/**
 * 最上层
 */
class LiveTopLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var roomController: LiveRoomHost? = null

    private fun getFragmentTransaction(): FragmentTransaction? {
        return roomController?.getFragmentManager2()?.beginTransaction()
    }
}
