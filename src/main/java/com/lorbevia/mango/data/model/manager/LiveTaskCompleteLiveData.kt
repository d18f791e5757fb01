/*
 * Shared integer LiveData that can be posted from any thread and reads as 0 until a value arrives.
 */
package com.lorbevia.mango.data.model.manager

import androidx.lifecycle.LiveData

object LiveTaskCompleteLiveData : LiveData<Int>() {
    fun setComplete(complete : Int) {
        postValue(complete)
    }

    override fun getValue(): Int {
        return super.getValue() ?: 0
    }
}
