package com.lorbevia.mango.rtc

import android.text.TextUtils
import android.view.View
import com.lorbevia.mango.MangoApplication
import com.lorbevia.mango.data.model.manager.NetworkStateLiveData
import com.lorbevia.mango.data.repository.BaseUrlRepo
import com.lorbevia.mango.data.repository.SoundSettingRepo
import com.lorbevia.mango.liveplayer.LivePlayer
import com.lorbevia.mango.service.Media.PlayerController2
import com.lorbevia.mango.util.LiveNavigator
import com.lorbevia.mango.util.Logger
import io.agora.mediaplayer.IMediaPlayer
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.internal.RtcEngineImpl
import io.agora.rtc2.video.ChannelMediaRelayConfiguration
import io.agora.rtc2.video.ContentInspectConfig
import io.agora.rtc2.video.IVideoFrameObserver
import io.agora.rtc2.video.ImageTrackOptions
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import java.util.Locale

/**
 * Instances are created only through setupInstance, and appId is kept so a later setup call can
 * tell whether the engine must be rebuilt.
 */
class RtcEngineManager private constructor(val appId: String) {
    private val tag = RtcEngineManager::class.java.name

    // 音量指示间隔ms
    private val volumeIntervalMs = 200

    /**
     * Stays null if construction fails, and destroyInstance clears it; every engine call goes
     * through ?. so methods then do nothing and getters fall back to -1 or 0.
     */
    private var engine: RtcEngineImpl? = null

    /**
     * Set only through setChannelTag and cleared on leave or reset; isCurrentChannel and
     * isInChannel read it, and nothing else in this class does.
     */
    private var channelTag: String? = null

    /**
     * Read only by stopPushStream, which does nothing while it is null.
     */
    private var pushUrl: String? = null

    /**
     * The channel that the Ex methods address; it is recorded by joinCallChannel and
     * joinAudienceChannel, is not recorded by joinChannelWithoutAudio, and is cleared only by
     * resetState.
     */
    private var channelId: String? = null
    /**
     * Created lazily and reused; resetState and resetStateEx destroy it and null it so the next
     * use creates a fresh player.
     */
    private var mediaPlayer: IMediaPlayer? = null
    /**
     * Uids bound through setupRemoteView, kept in insertion order with duplicates ignored, so
     * removeAllRemoteViews can unbind each one.
     */
    val remoteUids: LinkedHashSet<Int> by lazy { LinkedHashSet() }
    /**
     * Bookkeeping only: setUidSubscribed and isUidSubscribed read and write it, and no engine call
     * here consults it.
     */
    private val subscribedUids: HashSet<Long> by lazy { HashSet() }
    /**
     * A plain flag set by callers through setMediaActive and cleared by both resets; the player
     * itself never updates it.
     */
    private var mediaActive = false

    /**
     * Passed to the engine config and to each joinChannelEx call, so listeners receive events for
     * the default connection and for Ex connections alike.
     */
    private var eventHandler: RtcEventDispatcher? = null

    init {
        // Any failure here, including the RtcEngineImpl cast, is caught: engine stays null and a
        // FAILED network state is posted so observers can react.
        try {
            eventHandler = RtcEventDispatcher()
            val config = RtcEngineConfig()
            config.mContext = MangoApplication.getInstance()
            config.mAppId = appId
            config.mEventHandler = eventHandler

            // The role is set to audience with low latency up front, so a fresh engine never
            // publishes until a broadcaster role is requested.
            val rtcEngine = RtcEngine.create(config)
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            rtcEngine.setAudioProfile(0, 3)
            val clientRoleOptions = ClientRoleOptions()
            clientRoleOptions.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
            rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE, clientRoleOptions)
            rtcEngine.setCameraAutoFocusFaceModeEnabled(true)
            rtcEngine.setDefaultAudioRoutetoSpeakerphone(true)
            // Stored as RtcEngineImpl rather than RtcEngine, so the cast must succeed before
            // engine is assigned.
            engine = rtcEngine as RtcEngineImpl

            Logger.logInfo(tag, RtcEngine.getSdkVersion())
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkStateLiveData.instance.post(NetworkStateLiveData.State.FAILED)
        }
    }

    /**
     * A null listener is ignored; listeners stay registered until removed or until a reset clears
     * them all.
     */
    fun addRtcListener(listener: RtcEventListener?) {
        Logger.logInfo(tag, "addRtcListener")
        if (listener == null) return
        eventHandler?.addListener(listener)
    }

    fun removeRtcListener(listener: RtcEventListener?) {
        Logger.logInfo(tag, "removeRtcListener")
        if (listener == null) return
        eventHandler?.removeListener(listener)
    }

    /**
     * Despite the name this passes an interval of -1, so both resets call it to switch indication
     * off on the default connection.
     */
    fun enableVolumeIndication() {
        // An interval of -1 turns the volume indication off.
        engine?.enableAudioVolumeIndication(-1, 3, true)
    }

    fun disableContentInspect() {
        Logger.logInfo(tag, "disableContentInspect")
        engine?.enableContentInspect(false, null)
    }

    /**
     * Turns indication back on at the volumeIntervalMs interval, 200 ms, for the default
     * connection.
     */
    fun enableDefaultVolumeIndication() {
        engine?.enableAudioVolumeIndication(volumeIntervalMs, 3, true)
    }

    fun disableVideo() {
        Logger.logWarn(tag, "disableVideo")
        engine?.disableVideo()
    }

    fun enableVideo() {
        Logger.logWarn(tag, "enableVideo")
        engine?.enableVideo()
    }

    fun enableLocalVideo(enable: Boolean) {
        Logger.logWarn(tag, "enableLocalVideo:enabled=$enable")
        engine?.enableLocalVideo(enable)
    }

    fun switchCamera() {
        Logger.logInfo(tag, "switchCamera")
        engine?.switchCamera()
    }

    /**
     * Unlike switchCamera, which toggles, this selects a specific camera by its id.
     */
    fun switchCameraById(cameraId: String) {
        Logger.logInfo(tag, "switchCamera$cameraId")
        engine?.switchCamera(cameraId)
    }

    /**
     * Joins through the default connection and records neither channelId nor channelTag, so Ex
     * methods and isCurrentChannel do not see this join.
     */
    fun joinChannelWithName(token: String, channelName: String, userAccount: String, uid: Int) {
        engine?.let {
            val ret = it.joinChannel(token, channelName, userAccount, uid)
            Logger.logWarn(tag, "joinChannel: channel=$channelName username=$userAccount uid=$uid, code=$ret")
        } ?: Logger.logWarn(tag, "joinChannel: channel=$channelName username=$userAccount uid=$uid")
    }

    /**
     * Returns silently on a null or empty token; the connection subscribes to video only, and
     * channelId is not recorded, so Ex methods keep addressing the previously recorded channel.
     */
    fun joinChannelWithoutAudio(token: String?, channelId: String, uid: Int) {
        if (token.isNullOrEmpty()) return
        val connection = RtcConnection()
        connection.channelId = channelId
        connection.localUid = uid
        val options = ChannelMediaOptions()
        options.token = token
        options.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE
        options.autoSubscribeAudio = false
        options.autoSubscribeVideo = true
        options.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
        engine?.let {
            val ret = it.joinChannelEx(token, connection, options, eventHandler)
            Logger.logWarn(tag, "joinChannelExWithoutAudio: channel=$channelId uid=$uid code=$ret")
        } ?: Logger.logWarn(tag, "joinChannelExWithoutAudio: channel=$channelId uid=$uid options=$options")
    }

    /**
     * Every Ex method builds its connection from channelId and the current uid; that uid is
     * truncated to Int by toInt(), so it must match the uid used at join for the call to reach
     * that connection.
     */
    fun enableVolumeIndicationEx() {
        if (channelId == null) {
            Logger.logWarn(tag, "enableAudioVolumeIndicationEx, channel is null")
            return
        }
        val connection = RtcConnection()
        connection.channelId = channelId
        connection.localUid = LiveNavigator.getCurrentUid().toInt()
        engine?.enableAudioVolumeIndicationEx(volumeIntervalMs, 3, true, connection)
    }

    /**
     * Passes -1 as the interval for the recorded channel, so with the comment above it switches
     * indication off there; resetState relies on channelId still being set when it calls this.
     */
    fun disableVolumeIndicationEx() {
        if (channelId == null) {
            Logger.logWarn(tag, "disableAudioVolumeIndicationEx, channel is null")
            return
        }
        val connection = RtcConnection()
        connection.channelId = channelId
        connection.localUid = LiveNavigator.getCurrentUid().toInt()
        engine?.enableAudioVolumeIndicationEx(-1, 3, true, connection)
    }

    /**
     * The tag is cleared before leaving, so isInChannel reports false even if leaveChannel returns
     * an error code.
     */
    fun leaveCurrentChannel() {
        clearChannelTag()
        engine?.let {
            val ret = it.leaveChannel()
            Logger.logWarn(tag, "leaveChannel:code$ret")
        } ?: Logger.logWarn(tag, "leaveChannel")
    }

    /**
     * The tag is cleared only when it names this channel; for example with channelTag "a", leaving
     * "b" keeps the tag while leaving "a" clears it.
     */
    fun leaveChannelByName(channelName: String, uid: Int) {
        if (TextUtils.equals(channelTag, channelName)) {
            clearChannelTag()
        }
        val connection = RtcConnection()
        connection.channelId = channelName
        connection.localUid = uid
        engine?.let {
            val ret = it.leaveChannelEx(connection)
            Logger.logWarn(tag, "leaveChannelEx:code$ret")
        } ?: Logger.logWarn(tag, "leaveChannelEx")
    }

    /**
     * Both local and remote canvases use the same render mode and mirror mode values, so changing
     * one without the others makes views look different.
     */
    fun setupLocalView(uid: Int, localView: View) {
        Logger.logWarn(tag, "setupLocalView:uid=$uid")
        engine?.setupLocalVideo(VideoCanvas(localView, 1, uid).apply {
            mirrorMode = 2
        })
    }

    /**
     * Records the uid before binding so removeAllRemoteViews can unbind it later.
     */
    fun setupRemoteView(uid: Int, remoteView: View) {
        remoteUids.add(uid)
        Logger.logWarn(tag, "setupRemoteView:uid=$uid")
        engine?.setupRemoteVideo(VideoCanvas(remoteView, 1, uid).apply {
            mirrorMode = 2
        })
    }

    /**
     * Takes the channel name directly instead of channelId and does not record the uid in
     * remoteUids, so removeAllRemoteViews does not unbind views set here.
     */
    fun setupRemoteViewWithChannel(uid: Int, localUid: Long, remoteView: View, channelName: String) {
        val connection = RtcConnection()
        connection.channelId = channelName
        connection.localUid = localUid.toInt()
        val ret = engine?.setupRemoteVideoEx(VideoCanvas(remoteView, 1, uid).apply {
            mirrorMode = 2
        }, connection)
        Logger.logWarn(tag, "setupRemoteViewEx:uid=$uid, code=$ret")
    }

    /**
     * Returns early while channelId is null; like setupRemoteViewWithChannel it leaves remoteUids
     * untouched.
     */
    fun setupRemoteViewEx(uid: Int, localUid: Long, remoteView: View) {
        if (channelId == null) {
            Logger.logWarn(tag, "setupRemoteViewEx:uid=$uid, channel is null")
            return
        }
        val connection = RtcConnection()
        connection.channelId = this.channelId
        connection.localUid = localUid.toInt()
        val ret = engine?.setupRemoteVideoEx(VideoCanvas(remoteView, 1, uid).apply {
            mirrorMode = 2
        }, connection)
        Logger.logWarn(tag, "setupRemoteViewEx:uid=$uid, channel=${this.channelId}, code=$ret")
    }

    /**
     * Passing a null view unbinds the uid's canvas, and the uid is dropped from remoteUids first.
     */
    fun removeRemoteView(uid: Int) {
        remoteUids.remove(uid)
        Logger.logWarn(tag, "removeRemoteView:uid=$uid")
        engine?.setupRemoteVideo(VideoCanvas(null, 1, uid))
    }

    /**
     * Unbinds every recorded uid but leaves the set itself intact; the resets clear remoteUids
     * after this call, so that order must stay.
     */
    fun removeAllRemoteViews() {
        Logger.logWarn(tag, "removeAllRemoteView")
        remoteUids.forEach { uid -> engine?.setupRemoteVideo(VideoCanvas(null, 1, uid)) }
    }

    fun removeLocalView() {
        Logger.logWarn(tag, "removeLocalView")
        engine?.setupLocalVideo(null)
    }

    /**
     * Only the token is set in these options, so this call refreshes the token on the recorded
     * channel's connection and changes nothing else.
     */
    fun updateGuestToken(token: String) {
        if (channelId == null) {
            Logger.logWarn(tag, "updateGuestToken, channel is null")
            return
        }
        val connection = RtcConnection()
        connection.channelId = channelId
        connection.localUid = LiveNavigator.getCurrentUid().toInt()
        val options = ChannelMediaOptions()
        options.token = token
        engine?.let {
            val ret = it.updateChannelMediaOptionsEx(options, connection)
            Logger.logWarn(tag, "updateGuestToken: code=$ret")
        } ?: Logger.logWarn(tag, "updateGuestToken: options=$options")
    }

    fun muteLocalVideo(mute: Boolean) {
        Logger.logInfo(tag, "muteLocalVideoStream:muted=$mute")
        engine?.muteLocalVideoStream(mute)
    }

    /**
     * Returns silently on a null or empty token, matching joinChannelWithoutAudio.
     */
    fun preloadChannelWithToken(token: String?, channelName: String, uid: Int) {
        if (token.isNullOrEmpty()) return
        engine?.let {
            val ret = it.preloadChannel(token, channelName, uid)
            Logger.logWarn(tag, "preloadChannel: channel=$channelName uid=$uid, code=$ret")
        } ?: Logger.logWarn(tag, "preloadChannel: channel=$channelName uid=$uid")
    }

    /**
     * A null or empty name is never current, even when channelTag is also null; for example
     * isCurrentChannel("") is false while isCurrentChannel("a") is true only when channelTag is
     * "a".
     */
    fun isCurrentChannel(channelName: String?): Boolean {
        return !TextUtils.isEmpty(channelName) && TextUtils.equals(channelTag, channelName)
    }

    /**
     * The only way channelTag is set; the join methods do not call it.
     */
    fun setChannelTag(channel: String?) {
        this.channelTag = channel
    }

    fun stopPushStream() {
        Logger.logInfo(tag, "stopPushStream")
        // Returns without touching the engine while pushUrl is null.
        val url = pushUrl ?: return
        engine?.stopRtmpStream(url)
    }

    fun stopPreview() {
        Logger.logInfo(tag, "stopPreview")
        engine?.stopPreview()
    }

    fun startPreview() {
        Logger.logInfo(tag, "startPreview")
        engine?.startPreview()
    }

    /**
     * Full teardown: stops mixing and previews, switches volume indication off, unbinds views and
     * observers, leaves the default channel, restores volumes to 100, drops all listeners,
     * destroys the player, and forgets channelTag and channelId.
     */
    fun resetState() {
        Logger.logWarn(tag, "reset")
        engine?.stopAudioMixing()
        PlayerController2.getInstance().onAudioFocusChanged(false)
        enableVolumeIndication()
        // Must run while channelId is still set, because it returns early without it; channelId is
        // cleared only on the last line.
        disableVolumeIndicationEx()
        // Runs before remoteUids.clear below, since it walks that set to unbind each uid.
        removeAllRemoteViews()
        registerVideoObserver(null)
        disableVideoImageSource()
        stopPreview()
        stopPushStream()
        stopChannelMediaRelay()
        // Leaves only the default connection; Ex connections joined with joinChannelEx are left
        // through leaveChannelByName.
        leaveCurrentChannel()
        // Recording and playback volume go back to 100, the level both resets restore.
        setRecordingVolume(100)
        setSignalVolume(100)
        disableContentInspect()
        // After this, listeners added earlier receive nothing; callers must add them again after a
        // reset.
        eventHandler?.clearListeners()
        remoteUids.clear()
        subscribedUids.clear()
        // The player is destroyed and nulled so createMediaPlayer builds a new one and attaches it
        // to LivePlayer again.
        mediaPlayer?.destroy()
        mediaPlayer = null
        mediaActive = false
        clearChannelTag()
        LivePlayer.reset()
        SoundSettingRepo.getInstance().setSoundMute(false)
        // Cleared last so the Ex calls above still reach the recorded channel.
        channelId = null
    }

    /**
     * Same media cleanup as resetState, but it does not leave the channel or clear channelTag,
     * channelId or subscribedUids, so the session's identity survives for later Ex calls.
     */
    fun resetStateEx() {
        Logger.logWarn(tag, "resetEx")
        engine?.stopAudioMixing()
        PlayerController2.getInstance().onAudioFocusChanged(false)
        enableVolumeIndication()
        disableVolumeIndicationEx()
        removeAllRemoteViews()
        registerVideoObserver(null)
        disableVideoImageSource()
        stopPreview()
        stopPushStream()
        stopChannelMediaRelay()
        setRecordingVolume(100)
        setSignalVolume(100)
        disableContentInspect()
        eventHandler?.clearListeners()
        remoteUids.clear()
        mediaPlayer?.destroy()
        mediaPlayer = null
        mediaActive = false
        LivePlayer.reset()
        SoundSettingRepo.getInstance().setSoundMute(false)
    }

    /**
     * A null token is ignored; renewToken acts on the default connection, while updateGuestToken
     * refreshes the token on the recorded Ex channel.
     */
    fun renewRtcToken(rtcToken: String?) {
        if (rtcToken == null) return
        engine?.let {
            val ret = it.renewToken(rtcToken)
            Logger.logWarn(tag, "renewToken:code=$ret")
        }
    }

    /**
     * Applies the same low-latency audience options as the constructor to the default connection.
     */
    fun setAudienceRole() {
        engine?.let {
            val options = ClientRoleOptions()
            options.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
            val ret = it.setClientRole(Constants.CLIENT_ROLE_AUDIENCE, options)
            Logger.logWarn(tag, "setClientRoleAudience:code=$ret")
        }
    }

    /**
     * Returns early while channelId is null; otherwise it switches the recorded connection to
     * audience and stops publishing both microphone and camera.
     */
    fun setAudienceRoleEx() {
        if (channelId == null) {
            Logger.logWarn(tag, "setClientRoleAudienceEx, channel is null")
            return
        }
        val connection = RtcConnection()
        connection.channelId = channelId
        connection.localUid = LiveNavigator.getCurrentUid().toInt()
        val mediaOptions = ChannelMediaOptions()
        mediaOptions.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE
        mediaOptions.publishMicrophoneTrack = false
        mediaOptions.publishCameraTrack = false
        mediaOptions.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
        engine?.let {
            val ret = it.updateChannelMediaOptionsEx(mediaOptions, connection)
            Logger.logWarn(tag, "setClientRoleAudienceEx: code=$ret")
        } ?: Logger.logWarn(tag, "setClientRoleAudienceEx: options=$mediaOptions")
    }

    fun setBroadcasterRole() {
        engine?.let {
            val ret = it.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            Logger.logWarn(tag, "setClientRoleBroadcaster:code=$ret")
        }
    }

    /**
     * Counterpart of setAudienceRoleEx: switches the recorded connection to broadcaster and
     * publishes microphone and camera.
     */
    fun setBroadcasterRoleEx() {
        if (channelId == null) {
            Logger.logWarn(tag, "setClientRoleBroadcasterEx, channel is null")
            return
        }
        val connection = RtcConnection()
        connection.channelId = channelId
        connection.localUid = LiveNavigator.getCurrentUid().toInt()
        val mediaOptions = ChannelMediaOptions()
        mediaOptions.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
        mediaOptions.publishMicrophoneTrack = true
        mediaOptions.publishCameraTrack = true
        engine?.let {
            val ret = it.updateChannelMediaOptionsEx(mediaOptions, connection)
            Logger.logWarn(tag, "setClientRoleBroadcasterEx: code=$ret")
        } ?: Logger.logWarn(tag, "setClientRoleBroadcasterEx: options=$mediaOptions")
    }

    /**
     * Scales the local capture volume; both resets set it back to 100.
     */
    fun setRecordingVolume(volume: Int) {
        Logger.logInfo(tag, "setVolume:volume=$volume")
        engine?.adjustRecordingSignalVolume(volume)
    }

    fun setSignalVolume(volume: Int) {
        Logger.logInfo(tag, "setSignalVolume:volume=$volume")
        engine?.adjustPlaybackSignalVolume(volume)
    }

    /**
     * The two mixing setters differ: this one changes local playout only, while setMixingVolume is
     * passed to adjustAudioMixingVolume.
     */
    fun setMusicVolume(volume: Int) {
        Logger.logInfo(tag, "setMusicVolume:volume=$volume")
        engine?.adjustAudioMixingPlayoutVolume(volume)
    }

    fun setMixingVolume(volume: Int) {
        Logger.logInfo(tag, "adjustAudioMixingVolume:volume=$volume")
        engine?.adjustAudioMixingVolume(volume)
    }

    fun pauseMixing() {
        Logger.logInfo(tag, "pauseAudioMixing")
        engine?.pauseAudioMixing()
    }

    fun resumeAudioMixing() {
        Logger.logInfo(tag, "resumeAudioMixing")
        engine?.resumeAudioMixing()
    }

    fun stopAudioMixing() {
        Logger.logInfo(tag, "stopAudioMixing")
        engine?.stopAudioMixing()
    }

    /**
     * Configures a single inspection module; the interval is in seconds, as the log line states.
     */
    fun enableContentInspect(interval: Int) {
        Logger.logInfo(tag, "enableContentInspect:intervalSeconds=$interval")
        val config = ContentInspectConfig()
        config.extraInfo = "CONTENT_INSPECT_SUPERVISE"
        config.moduleCount = 1
        config.modules[0].type = 2
        config.modules[0].interval = interval
        engine?.enableContentInspect(true, config)
    }

    /**
     * Passing null unregisters the observer, which is how both resets detach it.
     */
    fun registerVideoObserver(frameObserver: IVideoFrameObserver?) {
        Logger.logInfo(tag, "registerVideoFrameObserver")
        engine?.registerVideoFrameObserver(frameObserver)
    }

    /**
     * Returns -1 when no engine exists, so callers can tell that case from a real score.
     */
    fun queryDeviceScore(): Int {
        val score = engine?.queryDeviceScore() ?: -1
        Logger.logWarn(tag, "queryDeviceScore:deviceScore=$score")
        return score
    }

    fun setClientRoleType(type: Int) {
        Logger.logWarn(tag, "setClientRole:role=$type")
        engine?.setClientRole(type)
    }

    /**
     * Reuses an existing player but attaches it to LivePlayer on every call; if engine is null the
     * player stays null and nothing is attached.
     */
    fun createMediaPlayer() {
        Logger.logWarn(tag, "createMediaPlayer")
        if (mediaPlayer == null) {
            mediaPlayer = engine?.createMediaPlayer()
        }
        mediaPlayer?.let { LivePlayer.attachPlayer(it) }
    }

    /**
     * Creates the player on demand and opens the url from position 0.
     */
    fun openMediaUrl(url: String) {
        Logger.logWarn(tag, "mediaOpen:url=$url")
        if (mediaPlayer == null) {
            createMediaPlayer()
        }
        mediaPlayer?.open(url, 0L)
    }

    /**
     * Creates the player if needed, so play can be called before openMediaUrl, though nothing has
     * been opened yet in that case.
     */
    fun playMedia() {
        Logger.logWarn(tag, "mediaPlay")
        if (mediaPlayer == null) {
            createMediaPlayer()
        }
        mediaPlayer?.play()
    }

    fun isMediaActive(): Boolean = mediaActive

    fun setMediaActive(active: Boolean) {
        mediaActive = active
    }

    /**
     * Applies to the default connection; setEncoderConfigEx applies to the recorded channel.
     */
    fun setEncoderConfig(configuration: VideoEncoderConfiguration) {
        engine?.let {
            val ret = it.setVideoEncoderConfiguration(configuration)
            Logger.logWarn(tag, "setVideoEncoderConfiguration:code=$ret")
        }
    }

    fun setEncoderConfigEx(configuration: VideoEncoderConfiguration) {
        if (channelId == null) {
            Logger.logWarn(tag, "setVideoEncoderConfigurationEx, channel is null")
            return
        }
        val connection = RtcConnection()
        connection.channelId = this.channelId
        connection.localUid = LiveNavigator.getCurrentUid().toInt()
        engine?.let {
            val ret = it.setVideoEncoderConfigurationEx(configuration, connection)
            Logger.logWarn(tag, "setVideoEncoderConfiguration:code=$ret")
        }
    }

    /**
     * Turns on an image stream as the video source; disableVideoImageSource turns it off, and both
     * resets call that.
     */
    fun enableVideoImageSource(sourceOptions: ImageTrackOptions?) {
        Logger.logInfo(tag, "enableVideoImageSource")
        engine?.enableVideoImageSource(true, sourceOptions)
    }

    fun disableVideoImageSource() {
        Logger.logInfo(tag, "disableVideoImageSource")
        engine?.enableVideoImageSource(false, null)
    }

    fun setAudioMixingPosition(position: Int) {
        Logger.logInfo(tag, "setAudioMixingPosition")
        engine?.setAudioMixingPosition(position)
    }

    /**
     * Each of these getters returns 0 when no engine exists.
     */
    fun getMixingDuration(): Int {
        Logger.logInfo(tag, "getAudioMixingDuration")
        return engine?.getAudioMixingDuration() ?: 0
    }

    fun getMixingPosition(): Int {
        Logger.logInfo(tag, "getAudioMixingCurrentPosition")
        return engine?.getAudioMixingCurrentPosition() ?: 0
    }

    fun getMixingPublishVolume(): Int {
        Logger.logInfo(tag, "getAudioMixingPublishVolume")
        return engine?.getAudioMixingPublishVolume() ?: 0
    }

    /**
     * startOrUpdateChannelMediaRelay either starts a relay or updates the running one with the new
     * configuration.
     */
    fun startChannelMediaRelay(config: ChannelMediaRelayConfiguration) {
        engine?.let {
            val ret = it.startOrUpdateChannelMediaRelay(config)
            Logger.logWarn(tag, "startChannelMediaRelay:code=$ret")
        } ?: Logger.logWarn(tag, "startChannelMediaRelay")
    }

    /**
     * Only filePath, loopback and cycle reach the engine.
     */
    fun startAudioMixing(filePath: String, loopback: Boolean, replace: Boolean, cycle: Int) {
        Logger.logWarn(tag, String.format(Locale.getDefault(), "onAudioMixingStateChanged, filePath:%s", filePath))
        engine?.startAudioMixing(filePath, loopback, cycle)
    }

    fun stopChannelMediaRelay() {
        engine?.let {
            val ret = it.stopChannelMediaRelay()
            Logger.logWarn(tag, "stopChannelMediaRelay:code=$ret")
        } ?: Logger.logWarn(tag, "stopChannelMediaRelay")
    }

    /**
     * Adds or removes the uid; removing a uid that is absent has no effect.
     */
    fun setUidSubscribed(uid: Long, subscribed: Boolean) {
        if (subscribed) {
            subscribedUids.add(uid)
        } else {
            subscribedUids.remove(uid)
        }
    }

    fun isUidSubscribed(uid: Long): Boolean {
        return subscribedUids.contains(uid)
    }

    private fun clearChannelTag() {
        channelTag = null
    }

    /**
     * Records channelName as channelId before joining, so Ex methods target this call even if the
     * join returns an error code.
     */
    fun joinCallChannel(token: String, channelName: String, uid: Int) {
        channelId = channelName
        val connection = RtcConnection()
        connection.channelId = channelName
        connection.localUid = uid
        val options = ChannelMediaOptions()
        options.token = token
        options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
        options.publishMicrophoneTrack = true
        options.publishCameraTrack = true
        engine?.let {
            val ret = it.joinChannelEx(token, connection, options, eventHandler)
            Logger.logWarn(tag, "joinCallChannelEx: channel=$channelName uid=$uid code=$ret")
        } ?: Logger.logWarn(tag, "joinCallChannelEx: channel=$channelName uid=$uid options=$options")
    }

    /**
     * Like joinCallChannel but as a low-latency audience member that subscribes to both audio and
     * video.
     */
    fun joinAudienceChannel(token: String, channelName: String, uid: Int) {
        channelId = channelName
        val connection = RtcConnection()
        connection.channelId = channelName
        connection.localUid = uid
        val options = ChannelMediaOptions()
        options.token = token
        options.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE
        options.autoSubscribeVideo = true
        options.autoSubscribeAudio = true
        options.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
        engine?.let {
            val ret = it.joinChannelEx(token, connection, options, eventHandler)
            Logger.logWarn(tag, "joinChannelEx: channel=$channelName uid=$uid code=$ret")
        } ?: Logger.logWarn(tag, "joinChannelEx: channel=$channelName uid=$uid options=$options")
    }

    /**
     * Holds the single instance; setupInstance must run before requireInstance or getInstance.
     */
    companion object {
        private var instance: RtcEngineManager? = null

        /**
         * Throws a RuntimeException instead of returning null when setup has not run.
         */
        @JvmStatic
        @Synchronized
        fun requireInstance(): RtcEngineManager {
            if (instance == null) {
                throw RuntimeException("please call setup(appId: String) first")
            }
            return instance!!
        }

        @JvmStatic
        fun getInstance(): RtcEngineManager = requireInstance()

        @JvmStatic
        fun isInitialized(): Boolean = hasInstance()

        @JvmStatic
        @Synchronized
        fun setupInstance(appId: String) {
            // Rebuilds only when a non-empty, different app id arrives; for example with an
            // instance for "A", setupInstance("B") destroys it and creates a new one, while
            // setupInstance("") or setupInstance("A") keeps the current instance.
            if (instance == null) {
                instance = RtcEngineManager(appId)
            } else if (appId.isNotEmpty() && !TextUtils.equals(instance!!.appId, appId)) {
                destroyInstance()
                instance = RtcEngineManager(appId)
            }
        }

        /**
         * Reads the app id through BaseUrlRepo, giving callers the value to pass to setupInstance.
         */
        @JvmStatic
        fun loadAppId(): String {
            return BaseUrlRepo().loadAgoraAppId()
        }

        /**
         * Does not run resetState: it nulls the old instance's engine, so any reference still held
         * turns every call into a no-op, and then destroys the SDK engine.
         */
        @JvmStatic
        @Synchronized
        fun destroyInstance() {
            instance?.engine = null
            instance = null
            RtcEngine.destroy()
        }

        /**
         * Reports whether setupInstance has created an instance; isInitialized calls this.
         */
        @JvmStatic
        fun hasInstance(): Boolean {
            return instance != null
        }

        /**
         * False when there is no instance or when channelTag is null or empty.
         */
        @JvmStatic
        fun isInChannel(): Boolean = !TextUtils.isEmpty(instance?.channelTag)
    }
}
