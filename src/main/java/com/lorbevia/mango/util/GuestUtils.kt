/*
 * Holds two coroutine timers for a guest call and a cached id for the signed-in user, plus helpers
 * that test or prune lists of guests, coupons and PK data. ensureTimeOutJob and
 * ensureCallingTimeOutJob each cancel their previous job before launching a new one on
 * Dispatchers.IO, so at most one of each is pending. When a job's delay runs out, it posts an
 * event on the default EventBus unless a cancel method stopped it first. The uid is read from
 * UserManager on first use and kept until clearCachedUid, so isCurrentUser and isSpeaking compare
 * against that value until it is cleared.
 */
package com.lorbevia.mango.util

import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser
import com.lorbevia.mango.data.im.payload.pk.PkUser
import com.lorbevia.mango.data.model.Coupon
import com.lorbevia.mango.data.model.Live
import com.lorbevia.mango.data.model.PkGrade
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.event.GuestCallConnectEvent
import com.lorbevia.mango.event.ReadyEvent
import io.agora.rtc2.IRtcEngineEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object GuestUtils {
    private const val TAG = "GuestUtils"
    private const val CALL_TIMEOUT_MS = 5_000L
    private var timeOutJob: Job? = null
    private var callingTimeOutJob: Job? = null

    /**
     * Null means the uid has not been read yet or was cleared; currentUid refills it on the next
     * access.
     */
    private var cachedUid: Long? = null

    /**
     * 连麦呼叫的超时时间
     */
    @JvmStatic
    val callTimeOutMs get() = CALL_TIMEOUT_MS

    @JvmStatic
    val tag get() = TAG

    private val currentUid: Long
        get() {
            if (cachedUid == null) {
                cachedUid = UserManager.getInstance().user.uid
            }
            return cachedUid!!
        }

    /**
     * 取消所有 Job
     */
    @JvmStatic
    fun cancelAllCallJobs() {
        Logger.logWarn(TAG, "cancelAllCallJob")
        cancelTimeOutJob()
        cancelCallingTimeOutJob()
    }

    /**
     * 取消对话中的 Job
     */
    @JvmStatic
    fun cancelCallingTimeOutJob() {
        Logger.logWarn(TAG, "cancelCallingTimeOutJob")
        callingTimeOutJob?.let {
            if (!it.isCancelled) {
                it.cancel()
            }
        }
    }

    /**
     * 取消呼叫超时 Job
     */
    @JvmStatic
    fun cancelTimeOutJob() {
        Logger.logWarn(TAG, "cancelTimeOutJob")
        timeOutJob?.let {
            if (!it.isCancelled) {
                it.cancel()
            }
        }
    }

    // 检查列表中是否不包含指定的 UID
    @JvmStatic
    fun isNotOnGuestList(guestsData: List<GuestLiveUser>, uid: Long): Boolean {
        // An empty list has no match, so it returns true.
        return guestsData.find { it.uid == uid } == null
    }

    // 检查指定 UID 的发言者 volume 是否已超过阈值
    @JvmStatic
    fun isSpeaking(infos: Array<IRtcEngineEventHandler.AudioVolumeInfo>?, uid: Long): Boolean {
        if (infos == null) return false
        // Agora reports the local speaker under uid 0 in volume callbacks, so the current user's
        // own entry is matched by 0. For example, if the current uid is 1001, passing 1001
        // searches for uid 0.
        val targetCID = if (uid == currentUid) { 0L } else { uid }
        return infos.firstOrNull { it.uid.toLong() == targetCID}?.let {
            // The comparison is strict: a volume of exactly 50 counts as not speaking, and a uid
            // missing from infos also gives false.
            it.volume > 50
        } ?: false
    }

    /**
     * 确保对话的超时任务
     */
    @JvmStatic
    fun ensureCallingTimeOutJob() {
        Logger.logWarn(TAG, "ensureCallingTimeOutJob")
        // Cancelling first makes each call restart the 65-second countdown instead of leaving an
        // older timer to fire as well.
        callingTimeOutJob?.cancel()

        callingTimeOutJob = CoroutineScope(Dispatchers.IO).launch {
            delay(65_000L)
            Logger.logWarn(TAG, "ensureCallingTimeOutJob:timeout")
            EventBus.getDefault().post(ReadyEvent(false))
        }
    }

    /**
     * 确保呼叫超时
     */
    @JvmStatic
    fun ensureTimeOutJob() {
        Logger.logWarn(TAG, "ensureTimeOutJob")
        timeOutJob?.cancel()
        // As with the calling timer, a repeat call replaces the pending job, so only the latest
        // CALL_TIMEOUT_MS countdown can post GuestCallConnectEvent.
        timeOutJob = CoroutineScope(Dispatchers.IO).launch {
            delay(CALL_TIMEOUT_MS)
            Logger.logWarn(TAG, "ensureTimeOutJob:timeout")
            EventBus.getDefault().post(GuestCallConnectEvent(true))
        }
    }

    /**
     * 检查 coupon 中是否有连麦到期卡
     */
    @JvmStatic
    fun hasCallCoupon(list: List<Coupon>?) : Boolean {
        // A null list gives false rather than throwing.
        return list?.any { it.couponType  == Coupon.COUPON_CALL } ?: false
    }

    /**
     * 是否为 一对一直播
     */
    @JvmStatic
    fun isSingleLive(live: Live?): Boolean {
        // A null live yields a null liveType, which never equals the ordinal, so it returns false.
        return live?.liveType == Live.LiveType.LIVE_SINGLE.ordinal
    }

    @JvmStatic
    fun isCurrentUser(uid: Long): Boolean {
        return currentUid == uid
    }

    /**
     * 移除 coupon 中的到期卡
     */
    @JvmStatic
    fun removeCallCoupons(list: MutableList<Coupon>?) {
        // Removing through the iterator deletes matches in place during the walk; a null list is a
        // no-op.
        list?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val coupon = iterator.next()
                if (coupon.couponType == Coupon.COUPON_CALL) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * 清理缓存的 UID
     */
    @JvmStatic
    fun clearCachedUid() {
        cachedUid = null
    }

    /**
     * 对遊客列表按位置排序
     *
     * @param guestUsers 遊客列表
     */
    @JvmStatic
    fun sortGuestsByPosition(guestUsers: MutableList<GuestLiveUser>) {
        // sortBy is stable and ascending, so guests with equal positions keep their relative
        // order.
        if (guestUsers.size > 1) {
            guestUsers.sortBy { it.position }
        }
    }

    /**
     * 从 PK 数据中移除所有状态为 0 或 2 的用户
     *
     * @param list PK数据列表
     */
    @JvmStatic
    fun removeFinishedPkUsers(list: MutableList<PkUser>?) {
        list?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val pkUser = iterator.next()
                // Only status 0 or 2 is removed; every other status stays in the list.
                if (pkUser.status == 0 || pkUser.status == 2) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * 从 PK 数据中移除所有状态为 0 或 2 的记录
     *
     * @param list PK数据列表
     */
    @JvmStatic
    fun removeFinishedPkGrades(list: MutableList<PkGrade>?) {
        list?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val pkUser = iterator.next()
                // Same rule as removeFinishedPkUsers, applied to PkGrade records.
                if (pkUser.status == 0 || pkUser.status == 2) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * 从选中数据中移除不在遊客列表中的用户
     *
     * @param guestUsers 遊客列表
     * @param selectGuestMap 选中数据，key 為用户 ID
     */
    @JvmStatic
    fun removeUnselectedGuests(guestUsers: List<GuestLiveUser>, selectGuestMap: HashMap<Long, Int>) {
        // Keeps only entries whose key matches some guest uid; each entry scans the whole guest
        // list.
        val iterator = selectGuestMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val find = guestUsers.find { it.uid == entry.key }
            if (find == null) {
                iterator.remove()
            }
        }
    }
}
