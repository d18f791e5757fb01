/*
 * Receives the RTC engine's callbacks, logs each one, and passes a subset of them on to registered
 * RtcEventListener instances, to EventBus, and to app-wide LiveData singletons. Listeners are held
 * through weak references in a concurrent set, so registering a listener does not keep it alive,
 * and dispatch skips references that have been cleared. Several callbacks also update
 * RtcEngineManager, but only after isInitialized() returns true, so events that arrive while the
 * manager does not exist change nothing there. Connection and audio-mixing callbacks turn the
 * SDK's integer states into the app's own state values before posting them.
 */
package com.lorbevia.mango.rtc

import com.lorbevia.mango.data.model.LivePushState
import com.lorbevia.mango.data.model.manager.LivePushStateLiveData
import com.lorbevia.mango.data.model.manager.LiveRtcConnectionStateLiveData
import com.lorbevia.mango.data.model.manager.NetworkStateLiveData
import com.lorbevia.mango.event.RtcErrorEvent
import com.lorbevia.mango.event.UserVideoRenderedEvent
import com.lorbevia.mango.service.Media.MediaStateLiveData
import com.lorbevia.mango.service.Media.PlayerController2
import com.lorbevia.mango.util.Logger
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class RtcEventDispatcher : IRtcEngineEventHandler() {

    private val TAG = RtcEventDispatcher::class.java.name

    /**
     * The set is created on first access. WeakReference keeps Object identity equality, so adding
     * the same listener twice stores two entries. Iteration over this key set is weakly
     * consistent, so listeners can be added or removed while a dispatch loop runs without
     * throwing.
     */
    private val listeners: MutableSet<WeakReference<RtcEventListener>> by lazy { ConcurrentHashMap.newKeySet() }

    fun addListener(listener: RtcEventListener?) {
        if (listener == null) return
        listeners.add(WeakReference(listener))
    }

    fun clearListeners() = listeners.clear()

    fun removeListener(listener: RtcEventListener?) {
        if (listener == null) return
        // Scans the whole set and removes every entry that points at this listener, which covers
        // duplicate registrations. It also prunes entries whose referent was already collected.
        // Dispatch loops never prune, so cleared entries leave the set only here or through
        // clearListeners.
        val it = listeners.iterator()
        while (it.hasNext()) {
            val next = it.next()
            val l = next.get()
            if (l == null || l == listener) it.remove()
        }
    }

    /**
     * 本地视频首帧发布回调
     */
    override fun onFirstLocalVideoFramePublished(source: Constants.VideoSourceType, elapsed: Int) {
        super.onFirstLocalVideoFramePublished(source, elapsed)
        Logger.logInfo(TAG, "onFirstLocalVideoFramePublished(), videoSourceType:$source, elapsed:$elapsed")
    }

    /**
     * 第一帧远端视频显示回调
     */
    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        Logger.logWarn(TAG, "onFirstRemoteVideoFrame(), uid:$uid, width:$width, height:$height, elapsed:$elapsed")
        // Marks the uid as subscribed only when the manager exists. The Int uid is widened to Long
        // for this call.
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().setUidSubscribed(uid.toLong(), true)
        }
        // Order: every listener gets onFirstFrame, then every listener gets onRtcVideoChanged, and
        // only then is a UserVideoRenderedEvent posted to EventBus.
        listeners.forEach { it.get()?.onFirstFrame() }
        listeners.forEach { it.get()?.onRtcVideoChanged(uid) }
        EventBus.getDefault().post(UserVideoRenderedEvent(uid))
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int, newRoleOptions: ClientRoleOptions?) {
        super.onClientRoleChanged(oldRole, newRole, newRoleOptions)
        Logger.logWarn(TAG, "onClientRoleChanged=$newRole")
        // Each listener is notified twice with the same old and new role pair: first through
        // onNetworkQuality, then through onClientRoleChanged.
        listeners.forEach { it.get()?.onNetworkQuality(oldRole,newRole) }
        listeners.forEach { it.get()?.onClientRoleChanged(oldRole, newRole) }
    }

    /**
     * 远端用户(通信场景)／主播(直播场景)加入当前频道回调
     */
    override fun onUserJoined(uid: Int, elapsed: Int) {
        Logger.logWarn(TAG, "onOpponentJoined(), uid:$uid, elapsed:$elapsed")
        // Forwards the joining uid and the elapsed time to listeners through onVideoSize.
        listeners.forEach { it.get()?.onVideoSize(uid, elapsed) }
    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onRejoinChannelSuccess(channel, uid, elapsed)
        Logger.logWarn(TAG, "onRejoinChannelSuccess(), uid:$uid, channel:$channel, elapsed:$elapsed")
        // Both this callback and onFirstLocalVideoFrame end in onRecovered, so listeners cannot
        // tell which event caused it.
        listeners.forEach { it.get()?.onRecovered() }
    }

    override fun onError(err: Int) {
        Logger.logInfo(TAG, "onError(), error:$err")
		// Every error code marks the network state FAILED. Only code 123 is also posted to
		// EventBus as an RtcErrorEvent.
		NetworkStateLiveData.instance.post(NetworkStateLiveData.State.FAILED)
        if(err == 123) EventBus.getDefault().post(RtcErrorEvent(err))
    }

    override fun onFirstLocalVideoFrame(source: Constants.VideoSourceType?, width: Int, height: Int, elapsed: Int) {
        super.onFirstLocalVideoFrame(source, width, height, elapsed)
        Logger.logWarn(TAG, "onFirstLocalVideoFrame(), source:$source, width:$width, height:$height, elapsed:$elapsed")
        listeners.forEach { it.get()?.onRecovered() }
    }

    override fun onLocalVideoStateChanged(source: Constants.VideoSourceType?, state: Int, error: Int) {
        super.onLocalVideoStateChanged(source, state, error)
        Logger.logWarn(TAG, "onLocalVideoStateChanged,source:$source,state:$state, reason:$error")
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        Logger.logInfo(TAG, "onRemoteVideoStateChanged(), uid:$uid, state:$state, reason:$reason, elapsed:$elapsed")
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        Logger.logWarn(TAG, "onUserOffline(), uid:$uid, reason:$reason")
        if (RtcEngineManager.isInitialized()) {
            // Clears the uid's subscription before listeners receive onUserOffline, mirroring the
            // first-remote-frame path.
            RtcEngineManager.getInstance().setUidSubscribed(uid.toLong(), false)
        }
        listeners.forEach { it.get()?.onUserOffline(uid) }
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        Logger.logInfo(TAG, "onNetworkQuality(), uid:$uid, txQuality:$txQuality, rxQuality:$rxQuality")
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        Logger.logWarn(TAG, "onSelfJoined(), channel:$channel, uid:$uid, elapsed:$elapsed")
        if (RtcEngineManager.isInitialized()) {
            // The channel, which may be null, is stored on the manager before listeners receive
            // onMessageReceived with the same channel and uid.
            RtcEngineManager.getInstance().setChannelTag(channel)
        }
        listeners.forEach { it.get()?.onMessageReceived(channel, uid) }
    }

    override fun onConnectionLost() {
        Logger.logInfo(TAG, "onConnectionLost()")
		// Only updates the shared network state and notifies no listener. Listeners get
		// onConnectionLost only from onTokenPrivilegeWillExpire.
		NetworkStateLiveData.instance.post(NetworkStateLiveData.State.FAILED)
    }

    override fun onRemoteVideoStats(stats: RemoteVideoStats?) {
        Logger.logInfo(TAG, "onRemoteVideoStats()")
    }

    override fun onAudioMixingStateChanged(state: Int, reason: Int) {
        super.onAudioMixingStateChanged(state, reason)
        Logger.logWarn(TAG, "onAudioMixingStateChanged,state:$state, reason:$reason")
        // Maps four mixing states to fixed playback values for PlayerController2: 710 to 3, 711 to
        // 2, 713 to 1 and 714 to 7. The 713 branch does not post to MediaStateLiveData, so its
        // observers keep the previous value. Any other state changes nothing.
        when(state){
            710->{//3
                PlayerController2.getInstance().onPlaybackStateChanged(3)
                MediaStateLiveData.getInstance().postState(3)
            }
            711->{//2
                PlayerController2.getInstance().onPlaybackStateChanged(2)
                MediaStateLiveData.getInstance().postState(2)
            }
            713->{//1
                PlayerController2.getInstance().onPlaybackStateChanged(1)
            }
            714->{//7
                PlayerController2.getInstance().onPlaybackStateChanged(7)
                MediaStateLiveData.getInstance().postState(7)
            }
			else->{

			}
        }
    }

    override fun onRemoteAudioStats(stats: RemoteAudioStats?) {
        Logger.logInfo(TAG, "onRemoteAudioStats()")
    }

    override fun onLeaveChannel(stats: RtcStats?) {
        Logger.logWarn(TAG, "onLeaveChannel()")
        // The leave statistics are ignored; listeners receive only onChannelLeft.
        listeners.forEach { it.get()?.onChannelLeft() }
    }

    override fun onLastmileQuality(quality: Int) {
        Logger.logInfo(TAG, "onLastmileQuality(), quality:$quality")
    }

    override fun onLastmileProbeResult(result: LastmileProbeResult?) {
        Logger.logInfo(TAG, "onLastmileProbeResult()")
    }

    override fun onRtcStats(stats: RtcStats) {
        // Logs the whole stats object through its string form.
        Logger.logInfo(TAG, "onRtcStats(), userCount:$stats")
    }

    override fun onRequestToken() {
        super.onRequestToken()
        Logger.logWarn(TAG, "onRequestToken")
    }

    override fun onLocalVideoStats(source: Constants.VideoSourceType?, stats: LocalVideoStats) {
        super.onLocalVideoStats(source, stats)
        Logger.logInfo(TAG, "onLocalVideoStats,source:$source,stats:$stats")
		// Builds a two-line label from the frame rates. For example, captureFrameRate 15 and
		// sentFrameRate 14 give "采集帧:15" and "发送帧:14" separated by a newline. The outer template
		// returns the trimmed string unchanged.
		val info = "${"""
            采集帧:${stats.captureFrameRate}
            发送帧:${stats.sentFrameRate}
        """.trimIndent()}"
        listeners.forEach { it.get()?.onLocalVideoStats(stats,info) }
    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
        super.onTokenPrivilegeWillExpire(token)
        Logger.logWarn(TAG, "onTokenPrivilegeWillExpire")
        // Listeners are told the connection is lost as soon as the token nears expiry. No token
        // renewal happens in this handler.
        listeners.forEach { it.get()?.onConnectionLost() }
    }

    override fun onRtmpStreamingStateChanged(url: String?, state: Int, error: Int) {
        super.onRtmpStreamingStateChanged(url, state, error)
        Logger.logWarn(TAG, "onRtmpStreamingStateChanged,url:$url,state:$state, reason:$error")
    }

    /**
     * 网络状态改变回调
     * @param state
     *      1: 已断开
     *      2: 连接中
     *      3: 已连接
     *      4: 连接中
     *      5: 连接失败
     */
    override fun onConnectionStateChanged(state: Int, reason: Int) {
        Logger.logInfo(TAG, "onConnectionStateChanged(), state:$state, reason:$reason")
        // The raw state is stored before the mapping below. Values outside 1 to 5 therefore still
        // reach this LiveData, while the network and push-state LiveData are left untouched for
        // them.
        LiveRtcConnectionStateLiveData.getInstance().setState(state);
        // Only state 3 sets CONNECT_SUCCEED. The connecting states 2 and 4 set the push state to
        // CONNECT_FAILED while the network state shows CONNECTING.
        when (state) {
            1 -> {
                NetworkStateLiveData.instance.post(NetworkStateLiveData.State.DISCONNECTED)
                LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_FAILED)
            }
            2 -> {
                NetworkStateLiveData.instance.post(NetworkStateLiveData.State.CONNECTING)
                LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_FAILED)
            }
            3 -> {
                NetworkStateLiveData.instance.post(NetworkStateLiveData.State.CONNECTED)
                LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_SUCCEED)
            }
            4 -> {
                NetworkStateLiveData.instance.post(NetworkStateLiveData.State.CONNECTING)
                LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_FAILED)
            }
            5 -> {
                NetworkStateLiveData.instance.post(NetworkStateLiveData.State.FAILED)
                LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_FAILED)
            }
            else -> {

            }
        }
    }

    override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>, totalVolume: Int) {
        super.onAudioVolumeIndication(speakers, totalVolume)
        // Only the first speaker is logged, and the size check keeps an empty array from throwing.
        // Listeners still receive the full array, including when it is empty.
        if (speakers.isNotEmpty()) {
            Logger.logInfo(TAG, "onAudioVolumeIndication(), speaker:${speakers[0].uid}, volume:${speakers[0].volume}")
        }
        listeners.forEach { it.get()?.onAudioVolume(speakers, totalVolume) }
    }

    override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
        Logger.logWarn(TAG, "onChannelMediaRelayStateChanged:state=$state, code=$code")
        // The relay state and code are passed to listeners unchanged through onRemoteAudioState.
        listeners.forEach { it.get()?.onRemoteAudioState(state, code) }
    }

    override fun onTranscodingUpdated() {
        super.onTranscodingUpdated()
        Logger.logWarn(TAG, "onTranscodingUpdated")
    }
}
