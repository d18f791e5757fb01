/*
 * Helpers for the signed-in user: a cached UID, a server refresh that copies the returned user
 * info into the UserManager singleton, and lookups of a UID or type in PK, guest, anchor and
 * coupon lists. The UID is read from UserManager once and reused by refreshUserInfo and isSelf
 * until clearCachedUid drops it. getGuestPosition, by contrast, reads UserManager directly on each
 * call. After a successful refresh, applyUserInfo writes the fields, and ToggleEvent(true) tells
 * listeners the user data changed. Helpers that accept a null list treat it as no match.
 */
package com.lorbevia.mango.util

import com.lorbevia.mango.data.http.param.BaseParam
import com.lorbevia.mango.data.http.param.UserInfoParam
import com.lorbevia.mango.data.http.service.UserService
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser
import com.lorbevia.mango.data.im.payload.pk.PkUser
import com.lorbevia.mango.data.model.Anchor
import com.lorbevia.mango.data.model.Coupon
import com.lorbevia.mango.data.model.UserInfo
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.event.ToggleEvent
import com.lorbevia.mango.http.ApiCallback
import com.lorbevia.mango.http.RetrofitClient
import com.lorbevia.mango.net.result.ApiResult
import org.greenrobot.eventbus.EventBus

/**
 * UserUtils
 *
 * 用户信息工具类。
 *
 * 负责：
 * 1. 获取并缓存本地用户 UID；
 * 2. 从服务器异步拉取用户信息，并将数据写回 [UserManager] 单例；
 * 3. 通过 [EventBus] 发出用户信息已刷新的通知；
 * 4. 对 PK / 连麦列表中的用户做存在性检测。
 *
 */
object UserUtils {

    /**
     * Null means not yet read. The first getCachedUid call fills it, and later changes to the user
     * in UserManager are not seen until clearCachedUid runs.
     */
    private var cachedUid: Long? = null

    /**
     * 判断给定 UID 是否在 PK 用户列表中。
     */
    @JvmStatic
    fun containsPkUser(users: MutableList<PkUser>?, uid: Long): Boolean {
        // A null list gives false rather than an exception, because the call is skipped and null
        // == true is false.
        return users?.any { it.id == uid } == true
    }

    /**
     * 从服务器刷新用户信息，并同步到 [UserManager] 单例。
     */
    @JvmStatic
    fun refreshUserInfo() {
        RetrofitClient.createService(UserService::class.java)
            .fetchUserInfoAction(BaseParam(UserInfoParam(getCachedUid())))
            .enqueue(object : ApiCallback<ApiResult<UserInfo>>() {
                override fun onSucceed(result: ApiResult<UserInfo>) {
                    // A response that arrives but is not marked successful leaves UserManager
                    // unchanged and posts no event, just like a failed call.
                    if (result.isSuccess) {
                        applyUserInfo(result.data)
                        EventBus.getDefault().post(ToggleEvent(true))
                    }
                }

                override fun onFailed(errMsg: String) {}
            })
    }

    /**
     * 在连麦列表中查找当前用户的位置（座位索引）。
     */
    @JvmStatic
    fun getGuestPosition(customs: MutableList<GuestLiveUser>): Int {
        val uid = UserManager.getInstance().user.uid
        // Uses the live UID from UserManager rather than the cache, and returns -1 when no entry
        // matches.
        return customs.firstOrNull { it.uid == uid }?.position ?: -1
    }

    /**
     * 返回缓存的本地 UID；首次调用时从 [UserManager] 读取。
     */
    private fun getCachedUid(): Long {
        return cachedUid ?: run {
            cachedUid = UserManager.getInstance().user.uid
            cachedUid!!
        }
    }

    /**
     * 随机返回 UID 列表中的一个元素，列表为空时返回 `0L`。
     */
    fun firstIdOrZero(ids: MutableList<Long>): Long {
        if (ids.isEmpty()) {
            return 0L
        }
        // Each call may return a different element of the same list; a one-element list always
        // gives that element.
        return ids.random()
    }

    /**
     * 从优惠券列表中找出类型为「支付」的第一张优惠券。
     */
    @JvmStatic
    fun findPayCoupon(coupons: MutableList<Coupon>?): Coupon? {
        return coupons?.firstOrNull { it.couponType == Coupon.COUPON_PAY }
    }

    /**
     * 返回目标 UID 在播主列表中的索引；未找到时返回 `-1`。
     */
    @JvmStatic
    fun indexOfAnchor(list: MutableList<Anchor>?, uid: Long): Int {
        // A null list and a missing UID both give -1, the first through the elvis operator and the
        // second from indexOfFirst.
        return list?.indexOfFirst { it.userBase.uid == uid } ?: -1
    }

    /**
     * 判断给定 UID 是否在连麦用户列表中。
     */
    @JvmStatic
    fun containsGuestUid(users: MutableList<GuestLiveUser>?, uid: Long): Boolean {
        return users?.any { it.uid == uid } == true
    }

    /**
     * 判断给定 UID 是否为当前登录用户。
     */
    @JvmStatic
    fun isSelf(uid: Long): Boolean {
        // Compares against the cached UID, so after the account changes clearCachedUid must run
        // first, or the old user is still treated as self.
        return uid == getCachedUid()
    }

    /**
     * 清除缓存的 UID，强制下次访问时重新读取。
     */
    @JvmStatic
    fun clearCachedUid() {
        cachedUid = null
    }

    /**
     * 将 [UserInfo] 中的字段同步写入 [UserManager] 单例。
     *
     * @param info 属于当前用户的 UserInfo 对象。
     */
    @JvmStatic
    fun applyUserInfo(info: UserInfo?) {
        if (info == null) return

        // These four fields are written on every call. Each nested section below is skipped when
        // it is null, which leaves the earlier values in UserManager.
        UserManager.getInstance().updateAnchor(info.isAnchor)
        UserManager.getInstance().updatePhoneBind(info.isBind)
        UserManager.getInstance().updateBanChatEndTime(info.banChatEndTime)
        UserManager.getInstance().updateHostType(info.hostType)

        info.userDetail?.let {
            UserManager.getInstance().updateAge(it.age)
            UserManager.getInstance().updateBio(it.bio)
            UserManager.getInstance().updateCovers(it.covers)
            UserManager.getInstance().updateRegisterTime(it.registerTime)
            UserManager.getInstance().updateFirstCharge(it.isFirstCharge)
        }

        info.userPrivacy?.let {
            UserManager.getInstance().updateBirthday(it.birthday)
        }

        info.userBase?.let {
            UserManager.getInstance().updateName(it.name)
            UserManager.getInstance().updateAvatar(it.avatar)
            UserManager.getInstance().updateHeadwear(it.headwear)
            UserManager.getInstance().updateCountry(it.country)
            UserManager.getInstance().updateGender(it.gender)
            UserManager.getInstance().updateLevel(it.level)
            UserManager.getInstance().updateLevelIcon(it.levelIcon)
            UserManager.getInstance().updateVipLevel(it.vipLevel)
            UserManager.getInstance().updateVipLevelIcon(it.vipLevelIcon)
            UserManager.getInstance().updateClanId(it.clanId)
            UserManager.getInstance().updateNameColor(it.nameColor)
            UserManager.getInstance().updateWealthGradeIcon(it.currentWealthGradeIconUrl)
        }
    }
}
