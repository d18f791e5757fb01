/*
 * Lazily created singleton LiveData carrying connection state; post works from any thread, while
 * set and reset write directly and must run on the main thread.
 */
package com.lorbevia.mango.data.model.manager

import androidx.lifecycle.LiveData

class NetworkStateLiveData private constructor() : LiveData<NetworkStateLiveData.State>() {
    enum class State {
        CONNECTED, CONNECTING, DISCONNECTED, FAILED
    }

    companion object {
        @JvmStatic
        val instance: NetworkStateLiveData
            get() = Instance.instance
    }

    private object Instance {
        val instance = NetworkStateLiveData()
    }

    fun post(state: State) {
        postValue(state)
    }

    fun reset() {
        setValue(State.CONNECTED)
    }
    fun set(state : State){
        setValue(state)
    }
}
