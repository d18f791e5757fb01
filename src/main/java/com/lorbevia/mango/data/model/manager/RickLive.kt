/*
 * Flags a run of near-duplicate messages by edit-distance similarity within a time window.
 * findSimilar records each non-empty message with its time; a similar cached message from the last
 * 60 seconds becomes the baseline, with the count set to 2 and the window started. rickMsg counts
 * further messages at least rickMsgLength long that resemble the baseline and returns true once
 * the count equals the configured maximum.
 */
package com.lorbevia.mango.data.model.manager

import com.lorbevia.mango.data.repository.AppConfsRepo
import kotlin.math.max
import kotlin.math.min

class RickLive private constructor() {
    private var rickMsgNum = 0
    private var rickMsg: String? = null
    private var startTime = 0L
    private var rickMaxCount = 5
    private var rickMsgLength = 10
    private var rickDuration = 60 * 1000L
    private var rickDegree = 80


    // 所有消息及其发送时间缓存
    val messageMap = HashMap<String, Long>()
    var baseLine: String? = null

    init {
        val repo = AppConfsRepo()
        val confs = repo.getConfs()
        // The configured interval is in seconds, hence the conversion; rickDegree keeps its 80
        // percent default.
        rickMaxCount = confs.mateNum
        rickMsgLength = confs.mateChar
        rickDuration = confs.intervalTime * 1000L
    }

    /**
     * Check In Valid Times
     */
    private fun isEnableTime(): Boolean {
        // False until a window has been started, since startTime 0 makes the elapsed time
        // enormous.
        return (System.currentTimeMillis() - startTime <= rickDuration)
    }

    /**
     * Find Similar Message
     */
    fun findSimilar(message : String){
        if (message.isNotEmpty()) {
            val currentTime = System.currentTimeMillis()
            val findSimilarMessage = findSimilarMessage(message,currentTime,messageMap,60 * 1000L)
            if (null != findSimilarMessage) {
                baseLine = findSimilarMessage
                rickMsgNum = 2
                startTime = currentTime
            }
            // Stored whether or not a match was found, overwriting the time of an identical
            // earlier message; nothing is evicted before reset.
            messageMap[message] = currentTime

        }
    }

    /**
     * Find Similar Message
     */
    fun findSimilarMessage(message:String,currentTime : Long,messageMap:HashMap<String,Long>,duration : Long) : String? {
        messageMap.keys.forEach {
            // HashMap order is unspecified, so with several matches any one may be returned.
            val matches = similar(message, it) && (currentTime - messageMap[it]!!) <= duration
            if (matches) {
                return it
            }
        }
        return null
    }

    /**
     * 重置
     */
    fun reset() {
        rickMsgNum = 0
        baseLine = null
        startTime = 0L
        messageMap.clear()
    }

    fun rickMsg(msg: String): Boolean {
        if (msg.isEmpty()) {
            return false
        }
        if (msg.length < rickMsgLength) {
            return false
        }
        if (rickMsgNum == 0) {
            if (null != baseLine && similar(baseLine!!, msg)) {
                rickMsgNum++
                startTime = System.currentTimeMillis()
            }
        } else {
            if (isEnableTime()) {
                if (null != baseLine && similar(baseLine!!, msg)) {
                    rickMsgNum++
                }
            } else {
                // Once the window has expired the count drops to 0 and this message is not
                // counted.
                rickMsgNum = 0
            }
        }
        // True only on the exact count: with a maximum of 5, the seeded 2 and three more similar
        // messages give true, and the next gives 6 and false.
        return rickMsgNum == rickMaxCount
    }

    fun similar(s: String, other: String): Boolean {
         // For "hello world" and "hello world!", distance 1 over length 12 scores about 0.92,
         // above the 0.8 threshold; two empty strings divide 0 by 0 and are never similar.
         return (1 - LevenshteinDistance.computeLevenshteinDistance(s, other)
            .toDouble() / max(s.length, other.length)) >= rickDegree / 100.0
    }

    companion object {
        val INSTANCE = RickLive()
    }

    object LevenshteinDistance {
        fun computeLevenshteinDistance(s: String, t: String): Int {
            val fLen = s.length
            val tLen = t.length
            val dist = Array(fLen + 1) { IntArray(tLen + 1) }
            for (j in 0..fLen) dist[j][0] = j
            for (j in 0..tLen) dist[0][j] = j
            for (j in 1..tLen){
                for (i in 1..fLen){
                    // Each cell holds the edit distance of the prefixes s[0, i) and t[0, j);
                    // unequal chars add 1 to the cheapest of deleting, inserting or substituting.
                    if (s[i - 1] == t[j - 1]) {
                        dist[i][j] = dist[i - 1][j - 1]
                    } else {
                        val a = dist[i - 1][j]
                        val b = dist[i][j - 1]
                        val c = dist[i - 1][j - 1]
                        dist[i][j] = min(a, min(b, c)) + 1
                    }
                }
            }
            return dist[fLen][tLen]
        }
    }
}
