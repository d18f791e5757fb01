/*
 * Computes a registration-bonus countdown: within 24 hours of the user's registerTime it counts
 * down to registerTime plus 24 hours, otherwise to the last second of the current local day.
 * isNewUser and getBonusExpiryMillis both read the current user from UserManager, and
 * getRemainingBonusMillis picks between the two deadlines. The nested JewelRefresher requests the
 * account and shows the jewel count once it exceeds minJewel; otherwise it posts a delayed message
 * 1 to a handler. The view and handler are held weakly, so once either is cleared its update or
 * retry is skipped.
 */
package com.lorbevia.mango.util

import android.os.Handler

import androidx.appcompat.widget.AppCompatTextView

import com.lorbevia.mango.data.http.param.BaseParam
import com.lorbevia.mango.data.http.service.UserService
import com.lorbevia.mango.data.model.Account
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.http.ApiCallback
import com.lorbevia.mango.http.RetrofitClient
import com.lorbevia.mango.net.result.ApiResult

import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * 注册奖励计时管理器：
 * - 注册24小时内：返回距注册满24小时的剩余时间
 * - 其他情况：返回距今天结束的时间
 */
class RegisterBonusTimer private constructor() {

    companion object {
        private val INSTANCE = RegisterBonusTimer()
        /**
         * 24 * 60 * 60 * 1000 = 86,400,000 ms, used both as the new-user window and as the offset
         * to the bonus expiry.
         */
        private const val BONUS_VALIDATE_TIME: Long = 24 * 60 * 60 * 1000L

        /**
         * 获取单例实例
         */
        @JvmStatic
        fun getInstance(): RegisterBonusTimer = INSTANCE
    }

    /**
     * 判断是否为新用户（注册时间在24小时内）
     * @return true=新用户，false=非新用户或未登录
     */
    fun isNewUser(): Boolean {
        val user = UserManager.getInstance().user ?: return false
        // 新用户阈值：注册后24小时
        return System.currentTimeMillis() - user.registerTime < BONUS_VALIDATE_TIME
    }

    /**
     * 获取剩余刷新计时（毫秒）
     * 新用户返回距注册满24小时的时间，非新用户返回距今天结束的时间
     */
    fun getRemainingBonusMillis(): Long {
        return if (isNewUser()) {
            // Example: registered at 10:00 and now 16:00 gives 10:00 tomorrow minus 16:00 = 18 h =
            // 64,800,000 ms.
            getBonusExpiryMillis() - System.currentTimeMillis()
        } else {
            getEndOfTodayMillis() - System.currentTimeMillis()
        }
    }

    /**
     * 获取今天结束（23:59:59）的毫秒时间戳
     */
    fun getEndOfTodayMillis(): Long {
        val now = System.currentTimeMillis()
        val cal = Calendar.getInstance()
        cal.timeInMillis = now
        // Truncating to midnight, adding one calendar day and subtracting one second yields
        // 23:59:59.000 today in the default time zone, so at 14:30 about 9.5 hours remain.
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        cal.add(Calendar.DAY_OF_MONTH, 1)
        cal.add(Calendar.SECOND, -1)
        return cal.timeInMillis
    }

    /**
     * 获取注册满24小时的时间戳，未登录时返回0
     */
    fun getBonusExpiryMillis(): Long {
        val user = UserManager.getInstance().user ?: return 0
        return user.registerTime + BONUS_VALIDATE_TIME
    }

    /**
     * 宝石数刷新器，请求失败或宝石数未增加时通过 handler 再次触发刷新
     */
    class JewelRefresher(
        textView: AppCompatTextView,
        handler: Handler,
        private val minJewel: Long,
    ) {
        private val textViewRef = WeakReference(textView)
        private val handlerRef = WeakReference(handler)

        /**
         * 请求账户信息，宝石数大于 minJewel 时更新显示，否则1秒后再次发送刷新消息
         */
        fun fetchJewelCount() {
            RetrofitClient.createService(UserService::class.java)
                .fetchUserAccountByAction(BaseParam(null))
                .enqueue(object : ApiCallback<ApiResult<Account>>() {

                    override fun onSucceed(result: ApiResult<Account>) {
                        // A response that is not successful neither updates the view nor posts a
                        // retry, so polling ends there.
                        if (result.isSuccess) {
                            if (result.data.jewel > minJewel) {
                                // 更新UI
                                textViewRef.get()?.text = result.data.jewel.toString()
                            } else {
                                // Nothing here calls fetchJewelCount again; the retry depends on
                                // the handler acting on message 1.
                                handlerRef.get()?.sendEmptyMessageDelayed(1, 1000)
                            }
                        }
                    }

                    override fun onFailed(message: String) {
                        handlerRef.get()?.sendEmptyMessageDelayed(1, 1000)
                    }
                })
        }

        /**
         * 移除 handler 中所有待处理的消息和回调
         */
        fun stopRefresh() {
            // Passing null clears every pending message and callback on that handler, not only the
            // retries posted here.
            handlerRef.get()?.removeCallbacksAndMessages(null)
        }
    }

}
