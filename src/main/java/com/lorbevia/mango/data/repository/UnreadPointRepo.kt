package com.lorbevia.mango.data.repository

import android.content.Context
import android.content.SharedPreferences
import com.lorbevia.mango.MangoApplication
import com.lorbevia.mango.data.model.manager.UserManager

/**
 * 小红点相关，不应该只存一个状态，应该以其相关的id进行存储
 */
object UnreadPointRepo {
    
    private const val LIVE_TASK_COMPLETE = "live_task_complete"

    private lateinit var sharePreferences: SharedPreferences
    
    /**
     * The file is named after the uid of the user present when this object is first used, and
     * stays bound to that file afterwards.
     */
    init {
        val myUid = UserManager.getInstance().user.uid
        sharePreferences =
            MangoApplication.getInstance().getSharedPreferences(myUid.toString(), Context.MODE_PRIVATE)
    }

    fun isTaskCompleteUnRead(taskId: Long):Boolean{
        val myUid = UserManager.getInstance().user.uid
        // For example, task 42 reads key live_task_complete42; a task never set reads as false.
        return sharePreferences.getBoolean("${LIVE_TASK_COMPLETE}${taskId}", false)
    }


    fun setTaskCompleteUnRead(taskId: Long, isShow:Boolean){
        val myUid = UserManager.getInstance().user.uid
        sharePreferences.edit().putBoolean("${LIVE_TASK_COMPLETE}${taskId}", isShow).apply()
    }

}
