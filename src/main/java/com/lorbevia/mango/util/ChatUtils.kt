/*
 * Helpers for the chat screens: lookups and in-place trimming on chat lists, a keyword check on
 * message text, and a once-per-day warning gate. The gate's last-warn times persist in the
 * msg_warn preferences, keyed by the tid as a string. shouldWarn reads what markWarned writes, so
 * callers check first and mark after they warn.
 */
package com.lorbevia.mango.util

import android.content.Context
import com.lorbevia.mango.MangoApplication
import com.lorbevia.mango.data.model.ChatInfo
import com.lorbevia.mango.data.model.ChatUserRelation
import com.lorbevia.mango.ui.msg.adapter.MsgType
import java.util.regex.Pattern

object ChatUtils {

    private val warnPrefs =
        MangoApplication.getInstance().getSharedPreferences("msg_warn", Context.MODE_PRIVATE)

    @JvmStatic
    fun findRelation(
        list: List<ChatUserRelation>?,
        tid: Long
    ): ChatUserRelation? {
        if (list == null) return null
        for (relation in list) {
            if (relation.tid == tid) {
                return relation
            }
        }
        return null
    }

    @JvmStatic
    fun trimList(items: MutableList<ChatInfo>?) {
        if (items == null) return
        // Removing through the iterator keeps the loop valid, while removing from the list
        // directly during iteration would throw ConcurrentModificationException.
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().chatViewType == MsgType.CUSTOM_VIP_BECOME) {
                iterator.remove()
            }
        }
    }

    /**
     * True when the list holds a VIP-become row (the rows trimList removes).
     */
    @JvmStatic
    fun isEmpty(items: List<ChatInfo>?): Boolean {
        if (items == null) return false
        for (item in items) {
            if (item.chatViewType == MsgType.CUSTOM_VIP_BECOME) return true
        }
        return false
    }

    fun needWarn(msg: String?): Boolean {
        if (msg == null) return false
        val keywords = arrayOf("WhatsApp", "TOP", "WA", "VCS", "Diamond", "Transfer")
        for (k in keywords) {
            // The match is whole-word and case-insensitive: "use whatsapp" and "wa" match, but
            // "toppings" does not match TOP.
            if (Pattern.compile("\\b" + Pattern.quote(k) + "\\b", Pattern.CASE_INSENSITIVE)
                    .matcher(msg).find()
            ) return true
        }
        return false
    }

    fun shouldWarn(tid: Long): Boolean {
        val last = getLastWarnTime(tid)
        // A stored 0 means this tid was never warned; otherwise a warning is due again once the
        // last one falls on an earlier day.
        return last == 0L || !TimeUtils.isSameDay(last, System.currentTimeMillis())
    }

    fun getLastWarnTime(tid: Long): Long {
        return warnPrefs.getLong(tid.toString(), 0L)
    }

    fun markWarned(tid: Long) {
        warnPrefs.edit().putLong(tid.toString(), System.currentTimeMillis()).apply()
    }
}
