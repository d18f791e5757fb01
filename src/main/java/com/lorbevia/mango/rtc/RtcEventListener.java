package com.lorbevia.mango.rtc;

import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * RTC 事件回调，所有方法默认为空实现
 */
public interface RtcEventListener {

    default void onMessageReceived(String msg, int uid) {
    }

    default void onConnectionLost() {
    }

    default void onUserOffline(int uid) {
    }

    default void onRecovered() {
    }

    default void onFirstFrame() {
    }

    default void onNetworkQuality(int uid, int quality) {
    }

    default void onVideoSize(int width, int height) {
    }

    /**
     * Called when the channel has been left. The leave stats are not passed on.
     */
    default void onChannelLeft() {
    }

    default void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats, String info) {
    }

    /**
     * volumes holds one entry per reported speaker, and totalVolume is passed alongside them.
     */
    default void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] volumes, int totalVolume) {
    }

    default void onRemoteVideoState(int uid, int state) {
    }

    default void onRemoteAudioState(int uid, int state) {
    }

    /**
     * The engine's role change: 1 broadcaster, 2 audience.
     */
    default void onClientRoleChanged(int oldRole, int newRole) {
    }

    /**
     * The first frame of a remote user's video has arrived.
     */
    default void onRtcVideoChanged(int uid) {
    }

}
