/*
 * Wraps an RTC media player as its observer: state callbacks keep the open and playing flags up to
 * date, and a retry loop runs on a main-thread Handler. attachPlayer must be called first, or
 * onPlayerStateChanged never receives events. Engine calls go through RtcEngineManager and are
 * skipped when it has no instance. Opening starts a three-second open check that keeps reopening
 * the source until OPEN_COMPLETED sets isOpened, and that state then calls play(). A FAILED state
 * queues either a replay or another open check, and reset or release clears all flags together
 * with any queued messages.
 */
package com.lorbevia.mango.liveplayer

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.lorbevia.mango.data.model.LivePlayerState
import com.lorbevia.mango.data.model.manager.LivePlayerStateLiveData
import com.lorbevia.mango.event.ExitEvent
import com.lorbevia.mango.rtc.RtcEngineManager
import com.lorbevia.mango.util.Logger
import io.agora.mediaplayer.Constants.MediaPlayerEvent
import io.agora.mediaplayer.Constants.MediaPlayerMetadataType
import io.agora.mediaplayer.Constants.MediaPlayerPreloadEvent
import io.agora.mediaplayer.Constants.MediaPlayerReason
import io.agora.mediaplayer.Constants.MediaPlayerState
import io.agora.mediaplayer.IMediaPlayer
import io.agora.mediaplayer.IMediaPlayerObserver
import io.agora.mediaplayer.data.CacheStatistics
import io.agora.mediaplayer.data.PlayerPlaybackStats
import io.agora.mediaplayer.data.PlayerUpdatedInfo
import io.agora.mediaplayer.data.SrcInfo
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

/**
 * LivePlayer 是基于 RTC Media Player 的播放器封装，
 * 负责播放状态同步与错误重试。
 */
object LivePlayer: IMediaPlayerObserver {
    private const val TAG = "RtcLivePlayer"
    /**
     * Created up front, set to null by release and created again on demand by scheduleOpen and
     * scheduleReplay; message 0x000 means replay and 0x001 means reopen.
     */
    private var handler: Handler? = PlayerHandler(this)
    private var currentUrl:String? = null
    private var isPlaying: Boolean = false
    private var isOpened: Boolean = false
    private var retryPending: Boolean = false
    /**
     * Counts replay attempts since the last open, and scheduleRetry stops queuing replays once it
     * exceeds 10. Counts 0 through 10 still queue one, so at most 11 replays happen between
     * resets.
     */
    private var retryCount: Int = 0

    private class PlayerHandler(player: LivePlayer): Handler(Looper.getMainLooper()){
        private val weakRef : WeakReference<LivePlayer> = WeakReference(player)
        override fun handleMessage(msg: Message) {
            // The handler is bound to the main looper, so every retry step runs on the main
            // thread.
            weakRef.get()?.run {
                handleRetryMessage(msg.what)
            }
        }
    }
    /**
     * Reopens the stored URL when one is set and an engine exists, then starts the open check
     * again. Reopening therefore repeats every three seconds until isOpened becomes true or queued
     * messages are removed.
     */
    private fun reopenSource() {
        Logger.logWarn(TAG, "retryOpen")
        currentUrl?.run {
            if(RtcEngineManager.hasInstance()){
                RtcEngineManager.requireInstance().openMediaUrl(this)
            }
        }
        scheduleOpen()
    }
    /**
     * If playback has still not started, it counts an attempt and calls play(). Nothing new is
     * queued here; the next replay comes only from the next FAILED state. If playback did start,
     * it clears the retry state and any queued replay.
     */
    private fun replayStream() {
        if (!isPlaying) {
            Logger.logWarn(TAG, "retryPlay")
            retryCount++
            play()
        } else {
            retryPending = false
            retryCount = 0
            handler?.removeMessages(0x000)
        }
    }
    private fun scheduleOpen() {
        if(handler == null){
            handler = PlayerHandler(this)
        }
        // Removing first keeps at most one open check queued, so repeated calls restart the
        // three-second delay instead of stacking.
        handler?.removeMessages(0x001)
        handler?.sendEmptyMessageDelayed(0x001,3000)
    }
    private fun scheduleReplay() {
        if(!retryPending){
            return
        }
        if(handler == null){
            handler = PlayerHandler(this)
        }
        handler?.removeMessages(0x000)
        handler?.sendEmptyMessageDelayed(0x000,3000)
    }
    private fun handleRetryMessage(what: Int) {
        when(what){
            // Each message checks the flag again when it is delivered, so a replay is dropped if
            // the source has closed and a reopen is dropped if it has opened.
            0x000 -> if(isOpened) replayStream()
            0x001 -> if(!isOpened) reopenSource()
        }
    }
    private fun scheduleRetry() {
        if (isOpened) {
            if(retryCount > 10){
                return
            }
            scheduleReplay()
        } else {
            scheduleOpen()
        }
    }

    fun play(){
        if(RtcEngineManager.hasInstance()){
            RtcEngineManager.requireInstance().playMedia()
        }
    }
    fun release(){
        currentUrl = null
        isPlaying = false
        isOpened = false
        retryPending = false
        retryCount = 0
        // Unlike reset, this also drops the Handler; a later scheduling call creates a new one.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }
    fun reset(){
        currentUrl = null
        isPlaying = false
        isOpened = false
        retryPending = false
        retryCount = 0
        handler?.removeCallbacksAndMessages(null)
    }
    fun attachPlayer(mediaPlayer: IMediaPlayer){
        mediaPlayer.registerPlayerObserver(this)
    }
    override fun onPreloadEvent(
        src: String?,
        event: MediaPlayerPreloadEvent?
    ) {}

    /**
     * 播放器状态
     */
    override fun onPlayerStateChanged(
        state: MediaPlayerState?,
        reason: MediaPlayerReason?
    ) {
        Logger.logWarn(TAG, "onPlayerStateChanged, " +
                "state: $state, reason: $reason")
        when(state){
            MediaPlayerState.PLAYER_STATE_OPENING -> {
                isPlaying = false
                isOpened = false
                retryPending = false
                retryCount = 0
                // If OPEN_COMPLETED has not arrived within three seconds, reopenSource runs.
                scheduleOpen()
            }

            MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED -> {
                isPlaying = false
                isOpened = true
                retryPending = false
                retryCount = 0
                play()
            }

            MediaPlayerState.PLAYER_STATE_PLAYING -> {
                isPlaying = true
                retryPending = false
                retryCount = 0
                // Reaching PLAYING is reported to the rest of the app twice, as an event and as
                // LiveData state.
                EventBus.getDefault().post(ExitEvent())
                LivePlayerStateLiveData.getInstance()
                    .setState(LivePlayerState.PLAY_SUCCESS)
            }

            MediaPlayerState.PLAYER_STATE_FAILED -> {
                isPlaying = false
                retryPending = true
                scheduleRetry()
            }

            // Flags are cleared but queued messages are kept, so a pending open check still calls
            // reopenSource because isOpened is now false.
            MediaPlayerState.PLAYER_STATE_STOPPED -> {
                isPlaying = false
                isOpened = false
                retryPending = false
                retryCount = 0
            }

            else -> {

            }
        }
    }

    override fun onPlayerEvent(
        eventCode: MediaPlayerEvent?,
        elapsedTime: Long,
        message: String?
    ) {}

    override fun onMetaData(
        type: MediaPlayerMetadataType?,
        data: ByteArray?
    ) {}

    override fun onPlayBufferUpdated(playCachedBuffer: Long) {}

    override fun onPlayerCacheStats(stats: CacheStatistics?) {}

    override fun onAgoraCDNTokenWillExpire() {}

    override fun onPlayerPlaybackStats(stats: PlayerPlaybackStats?) {}

    override fun onPositionChanged(position_ms: Long, timestamp_ms: Long) {}

    override fun onPlayerInfoUpdated(info: PlayerUpdatedInfo?) {}

    override fun onAudioVolumeIndication(volume: Int) {}

    override fun onPlayerSrcInfoChanged(from: SrcInfo?, to: SrcInfo?) {}
}
