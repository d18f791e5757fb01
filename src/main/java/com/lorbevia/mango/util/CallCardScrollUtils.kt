/*
 * Tracks idle time for the guest call card carousel and posts GuestCallCardEvent(true) to rotate
 * it after about a minute without interaction. A background coroutine ticks once a second, adding
 * one to idleSeconds while rotation is enabled. Once the count passes 60, the coroutine sets it
 * back to zero and posts the event. Touch and lifecycle calls reset the counter and switch
 * rotateEnabled, and onPause or release cancel the loop, so onResume or setupJob must run to start
 * it again.
 */
package com.lorbevia.mango.util

import com.lorbevia.mango.event.GuestCallCardEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 监听连麦卡片轮播
 */
object CallCardScrollUtils {
    private val TAG:String = CallCardScrollUtils::class.java.simpleName
    @Volatile
    private var idleSeconds:Long = 0L
    @Volatile
    private var rotateEnabled:Boolean = true
    get() {
        return field
    }
    private var job:Job? = null
    /**
     * 每秒检测一次：空闲超过 60 秒且允许轮播时触发轮播，
     * 否则在允许轮播时累计空闲时间
     */
    private fun ensureJob(){
        // A cancelled job is replaced, so cancelJob followed by ensureJob starts a fresh loop.
        if(job == null || job?.isCancelled == true){
            job = CoroutineScope(Dispatchers.Default).launch {
                flow {
                    while (true){
                        // Starting from 0, the count reaches 61 after 61 idle ticks, so the first
                        // rotation comes on the next tick, about 62 seconds after the last reset.
                        val dequal = (getIdleSeconds() > 60 && isRotateEnabled())
                        emit(dequal)
                        delay(1000)
                    }
                }.flowOn(Dispatchers.Default).collect{
                    if(it){
                        Logger.logWarn(TAG,"轮播")
                        setIdleSeconds(0)
                        //通知刷新界面
                        EventBus.getDefault().post(GuestCallCardEvent(true))
                    }else{
                        synchronized(CallCardScrollUtils::class.java){ // the lock of the @JvmStatic @Synchronized methods
                            if(isRotateEnabled()){
                                setIdleSeconds(getIdleSeconds()+1)
                            }
                        }
                        Logger.logWarn(TAG,"未可轮播：累计空闲时间=${getIdleSeconds()}")
                    }
                }
            }
        }
    }
    private fun cancelJob(){
        Logger.logWarn(TAG, "cancelJob")
        if(job?.isCancelled == false){
            job?.cancel()
        }
    }
    @JvmStatic
    @Synchronized
    fun onPause(){
        Logger.logWarn(TAG, "onPause")
        idleSeconds = 0
        rotateEnabled = false
        cancelJob()
    }
    @JvmStatic
    fun onResume(){
        Logger.logWarn(TAG, "onResume")
        reset()
        cancelJob()
        ensureJob()
    }
    @JvmStatic
    @Synchronized
    fun onTouchDown(){
        Logger.logWarn(TAG, "onTouchDown")
        idleSeconds = 0
        rotateEnabled = false
    }
    @JvmStatic
    @Synchronized
    fun onTouchUp(){
        Logger.logWarn(TAG, "onTouchUp")
        // Releasing a touch restarts the idle count from zero, so rotation waits a full minute
        // again.
        idleSeconds = 0
        rotateEnabled = true
    }
    @JvmStatic
    fun release(){
        Logger.logWarn(TAG, "release")
        reset()
        cancelJob()
    }
    @JvmStatic
    @Synchronized
    fun reset(){
        Logger.logWarn(TAG, "reset")
        idleSeconds = 0
        rotateEnabled = true
    }
    @JvmStatic
    fun setupJob(){
        Logger.logWarn(TAG, "setupJob")
        reset()
        cancelJob()
        ensureJob()
    }
    @JvmStatic
    fun setIdleSeconds(value:Long){
        idleSeconds = value
    }
    @JvmStatic
    fun getTag():String{
        return TAG
    }
    @JvmStatic
    fun getIdleSeconds():Long{
        return idleSeconds
    }
    @JvmStatic
    fun isRotateEnabled():Boolean{
        return rotateEnabled
    }
}
