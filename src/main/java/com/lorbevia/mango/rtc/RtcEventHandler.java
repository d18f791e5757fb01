/*
 * Receives engine events, logs them, and relays five of them to the registered OnRtcListener
 * objects: own join, remote join, remote offline, first local frame and first remote frame.
 * Connection changes skip the listeners and go instead to two shared state holders fetched through
 * getInstance, one given the raw state and one a push state derived from it. The listener list is
 * only touched under this object's lock, and each relay loops over a copy taken under that lock,
 * so listeners run without the lock held.
 */
package com.lorbevia.mango.rtc;

import com.lorbevia.mango.data.model.LivePushState;
import com.lorbevia.mango.data.model.manager.LivePushStateLiveData;
import com.lorbevia.mango.data.model.manager.LiveRtcConnectionStateLiveData;
import com.lorbevia.mango.util.Logger;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Locale;

public class RtcEventHandler extends IRtcEngineEventHandler {

    private static final String TAG = "RtcEventHandler";
    /**
     * ArrayList allows duplicates, so a listener added twice is called twice per event, and each
     * remove drops only one copy.
     */
    private ArrayList<OnRtcListener> mListeners = new ArrayList<>();

    public synchronized void addOnRtcListener(OnRtcListener listener) {
        mListeners.add(listener);
    }

    public synchronized void removeOnRtcListener(OnRtcListener listener) {
        mListeners.remove(listener);
    }

    public synchronized void removeAllListeners() {
        mListeners.clear();
    }

    /**
     * Copying under the lock lets callbacks iterate without holding it, so another thread changing
     * the list mid-loop cannot cause a ConcurrentModificationException.
     */
    private synchronized ArrayList<OnRtcListener> snapshotListeners() {
        return new ArrayList<>(mListeners);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Logger.logInfo(TAG, String.format(Locale.getDefault(),
                "onSelfJoined(), channel:%s, uid:%d, elapsed:%d", channel, uid, elapsed));
        // Listeners may add or remove listeners from inside a callback; the loop runs over a copy,
        // so such changes take effect from the next event.
        for(OnRtcListener listener : snapshotListeners()) {
            listener.onSelfJoined(channel, uid);
        }

    }

    /**
     * Leaving the channel is only logged; listeners get no callback for it.
     */
    @Override
    public void onLeaveChannel(RtcStats stats) {
        Logger.logInfo(TAG, "onLeaveChannel()");
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        // Fires for each remote user that joins, and every uid is passed on, with no filtering for
        // a particular opponent.
        Logger.logInfo(TAG, String.format(Locale.getDefault(),
                "onOpponentJoined(), uid:%d, elapsed:%d", uid, elapsed));
        for(OnRtcListener listener : snapshotListeners()) {
            listener.onOpponentJoined(uid);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // Neither uid nor reason reaches the listeners: any remote user leaving triggers
        // onOpponentOffline with no arguments.
        Logger.logInfo(TAG, String.format(Locale.getDefault(), "onUserOffline(), uid:%d, reason:%d", uid, reason));
        for(OnRtcListener listener : snapshotListeners()) {
            listener.onOpponentOffline();
        }
    }

    @Override
    public void onStreamPublished(String url, int error) {
        // Publish results, including a nonzero error code, are only logged and not forwarded.
        Logger.logInfo(TAG, String.format(Locale.getDefault(), "onStreamPublished(), url:%s, error:%d", url, error));
    }

    @Override
    public void onStreamUnpublished(String url) {
        Logger.logInfo(TAG, String.format(Locale.getDefault(), "onStreamUnpublished(), url:%s", url));
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        super.onFirstLocalVideoFrame(width, height, elapsed);
        Logger.logInfo(TAG, String.format(Locale.getDefault(),
                "onFirstLocalVideoFrame(), width:%d, height:%d, elapsed:%d", width, height, elapsed));
        for(OnRtcListener listener : snapshotListeners()) {
            listener.onSelfVideoRendered();
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // Only logged; listeners learn about remote video from the first rendered frame below, not
        // from the decode.
        Logger.logInfo(TAG, String.format(Locale.getDefault(),
                "onFirstRemoteVideoDecoded(), uid:%d, width:%d, height:%d, elapsed:%d",
                uid, width, height, elapsed));
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        Logger.logInfo(TAG, String.format(Locale.getDefault(),
                "onFirstRemoteVideoFrame(), uid:%d, width:%d, height:%d, elapsed:%d",
                uid, width, height, elapsed));
        // The uid is not passed on, so listeners cannot tell which remote user's first frame
        // arrived.
        for(OnRtcListener listener : snapshotListeners()) {
            listener.onOpponentVideoRendered();
        }
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        Logger.logInfo(TAG, String.format(Locale.getDefault(),
                "onNetworkQuality(), uid:%d, txQuality:%d, rxQuality:%d",
                uid, txQuality, rxQuality));
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        Logger.logInfo(TAG, String.format(Locale.getDefault(),
                "onRtcStats(), userCount:%d", stats.users));
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        Logger.logInfo(TAG, "onLocalVideoStats()");
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        Logger.logInfo(TAG, String.format(Locale.getDefault(),
                "onRemoteVideoStateChanged(), uid:%d, state:%d, reason:%d, elapsed:%d",
                uid, state, reason, elapsed));
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        Logger.logInfo(TAG, "onRemoteVideoStats()");
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        Logger.logInfo(TAG, "onRemoteAudioStats()");
    }

    @Override
    public void onLastmileQuality(int quality) {
        Logger.logInfo(TAG, String.format(Locale.getDefault(), "onLastmileQuality(), quality:%d", quality));
    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {
        Logger.logInfo(TAG, "onLastmileProbeResult()");
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        Logger.logInfo(TAG, String.format(Locale.getDefault(),
                "onConnectionStateChanged(), state:%d, reason:%d", state, reason));
        // The raw SDK state is stored on every change, before the mapping below.
        LiveRtcConnectionStateLiveData.getInstance().setState(state);

        // CONNECTED maps to CONNECT_SUCCEED and the four listed connecting, reconnecting,
        // disconnected or failed states to CONNECT_FAILED; any other value leaves the push state
        // as it was.
        if (state == io.agora.rtc.Constants.CONNECTION_STATE_CONNECTED) {
            LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_SUCCEED);
        } else if (state == io.agora.rtc.Constants.CONNECTION_STATE_RECONNECTING
                || state == io.agora.rtc.Constants.CONNECTION_STATE_CONNECTING
                || state == io.agora.rtc.Constants.CONNECTION_STATE_DISCONNECTED
                || state == io.agora.rtc.Constants.CONNECTION_STATE_FAILED) {
            LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_FAILED);
        }
    }

    @Override
    public void onConnectionLost() {
        Logger.logInfo(TAG, "onConnectionLost()");
        // A lost connection gets its own push state, CONNECT_LOST, separate from the
        // CONNECT_FAILED mapping above.
        LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_LOST);
    }

    @Override
    public void onError(int error) {
        // Errors are only logged; neither the listeners nor the state holders hear about them.
        Logger.logInfo(TAG, String.format(Locale.getDefault(), "onError(), error:%d", error));
    }
}
