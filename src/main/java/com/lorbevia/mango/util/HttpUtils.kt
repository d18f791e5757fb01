/*
 * Monitors whether a VPN is active and what the device's public IP is, and reports changes to
 * either one to the server. startVpnMonitoring turns monitoring on and calls checkVpnAndIp. That
 * call launches one background job, which waits a second, fetches the public IP at most once per
 * recheck interval, and reads the VPN state. It uploads a log only when this pair differs from the
 * last reported pair. Callers, the coroutine and Retrofit callbacks all share the mutable fields,
 * and every read and write of them happens under lock. At each step the job checks that it is
 * still active and still the current checkJob, so stopVpnMonitoring or cancelChecks can abandon a
 * check partway through.
 */
package com.lorbevia.mango.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import com.lorbevia.mango.data.http.param.BaseParam
import com.lorbevia.mango.data.http.param.LogParam
import com.lorbevia.mango.data.http.service.MiscService
import com.lorbevia.mango.data.model.PublicIp
import com.lorbevia.mango.http.ApiCallback
import com.lorbevia.mango.http.RetrofitClient
import com.lorbevia.mango.net.result.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import java.net.MalformedURLException
import java.net.URL

object HttpUtils {

    // VPN 状态缓存锁
    private val lock = Any()
    // 当前公网 IP
    private var currentIp: String? = null
    // 上次网络检测时间戳
    private var lastCheckTime: Long? = null
    // 已上报的 IP
    private var reportedIp: String? = null
    // 已上报的 VPN 状态
    private var reportedVpnState: Boolean? = null

    // 正在进行的检测任务
    private var checkJob: Job? = null
    // 正在进行的 IP 请求
    private var ipCall: Call<ApiResult<PublicIp>>? = null
    // 正在进行的上报请求
    private var uploadCall: Call<ApiResult<*>>? = null
    // VPN 监听开关
    private var vpnMonitoringEnabled = false



    /**
     * Handles the response for one specific upload call. Shared state is touched only if that call
     * is still the current uploadCall, so a response that arrives after stopVpnMonitoring cleared
     * it is ignored.
     */
    private class VpnLogCallback(
        private val call: Call<ApiResult<*>>,
        private val ip: String?,
        private val vpnEnabled: Boolean
    ) : ApiCallback<ApiResult<*>>() {
        override fun onSucceed(data: ApiResult<*>?) {
            synchronized(lock) {
                if (uploadCall === call) {
                    uploadCall = null
                    // The reported values change only on a successful ApiResult, so a failed
                    // upload keeps the old state and the next check compares against it again. A
                    // null ip keeps the earlier reportedIp.
                    if (data != null && data.isSuccess()) {
                        if (ip != null) {
                            reportedIp = ip
                        }
                        reportedVpnState = vpnEnabled
                    }
                }
            }
        }

        override fun onFailed(errorMsg: String) {
            synchronized(lock) {
                if (uploadCall === call) {
                    uploadCall = null
                }
            }
        }
    }

    private fun uploadVpnLog(job: Job, vpnEnabled: Boolean, ip: String?) {
        val param = LogParam(buildVpnParam(vpnEnabled))
        val call = RetrofitClient.createService(MiscService::class.java)
            .uploadVpnLog(BaseParam(param))
        val callback = VpnLogCallback(call, ip, vpnEnabled)
        synchronized(lock) {
            // The call is built outside the lock, but it is enqueued only if this job still owns
            // the check.
            if (!job.isActive || checkJob !== job) {
                return
            }
            // At most one upload is in flight. While one is pending, the new report is dropped,
            // and a later check compares again against the unchanged reported state.
            if (uploadCall != null) {
                return
            }
            uploadCall = call
            call.enqueue(callback)
        }
    }

    private fun fetchPublicIp(job: Job): String? {
        val call = RetrofitClient.createService(MiscService::class.java)
            .fetchPublicIpSilently(BaseParam<Any?>(null))
        synchronized(lock) {
            if (!job.isActive || checkJob !== job) {
                return null
            }
            // Registering the call lets cancelChecks or stopVpnMonitoring cancel this blocking
            // request from another thread.
            ipCall = call
        }
        return try {
            // A non-2xx response, a missing body, an unsuccessful ApiResult or a missing ip all
            // yield null, and so does an exception from a failed or cancelled call.
            call.execute().takeIf { it.isSuccessful }?.body()?.takeIf { it.isSuccess() }?.data?.ip
        } catch (e: Exception) {
            null
        } finally {
            // The field is cleared only if no newer request has replaced it.
            synchronized(lock) {
                if (ipCall === call) {
                    ipCall = null
                }
            }
        }
    }

    /**
     * Example: lastCheck 100000 and now 250000 differ by 150000 ms, which is below the 180000 ms
     * interval, so the result is false. A null lastCheck means no check has happened yet, so a
     * recheck is always due.
     */
    fun isRecheckDue(lastCheck: Long?, now: Long): Boolean {
        if (lastCheck == null) {
            return true
        }
        return now - lastCheck >= HTTP_RECHECK_INTERVAL
    }


    /**
     * 验证 URL 合法性
     */
    fun isValidUrl(url: String): Boolean {
        return try {
            URL(url)
            true
        } catch (e: MalformedURLException) {
            false
        }
    }

    /**
     * 开启 VPN 监听
     */
    @JvmStatic
    fun startVpnMonitoring(context: Context) {
        synchronized(lock) {
            vpnMonitoringEnabled = true
        }
        checkVpnAndIp(context)
    }

    @JvmStatic
    fun checkVpnAndIp(context: Context) {
        val appContext = context.applicationContext
        synchronized(lock) {
            if (!vpnMonitoringEnabled) return
            // A running check is never restarted, so repeated calls while one is active are
            // ignored.
            if (checkJob != null && checkJob?.isActive == true) return
            checkJob = CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                val job = coroutineContext[Job]
                if (job == null) return@launch
                var shouldCheckIp: Boolean
                synchronized(lock) {
                    // lastCheckTime is stamped before the fetch. A failed fetch therefore still
                    // counts as a check, and the next real fetch waits the full interval while
                    // currentIp is used instead.
                    if (!job.isActive || checkJob !== job) return@launch
                    val now = SystemClock.elapsedRealtime()
                    shouldCheckIp = isRecheckDue(lastCheckTime, now)
                    if (shouldCheckIp) {
                        lastCheckTime = now
                    }
                }
                if (!job.isActive || checkJob !== job) return@launch

                val ip: String? = if (shouldCheckIp) {
                    // If the fetch fails, the last known IP is used, so a transient failure does
                    // not look like an IP change.
                    fetchPublicIp(job) ?: synchronized(lock) { currentIp }
                } else {
                    synchronized(lock) { currentIp }
                }
                if (!job.isActive) return@launch

                val vpnEnabled = isVpnConnected(appContext)
                var shouldUpload: Boolean
                synchronized(lock) {
                    if (!job.isActive || checkJob !== job) return@launch
                    if (ip != null) {
                        currentIp = ip
                    }
                    shouldUpload = isReportNeeded(reportedIp, reportedVpnState, ip, vpnEnabled)
                }
                if (shouldUpload) {
                    uploadVpnLog(job, vpnEnabled, ip)
                }
            }
        }
    }

    /**
     * 判断是否需要上报
     */
    fun isReportNeeded(storedIp: String?, storedVpnState: Boolean?, newIp: String?, vpnEnabled: Boolean): Boolean {
        // A null storedVpnState never equals vpnEnabled, so the first check after a start or a
        // stop always reports. A null newIp never counts as an IP change. Example: stored ("a",
        // false) and new (null, false) give false.
        val vpnChanged = storedVpnState != vpnEnabled
        val ipChanged = newIp != null && storedIp != newIp
        return vpnChanged || ipChanged
    }

    /**
     * 停止 VPN 监听
     */
    @JvmStatic
    fun stopVpnMonitoring() {
        // This also clears reportedIp and reportedVpnState, which forces the next monitored check
        // to upload.
        synchronized(lock) {
            vpnMonitoringEnabled = false
            checkJob?.cancel()
            checkJob = null
            ipCall?.cancel()
            ipCall = null
            uploadCall?.cancel()
            uploadCall = null
            reportedIp = null
            reportedVpnState = null
        }
    }

    /**
     * 取消检测任务和 IP 请求
     */
    @JvmStatic
    fun cancelChecks() {
        // Unlike stopVpnMonitoring, this keeps monitoring enabled and leaves any pending upload
        // and the reported state alone, so a later checkVpnAndIp can start a fresh check.
        synchronized(lock) {
            checkJob?.cancel()
            checkJob = null
            ipCall?.cancel()
            ipCall = null
        }
    }


    /**
     * 取 "url=" 之后的部分
     */
    @JvmStatic
    fun extractUrlParam(url: String): String {
        // A string without "url=" is returned unchanged.
        return url.substringAfter("url=")
    }

    /**
     * HTTP 转 HTTPS
     */
    fun toHttpsUrl(url: String): String {
        val protocol = URL(url).protocol
        return if (protocol != "http") url else url.replaceFirst("http", "https", ignoreCase = true)
    }

    /**
     * 构造 VPN 上报参数
     */
    fun buildVpnParam(vpnEnabled: Boolean): String {
        return "vpn_enabled=$vpnEnabled"
    }


    private fun isVpnConnected(context: Context): Boolean {
        // 仅通过 NetworkCapabilities.TRANSPORT_VPN 判定 VPN 连接状态
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // Any network with the VPN transport counts, not only the active network. With no networks
        // the result is false.
        for (network in cm.allNetworks) {
            val cap = cm.getNetworkCapabilities(network)
            if (cap != null && cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true
            }
        }
        return false
    }

    /**
     * Three minutes in milliseconds, compared against differences of SystemClock.elapsedRealtime
     * values.
     */
    private const val HTTP_RECHECK_INTERVAL = 3 * 60 * 1000L
}
