/*
 * Process-wide LiveData flag telling observers whether an update is available, posted from any
 * thread.
 */
package com.lorbevia.mango.data.model.manager

import androidx.lifecycle.LiveData

/**
 * Decription:版本更新通知
 */
object VersionStateLiveData : LiveData<Boolean>() {
    fun setUpdate(isUpdate : Boolean) {
        postValue(isUpdate)
    }
}
